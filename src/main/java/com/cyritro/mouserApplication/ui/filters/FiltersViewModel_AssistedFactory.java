/*
 * Receives a Provider for each of the six dependencies through its injected constructor and keeps
 * them. create fetches one value from each provider when it is called and passes them to the
 * FiltersViewModel constructor, together with the handle the caller gives. Nothing is fetched from
 * a provider before create runs.
 */
package com.cyritro.mouserApplication.ui.filters;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ResourceProvider;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Combines injected dependencies with a SavedStateHandle that the caller supplies for each view
 * model.
 */
public final class FiltersViewModel_AssistedFactory implements FiltersViewModel.Factory {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<FiltersSource> filtersSourceProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<SearchManager> searchManagerProvider;

  @Inject
  public FiltersViewModel_AssistedFactory(Provider<DataManager> dataManagerProvider,
      Provider<FiltersSource> filtersSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SearchManager> searchManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.filtersSourceProvider = filtersSourceProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  /**
   * Called once for each view model, with the handle that belongs to that view model.
   */
  @Override
  public FiltersViewModel create(SavedStateHandle savedStateHandle) {
    // The argument order must match FiltersViewModel's constructor: data manager, filters source,
    // analytics helper, resource provider, screen recorder, search manager, then the handle. Each
    // call asks every provider again, so whether two view models share a dependency depends on how
    // that dependency is bound.
    return new FiltersViewModel(dataManagerProvider.get(), filtersSourceProvider.get(), googleAnalyticsHelperProvider.get(), resourceProviderProvider.get(), screenRecorderProvider.get(), searchManagerProvider.get(), savedStateHandle);
  }
}
