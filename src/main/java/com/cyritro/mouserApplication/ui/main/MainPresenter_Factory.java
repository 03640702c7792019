/*
 * Creates MainPresenter objects from a GoogleAnalyticsHelper, a SettingsSource and a CartSource,
 * each drawn from its own provider. The constructor and the static create method only store the
 * providers. The lookups happen in get, once per call.
 */
package com.cyritro.mouserApplication.ui.main;

import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public final Provider<CartSource> cartSourceProvider;

  public MainPresenter_Factory(Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<SettingsSource> settingsSourceProvider, Provider<CartSource> cartSourceProvider) {
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.cartSourceProvider = cartSourceProvider;
  }

  /**
   * The arguments are passed in the order analytics helper, settings source, cart source. This is
   * the order the MainPresenter constructor is called with here, not the import order. Each call
   * yields a new presenter.
   */
  @Override
  public MainPresenter get() {
    return new MainPresenter(googleAnalyticsHelperProvider.get(), settingsSourceProvider.get(), cartSourceProvider.get());
  }

  /**
   * Same as the constructor, typed as the Factory interface.
   */
  public static Factory<MainPresenter> create(
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<SettingsSource> settingsSourceProvider,
      Provider<CartSource> cartSourceProvider) {
    return new MainPresenter_Factory(googleAnalyticsHelperProvider, settingsSourceProvider, cartSourceProvider);
  }
}
