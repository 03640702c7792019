/*
 * Builds a SearchViewModel_AssistedFactory for Dagger from five providers: data manager, analytics
 * helper, screen recorder, recent search source and search manager. Unlike the presenter factories
 * here, get does not resolve the providers. It passes the provider objects themselves, in the same
 * order, to the assisted factory's constructor. When those dependencies are actually fetched is
 * therefore decided by that assisted factory, not by this class.
 */
package com.cyritro.mouserApplication.ui.search;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_AssistedFactory_Factory implements Factory<SearchViewModel_AssistedFactory> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<RecentSearchSource> recentSearchSourceProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public SearchViewModel_AssistedFactory_Factory(Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<RecentSearchSource> recentSearchSourceProvider,
      Provider<SearchManager> searchManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.recentSearchSourceProvider = recentSearchSourceProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  /**
   * Creates a new assisted factory on each call and hands over the five providers unresolved, so
   * no data manager, recorder, search source or search manager is obtained here. The argument
   * order must match the assisted factory's constructor: data manager, analytics helper, screen
   * recorder, recent search source, search manager.
   */
  @Override
  public SearchViewModel_AssistedFactory get() {
    return new SearchViewModel_AssistedFactory(dataManagerProvider, googleAnalyticsHelperProvider, screenRecorderProvider, recentSearchSourceProvider, searchManagerProvider);
  }

  /**
   * Same as the constructor, returned through the Factory interface.
   */
  public static Factory<SearchViewModel_AssistedFactory> create(
      Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<RecentSearchSource> recentSearchSourceProvider,
      Provider<SearchManager> searchManagerProvider) {
    return new SearchViewModel_AssistedFactory_Factory(dataManagerProvider, googleAnalyticsHelperProvider, screenRecorderProvider, recentSearchSourceProvider, searchManagerProvider);
  }
}
