/*
 * Dagger Factory that builds a SearchResultsViewModel_AssistedFactory from five providers: data
 * manager, search manager, recent-search source, analytics helper and screen recorder. Unlike a
 * factory that resolves its dependencies up front, get() hands over the Provider objects
 * themselves. No dependency is fetched here; the assisted factory can pull each one when it builds
 * a view model. The static create method is a shorthand for the constructor and takes the same
 * five providers in the same order.
 */
package com.cyritro.mouserApplication.ui.categorysearch;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultsViewModel_AssistedFactory_Factory implements Factory<SearchResultsViewModel_AssistedFactory> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public final Provider<RecentSearchSource> recentSearchSourceProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public SearchResultsViewModel_AssistedFactory_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<RecentSearchSource> recentSearchSourceProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.recentSearchSourceProvider = recentSearchSourceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  @Override
  public SearchResultsViewModel_AssistedFactory get() {
    // Each call returns a new assisted factory, and every one of them shares the same five
    // providers. Argument order must match that factory's constructor, because three of the
    // parameters could be mixed up only by position.
    return new SearchResultsViewModel_AssistedFactory(dataManagerProvider, searchManagerProvider, recentSearchSourceProvider, analyticsHelperProvider, screenRecorderProvider);
  }

  public static Factory<SearchResultsViewModel_AssistedFactory> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<RecentSearchSource> recentSearchSourceProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    return new SearchResultsViewModel_AssistedFactory_Factory(dataManagerProvider, searchManagerProvider, recentSearchSourceProvider, analyticsHelperProvider, screenRecorderProvider);
  }
}
