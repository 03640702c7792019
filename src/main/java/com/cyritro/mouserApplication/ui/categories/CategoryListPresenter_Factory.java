/*
 * Dagger factory for CategoryListPresenter that holds providers for the data manager, screen
 * recorder and analytics helper. get() resolves all three at call time and builds a new presenter
 * from them, in the order the presenter's constructor takes.
 */
package com.cyritro.mouserApplication.ui.categories;

import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryListPresenter_Factory implements Factory<CategoryListPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public CategoryListPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CategoryListPresenter get() {
    // Nothing is cached, so two get() calls give two distinct presenters.
    return new CategoryListPresenter(dataManagerProvider.get(), screenRecorderProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Same as the constructor, but returns the Factory interface type.
   */
  public static Factory<CategoryListPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new CategoryListPresenter_Factory(dataManagerProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
