/*
 * Builds scanner dialog presenters for Dagger from three providers: data manager, screen recorder
 * and analytics helper. The constructor and create only keep the providers. Nothing is resolved
 * until get is called.
 */
package com.cyritro.mouserApplication.ui.scannerdialog;

import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerDialogPresenter_Factory implements Factory<ScannerDialogPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public ScannerDialogPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  /**
   * Each call builds a new presenter and resolves all three providers at that moment, in the
   * constructor's argument order: data manager, screen recorder, analytics helper. Any reuse of
   * those dependencies comes from how the providers are bound, not from this class.
   */
  @Override
  public ScannerDialogPresenter get() {
    return new ScannerDialogPresenter(dataManagerProvider.get(), screenRecorderProvider.get(), googleAnalyticsHelperProvider.get());
  }

  /**
   * Does the same as the constructor but returns the Factory interface type, so callers don't
   * depend on this concrete class.
   */
  public static Factory<ScannerDialogPresenter> create(
      Provider<DataManager> dataManagerProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new ScannerDialogPresenter_Factory(dataManagerProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
