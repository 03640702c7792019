/*
 * Dagger Factory that produces CheckoutPresenter objects from four providers: cart source,
 * settings source, screen recorder and analytics helper. Each get() call resolves every provider
 * at that moment and passes the results to the presenter's constructor. As a result, every call
 * builds a new presenter, and whether its dependencies are shared depends on the providers.
 */
package com.cyritro.mouserApplication.ui.checkout;

import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutPresenter_Factory implements Factory<CheckoutPresenter> {
  public final Provider<CartSource> cartSourceProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public CheckoutPresenter_Factory(Provider<CartSource> cartSourceProvider,
      Provider<SettingsSource> settingsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.cartSourceProvider = cartSourceProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Arguments follow the constructor's parameter order: cart, settings, recorder, analytics.
    return new CheckoutPresenter(cartSourceProvider.get(), settingsSourceProvider.get(), screenRecorderProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Static shorthand for the constructor that takes the four providers in the same order.
   */
  public static Factory<CheckoutPresenter> create(Provider<CartSource> cartSourceProvider,
      Provider<SettingsSource> settingsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new CheckoutPresenter_Factory(cartSourceProvider, settingsSourceProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
