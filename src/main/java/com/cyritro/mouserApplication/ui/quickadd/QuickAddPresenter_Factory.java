/*
 * Builds QuickAddPresenter instances from four stored providers and keeps the providers, not the
 * dependencies themselves. Each get call draws a value from every provider and passes them to the
 * presenter constructor in a fixed order: data manager, cart source, screen recorder, then
 * analytics helper. The static create method builds the same factory as the constructor.
 */
package com.cyritro.mouserApplication.ui.quickadd;

import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickAddPresenter_Factory implements Factory<QuickAddPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<CartSource> cartSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public QuickAddPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CartSource> cartSourceProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.cartSourceProvider = cartSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public QuickAddPresenter get() {
    // Nothing is cached, so each call yields a new presenter built from whatever the providers
    // return at that moment.
    return new QuickAddPresenter(dataManagerProvider.get(), cartSourceProvider.get(), screenRecorderProvider.get(), googleAnalyticsHelperProvider.get());
  }

  /**
   * Returns the Factory interface type, so callers do not depend on this concrete class.
   */
  public static Factory<QuickAddPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<CartSource> cartSourceProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new QuickAddPresenter_Factory(dataManagerProvider, cartSourceProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
