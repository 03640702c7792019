/*
 * Dagger factory for SearchManager that holds providers for its two dependencies. Each get() call
 * resolves the analytics helper first and the settings source second, then passes them to a new
 * SearchManager in that constructor order. create() is a static shortcut that wraps the same two
 * providers.
 */
package com.cyritro.mouserApplication.data.local.search;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchManager_Factory implements Factory<SearchManager> {
  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public SearchManager_Factory(Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider, Provider<SettingsSource> settingsSourceProvider) {  
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public SearchManager get() {  
    // The argument order must match the SearchManager constructor: the helper first, then the
    // settings source.
    return new SearchManager(googleAnalyticsHelperProvider.get(), settingsSourceProvider.get());
  }

  public static Factory<SearchManager> create(Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider, Provider<SettingsSource> settingsSourceProvider) {
    return new SearchManager_Factory(googleAnalyticsHelperProvider, settingsSourceProvider);
  }
}
