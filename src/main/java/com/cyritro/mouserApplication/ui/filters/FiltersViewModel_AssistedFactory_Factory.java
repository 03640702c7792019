/*
 * Produces FiltersViewModel_AssistedFactory objects from six providers: DataManager,
 * FiltersSource, GoogleAnalyticsHelper, ResourceProvider, ScreenRecorder and SearchManager. Unlike
 * the presenter factories beside it, get calls no provider. It hands the six Provider objects
 * themselves to the assisted factory, so when each dependency is resolved is left to that class.
 * The constructor and the static create method only store the providers, and the same six are
 * shared by every assisted factory this object returns.
 */
package com.cyritro.mouserApplication.ui.filters;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ResourceProvider;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The stored providers are its only state, so one instance can answer any number of get calls.
 */
public final class FiltersViewModel_AssistedFactory_Factory implements Factory<FiltersViewModel_AssistedFactory> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<FiltersSource> filtersSourceProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public FiltersViewModel_AssistedFactory_Factory(Provider<DataManager> dataManagerProvider,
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
   * Because no provider's get is invoked, this call cannot fail on a missing or failing
   * dependency. Such a failure can only surface later, inside FiltersViewModel_AssistedFactory.
   * Each call returns a new assisted factory, but all of them share the same provider objects.
   */
  @Override
  public FiltersViewModel_AssistedFactory get() {
    return new FiltersViewModel_AssistedFactory(dataManagerProvider, filtersSourceProvider, googleAnalyticsHelperProvider, resourceProviderProvider, screenRecorderProvider, searchManagerProvider);
  }

  /**
   * Same as calling the constructor, with the parameters in the same order, but the result is
   * typed as the Factory interface.
   */
  public static Factory<FiltersViewModel_AssistedFactory> create(
      Provider<DataManager> dataManagerProvider, Provider<FiltersSource> filtersSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SearchManager> searchManagerProvider) {
    return new FiltersViewModel_AssistedFactory_Factory(dataManagerProvider, filtersSourceProvider, googleAnalyticsHelperProvider, resourceProviderProvider, screenRecorderProvider, searchManagerProvider);
  }
}
