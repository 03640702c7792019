/*
 * Supplies a DataManager by drawing one value from each of seven providers and passing them to
 * NetModule.providesDataManager. create is a static shortcut to the constructor, and get may be
 * called any number of times.
 */
package com.cyritro.mouserApplication.injection.module;

import com.google.gson.Gson;
import com.cyritro.mouserApplication.data.local.PreferencesHelper;
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.data.remote.MouserService;
import com.cyritro.mouserApplication.data.repositories.DataManager;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesDataManagerFactory implements Factory<DataManager> {
  public final NetModule module;

  public final Provider<MouserService> mouserServiceProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  /**
   * A javax.inject.Provider whose values are the application's own cache Provider type, which
   * shares that simple name and so is written out fully here and in every signature.
   */
  public final Provider<com.cyritro.mouserApplication.data.local.cache.Provider> cacheProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<FiltersSource> filtersSourceProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public NetModule_ProvidesDataManagerFactory(
      NetModule module,
      Provider<MouserService> mouserServiceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<com.cyritro.mouserApplication.data.local.cache.Provider> cacheProvider,
      Provider<Gson> gsonProvider,
      Provider<FiltersSource> filtersSourceProvider,
      Provider<SettingsSource> settingsSourceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.mouserServiceProvider = mouserServiceProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.cacheProvider = cacheProvider;
    this.gsonProvider = gsonProvider;
    this.filtersSourceProvider = filtersSourceProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    // Each call asks all seven providers again and runs the module method anew, caching nothing.
    // The arguments must stay in the order of providesDataManager's parameters, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesDataManager(
            mouserServiceProvider.get(),
            googleAnalyticsHelperProvider.get(),
            cacheProvider.get(),
            gsonProvider.get(),
            filtersSourceProvider.get(),
            settingsSourceProvider.get(),
            preferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same seven dependencies in the same order as the constructor, so reordering one
   * means changing both.
   */
  public static Factory<DataManager> create(
      NetModule module,
      Provider<MouserService> mouserServiceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<com.cyritro.mouserApplication.data.local.cache.Provider> cacheProvider,
      Provider<Gson> gsonProvider,
      Provider<FiltersSource> filtersSourceProvider,
      Provider<SettingsSource> settingsSourceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new NetModule_ProvidesDataManagerFactory(
        module,
        mouserServiceProvider,
        googleAnalyticsHelperProvider,
        cacheProvider,
        gsonProvider,
        filtersSourceProvider,
        settingsSourceProvider,
        preferencesHelperProvider);
  }
}
