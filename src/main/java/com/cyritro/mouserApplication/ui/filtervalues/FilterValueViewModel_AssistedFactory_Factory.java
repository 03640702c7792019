/*
 * Supplies FilterValueViewModel_AssistedFactory objects by passing its three stored providers,
 * unresolved, to that class's constructor. As that class's create method shows, the providers are
 * only resolved when a view model is requested. The flow is: get here, then create there with a
 * SavedStateHandle, then the FilterValueViewModel constructor.
 */
package com.cyritro.mouserApplication.ui.filtervalues;

import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterValueViewModel_AssistedFactory_Factory implements Factory<FilterValueViewModel_AssistedFactory> {
  public final Provider<FiltersSource> filtersSourceProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public FilterValueViewModel_AssistedFactory_Factory(
      Provider<FiltersSource> filtersSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.filtersSourceProvider = filtersSourceProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  /**
   * No provider is called here, so building the assisted factory needs none of the dependencies to
   * be available yet.
   */
  @Override
  public FilterValueViewModel_AssistedFactory get() {
    return new FilterValueViewModel_AssistedFactory(filtersSourceProvider, googleAnalyticsHelperProvider, screenRecorderProvider);
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<FilterValueViewModel_AssistedFactory> create(
      Provider<FiltersSource> filtersSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    return new FilterValueViewModel_AssistedFactory_Factory(filtersSourceProvider, googleAnalyticsHelperProvider, screenRecorderProvider);
  }
}
