/*
 * Implements FilterValueViewModel.Factory by combining three injected dependencies with a
 * SavedStateHandle supplied by the caller. The constructor only keeps the providers. Each create
 * call resolves all three and passes them, followed by the handle, to a new FilterValueViewModel.
 */
package com.cyritro.mouserApplication.ui.filtervalues;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class FilterValueViewModel_AssistedFactory implements FilterValueViewModel.Factory {
  public final Provider<FiltersSource> filtersSourceProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  @Inject
  public FilterValueViewModel_AssistedFactory(Provider<FiltersSource> filtersSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.filtersSourceProvider = filtersSourceProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  /**
   * The handle is the one value the injector does not supply, so it comes in as an argument. Each
   * call looks up the three providers anew, and a provider failure surfaces here rather than at
   * construction.
   */
  @Override
  public FilterValueViewModel create(SavedStateHandle savedStateHandle) {
    return new FilterValueViewModel(filtersSourceProvider.get(), googleAnalyticsHelperProvider.get(), screenRecorderProvider.get(), savedStateHandle);
  }
}
