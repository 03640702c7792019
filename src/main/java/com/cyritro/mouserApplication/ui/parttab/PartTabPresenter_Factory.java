/*
 * Builds PartTabPresenter instances from five providers that are fixed at construction and held in
 * fields. Each get() call asks every provider for its value, in the order of the constructor's
 * parameters, and passes the results straight to the PartTabPresenter constructor. create() is a
 * static shortcut to that constructor.
 */
package com.cyritro.mouserApplication.ui.parttab;

import com.cyritro.mouserApplication.data.local.cart.CartSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartTabPresenter_Factory implements Factory<PartTabPresenter> {
  /**
   * A null provider is not caught here; it throws NullPointerException only once get()
   * dereferences it.
   */
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<CartSource> cartSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public PartTabPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<CartSource> cartSourceProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.cartSourceProvider = cartSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public PartTabPresenter get() {
    // Provider values are fetched again on every get(), so whether two presenters share a
    // DataManager or another dependency depends on how each provider is scoped, not on this
    // factory.
    return new PartTabPresenter(dataManagerProvider.get(), cartSourceProvider.get(),
        screenRecorderProvider.get(), googleAnalyticsHelperProvider.get(),
        settingsSourceProvider.get());
  }

  public static Factory<PartTabPresenter> create(Provider<DataManager> dataManagerProvider,
      Provider<CartSource> cartSourceProvider, Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    return new PartTabPresenter_Factory(dataManagerProvider, cartSourceProvider,
        screenRecorderProvider, googleAnalyticsHelperProvider, settingsSourceProvider);
  }
}
