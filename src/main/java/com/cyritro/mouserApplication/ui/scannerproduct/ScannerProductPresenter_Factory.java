/*
 * Builds scanner product presenters for Dagger from four providers: data manager, cart source,
 * screen recorder and analytics helper. The providers are held unresolved until get is called.
 * Compared with the scanner dialog presenter, the extra dependency is the cart source.
 */
package com.cyritro.mouserApplication.ui.scannerproduct;

import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannerProductPresenter_Factory implements Factory<ScannerProductPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<CartSource> cartSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public ScannerProductPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CartSource> cartSourceProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.cartSourceProvider = cartSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  /**
   * Each call constructs a new presenter and resolves the four providers then, in the order the
   * presenter's constructor expects: data manager, cart source, screen recorder, analytics helper.
   * If that constructor's parameter order changes, this call must change with it.
   */
  @Override
  public ScannerProductPresenter get() {
    return new ScannerProductPresenter(dataManagerProvider.get(), cartSourceProvider.get(), screenRecorderProvider.get(), googleAnalyticsHelperProvider.get());
  }

  /**
   * Same result as the constructor, typed as the Factory interface.
   */
  public static Factory<ScannerProductPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<CartSource> cartSourceProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new ScannerProductPresenter_Factory(dataManagerProvider, cartSourceProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
