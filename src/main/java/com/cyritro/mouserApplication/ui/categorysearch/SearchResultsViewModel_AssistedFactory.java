/*
 * Builds SearchResultsViewModel instances that mix injected services with a SavedStateHandle
 * passed in per instance. The injectable constructor stores five providers. Each create call takes
 * a value from every provider and hands them, with the given handle, to the view model's
 * constructor in a fixed order.
 */
package com.cyritro.mouserApplication.ui.categorysearch;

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
public final class SearchResultsViewModel_AssistedFactory implements SearchResultsViewModel.Factory {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public final Provider<RecentSearchSource> recentSearchSourceProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  /**
   * Because it holds Providers rather than values, each dependency is looked up when a view model
   * is made, not when this factory is built.
   */
  @Inject
  public SearchResultsViewModel_AssistedFactory(Provider<DataManager> dataManagerProvider,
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
  public SearchResultsViewModel create(SavedStateHandle savedStateHandle) {
    // Argument order must match SearchResultsViewModel's constructor: data manager, search
    // manager, recent searches, analytics, screen recorder, then the handle. Giving each call its
    // own handle keeps the saved state of each view model apart.
    return new SearchResultsViewModel(dataManagerProvider.get(), searchManagerProvider.get(), recentSearchSourceProvider.get(), analyticsHelperProvider.get(), screenRecorderProvider.get(), savedStateHandle);
  }
}
