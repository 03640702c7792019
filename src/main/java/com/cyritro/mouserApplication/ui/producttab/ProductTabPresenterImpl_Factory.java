/*
 * Builds ProductTabPresenterImpl for Dagger from four providers. Each get() call asks every
 * provider for a value and constructs a new presenter, so whether two presenters share a
 * dependency depends on how that provider is scoped. The static create method is a shorthand for
 * the constructor.
 */
package com.cyritro.mouserApplication.ui.producttab;

import com.cyritro.mouserApplication.data.local.PreferencesHelper;
import com.cyritro.mouserApplication.data.local.favourites.FavouritesSource;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductTabPresenterImpl_Factory implements Factory<ProductTabPresenterImpl> {
  public final Provider<DataManager> dataManagerProvider;

  public final Provider<FavouritesSource> favouritesSourceProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public ProductTabPresenterImpl_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<FavouritesSource> favouritesSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.favouritesSourceProvider = favouritesSourceProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ProductTabPresenterImpl get() {
    // The providers are read in the constructor's parameter order: DataManager, FavouritesSource,
    // GoogleAnalyticsHelper, then PreferencesHelper.
    return new ProductTabPresenterImpl(
        dataManagerProvider.get(),
        favouritesSourceProvider.get(),
        googleAnalyticsHelperProvider.get(),
        preferencesHelperProvider.get());
  }

  /**
   * Returns the factory interface type rather than the concrete class; each call creates a new
   * factory around the given providers.
   */
  public static Factory<ProductTabPresenterImpl> create(
      Provider<DataManager> dataManagerProvider,
      Provider<FavouritesSource> favouritesSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ProductTabPresenterImpl_Factory(
        dataManagerProvider,
        favouritesSourceProvider,
        googleAnalyticsHelperProvider,
        preferencesHelperProvider);
  }
}
