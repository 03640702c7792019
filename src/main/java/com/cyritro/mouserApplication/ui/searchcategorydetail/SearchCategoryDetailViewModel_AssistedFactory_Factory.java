/*
 * Builds the SearchCategoryDetailViewModel_AssistedFactory defined above, for Dagger, from
 * providers for the screen recorder, search manager and analytics helper. get hands the providers
 * over unresolved. They are fetched only when that assisted factory's create runs, once for each
 * view model it builds.
 */
package com.cyritro.mouserApplication.ui.searchcategorydetail;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCategoryDetailViewModel_AssistedFactory_Factory implements Factory<SearchCategoryDetailViewModel_AssistedFactory> {
  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public SearchCategoryDetailViewModel_AssistedFactory_Factory(
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.screenRecorderProvider = screenRecorderProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  /**
   * Returns a new assisted factory on every call without fetching any dependency. The three
   * providers are forwarded in the assisted factory's constructor order: screen recorder, search
   * manager, analytics helper.
   */
  @Override
  public SearchCategoryDetailViewModel_AssistedFactory get() {
    return new SearchCategoryDetailViewModel_AssistedFactory(screenRecorderProvider, searchManagerProvider, googleAnalyticsHelperProvider);
  }

  /**
   * Same as the constructor, returned as the Factory interface type.
   */
  public static Factory<SearchCategoryDetailViewModel_AssistedFactory> create(
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new SearchCategoryDetailViewModel_AssistedFactory_Factory(screenRecorderProvider, searchManagerProvider, googleAnalyticsHelperProvider);
  }
}
