/*
 * Builds the SearchCategoriesViewModel_AssistedFactory defined above, for Dagger, from four
 * providers. Here get passes the providers along without resolving them. They are resolved later,
 * each time that assisted factory's create(SavedStateHandle) runs, so every view model it creates
 * gets dependencies fetched at creation time rather than when this factory runs.
 */
package com.cyritro.mouserApplication.ui.searchcategories;

import com.cyritro.mouserApplication.data.local.search.SearchManager;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCategoriesViewModel_AssistedFactory_Factory implements Factory<SearchCategoriesViewModel_AssistedFactory> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public SearchCategoriesViewModel_AssistedFactory_Factory(Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SearchManager> searchManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  /**
   * A new assisted factory comes back on each call. Because the providers are forwarded
   * unresolved, calling get fetches none of the data manager, analytics helper, screen recorder or
   * search manager. The argument order matches the assisted factory's constructor; if that order
   * changes, this call must change with it.
   */
  @Override
  public SearchCategoriesViewModel_AssistedFactory get() {
    return new SearchCategoriesViewModel_AssistedFactory(dataManagerProvider, googleAnalyticsHelperProvider, screenRecorderProvider, searchManagerProvider);
  }

  /**
   * Same as the constructor, typed as the Factory interface.
   */
  public static Factory<SearchCategoriesViewModel_AssistedFactory> create(
      Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SearchManager> searchManagerProvider) {
    return new SearchCategoriesViewModel_AssistedFactory_Factory(dataManagerProvider, googleAnalyticsHelperProvider, screenRecorderProvider, searchManagerProvider);
  }
}
