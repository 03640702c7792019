/*
 * Builds ManufacturerListPresenter objects from two stored providers, one for a DataManager and
 * one for a GoogleAnalyticsHelper. Each provider is kept from construction and read only when
 * get() is called.
 */
package com.cyritro.mouserApplication.ui.manufacturer;

import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManufacturerListPresenter_Factory implements Factory<ManufacturerListPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public ManufacturerListPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public ManufacturerListPresenter get() {
    // Each call creates a new presenter and pulls both dependencies at that point. They are passed
    // in constructor order: data manager first, analytics helper second.
    return new ManufacturerListPresenter(dataManagerProvider.get(), googleAnalyticsHelperProvider.get());
  }

  /**
   * Static shortcut equal to calling the constructor; the result is typed as the Factory
   * interface.
   */
  public static Factory<ManufacturerListPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new ManufacturerListPresenter_Factory(dataManagerProvider, googleAnalyticsHelperProvider);
  }
}
