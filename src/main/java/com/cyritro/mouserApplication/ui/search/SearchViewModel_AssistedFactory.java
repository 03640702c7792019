/*
 * Builds SearchViewModel instances from five injected services plus a SavedStateHandle that the
 * caller passes in. The constructor keeps only the providers. create calls get on each one at that
 * moment, so every view model receives whatever the providers return then, and the handle goes in
 * last.
 */
package com.cyritro.mouserApplication.ui.search;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Combines injected dependencies with a SavedStateHandle that the caller supplies for each view
 * model.
 */
public final class SearchViewModel_AssistedFactory implements SearchViewModel.Factory {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<RecentSearchSource> recentSearchSourceProvider;

  public final Provider<SearchManager> searchManagerProvider;

  /**
   * Marked for injection so the dependency graph can build the factory itself from the five
   * providers.
   */
  @Inject
  public SearchViewModel_AssistedFactory(Provider<DataManager> dataManagerProvider,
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

  @Override
  public SearchViewModel create(SavedStateHandle savedStateHandle) {
    // The argument order must match the SearchViewModel constructor: data manager, analytics
    // helper, screen recorder, recent searches, search manager, then the handle.
    return new SearchViewModel(dataManagerProvider.get(), googleAnalyticsHelperProvider.get(), screenRecorderProvider.get(), recentSearchSourceProvider.get(), searchManagerProvider.get(), savedStateHandle);
  }
}
