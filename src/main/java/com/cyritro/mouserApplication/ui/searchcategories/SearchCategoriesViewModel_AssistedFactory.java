/*
 * Creates search categories view models by combining four injected dependencies with a
 * SavedStateHandle the caller supplies. Dagger fills the @Inject constructor with providers for
 * the data manager, analytics helper, screen recorder and search manager. The view model itself is
 * only built when create is called, and create is where those providers are resolved.
 */
package com.cyritro.mouserApplication.ui.searchcategories;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SearchCategoriesViewModel_AssistedFactory implements SearchCategoriesViewModel.Factory {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<SearchManager> searchManagerProvider;

  @Inject
  public SearchCategoriesViewModel_AssistedFactory(Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SearchManager> searchManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  /**
   * Each call resolves all four providers at that moment and builds a new view model. The caller's
   * SavedStateHandle is passed last, matching the view model's constructor order: data manager,
   * analytics helper, screen recorder, search manager, handle. Calling create twice gives two
   * separate view models.
   */
  @Override
  public SearchCategoriesViewModel create(SavedStateHandle savedStateHandle) {
    return new SearchCategoriesViewModel(dataManagerProvider.get(), googleAnalyticsHelperProvider.get(), screenRecorderProvider.get(), searchManagerProvider.get(), savedStateHandle);
  }
}
