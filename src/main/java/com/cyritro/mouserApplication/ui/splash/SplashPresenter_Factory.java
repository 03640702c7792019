/*
 * Creates SplashPresenter instances from three providers stored once at construction: the data
 * manager, the analytics helper and the settings source. Nothing is resolved until get is called.
 * Every call then draws one value from each provider and builds a new presenter from them.
 */
package com.cyritro.mouserApplication.ui.splash;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public SplashPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public SplashPresenter get() {
    // Values go in SplashPresenter's constructor order: data manager, analytics helper, settings
    // source. Because the three types differ, a mismatch after reordering fails to compile rather
    // than silently swapping values.
    return new SplashPresenter(dataManagerProvider.get(), googleAnalyticsHelperProvider.get(), settingsSourceProvider.get());
  }

  public static Factory<SplashPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    return new SplashPresenter_Factory(dataManagerProvider, googleAnalyticsHelperProvider, settingsSourceProvider);
  }
}
