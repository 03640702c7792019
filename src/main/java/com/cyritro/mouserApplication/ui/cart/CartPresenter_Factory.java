/*
 * Supplies CartPresenter objects for Dagger from four providers: data manager, cart source, screen
 * recorder and analytics helper. The providers are captured at construction, and each get()
 * resolves all four and passes them in that order to the CartPresenter constructor.
 */
package com.cyritro.mouserApplication.ui.cart;

import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<CartSource> cartSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public CartPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CartSource> cartSourceProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.cartSourceProvider = cartSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CartPresenter get() {
    // A new CartPresenter is built on every call, and the four providers are asked again each time
    // in this order.
    return new CartPresenter(dataManagerProvider.get(), cartSourceProvider.get(), screenRecorderProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same four providers in the same order.
   */
  public static Factory<CartPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<CartSource> cartSourceProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new CartPresenter_Factory(dataManagerProvider, cartSourceProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
