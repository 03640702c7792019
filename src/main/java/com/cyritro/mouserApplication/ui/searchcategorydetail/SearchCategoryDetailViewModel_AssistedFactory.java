/*
 * Creates search category detail view models from a caller-supplied SavedStateHandle plus three
 * injected providers: screen recorder, search manager and analytics helper. The @Inject
 * constructor only stores the providers, and they are resolved inside create. Unlike the
 * categories view model, there is no data manager dependency.
 */
package com.cyritro.mouserApplication.ui.searchcategorydetail;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SearchCategoryDetailViewModel_AssistedFactory implements SearchCategoryDetailViewModel.Factory {
  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  @Inject
  public SearchCategoryDetailViewModel_AssistedFactory(Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.screenRecorderProvider = screenRecorderProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  /**
   * Each call resolves the three providers then and builds a new view model. Here the
   * SavedStateHandle is the first constructor argument, followed by screen recorder, search
   * manager and analytics helper. That differs from the categories view model, where the handle
   * comes last, so the order has to follow this view model's own constructor.
   */
  @Override
  public SearchCategoryDetailViewModel create(SavedStateHandle savedStateHandle) {
    return new SearchCategoryDetailViewModel(savedStateHandle, screenRecorderProvider.get(), searchManagerProvider.get(), googleAnalyticsHelperProvider.get());
  }
}
