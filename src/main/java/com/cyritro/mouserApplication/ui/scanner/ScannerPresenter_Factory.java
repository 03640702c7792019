/*
 * Builds ScannerPresenter instances from three providers for a data manager, a screen recorder and
 * an analytics helper. Each get call draws a value from every provider and passes them to the
 * constructor in that order, so nothing is cached here; create is a static shorthand for the
 * constructor.
 */
package com.cyritro.mouserApplication.ui.scanner;

import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerPresenter_Factory implements Factory<ScannerPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public ScannerPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public ScannerPresenter get() {
    // Returns a new presenter per call, so sharing one instance between fragments depends on how
    // the providers and callers are scoped, not on this factory.
    return new ScannerPresenter(dataManagerProvider.get(), screenRecorderProvider.get(), googleAnalyticsHelperProvider.get());
  }

  public static Factory<ScannerPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new ScannerPresenter_Factory(dataManagerProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
