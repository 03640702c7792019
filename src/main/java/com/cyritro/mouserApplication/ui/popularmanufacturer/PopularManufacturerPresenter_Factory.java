/*
 * Creates PopularManufacturerPresenter instances. The three providers given at construction are
 * kept in fields, and each get() pulls a DataManager, ScreenRecorder and GoogleAnalyticsHelper
 * from them in that order and hands them to the presenter's constructor.
 */
package com.cyritro.mouserApplication.ui.popularmanufacturer;

import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopularManufacturerPresenter_Factory implements Factory<PopularManufacturerPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public PopularManufacturerPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public PopularManufacturerPresenter get() {
    // Each call builds a new presenter, but the dependencies it receives are whatever the
    // providers return, which may be shared instances if those providers are scoped.
    return new PopularManufacturerPresenter(dataManagerProvider.get(), screenRecorderProvider.get(), googleAnalyticsHelperProvider.get());
  }

  public static Factory<PopularManufacturerPresenter> create(
      Provider<DataManager> dataManagerProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    // Same as the constructor; the static form lets callers hold the result as a Factory.
    return new PopularManufacturerPresenter_Factory(dataManagerProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
