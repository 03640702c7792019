/*
 * Builds DataManager instances for dependency injection from six providers: the remote service,
 * the analytics helper, the local cache, settings, filters and Gson. Each get() asks every
 * provider for a value and passes them to the DataManager constructor in that fixed order, so the
 * constructor's parameter order and this call must stay aligned. The factory keeps no instance
 * itself, so whether callers share one DataManager depends on the scope applied by whatever holds
 * this factory.
 */
package com.cyritro.mouserApplication.data.repositories;

import com.google.gson.Gson;
import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.data.remote.MouserService;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager>{
    public final Provider<MouserService> mouserServiceProvider;

    public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

    /**
     * Fully qualified because the project's own cache Provider type shares its simple name with
     * javax.inject.Provider, which wraps it here.
     */
    public final Provider<com.cyritro.mouserApplication.data.local.cache.Provider> cacheProvider;

    public final Provider<SettingsSource> settingsSourceProvider;

    public final Provider<FiltersSource> filtersSourceProvider;

    public final Provider<Gson> gsonProvider;

    public DataManager_Factory(Provider<MouserService> mouserServiceProvider, Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider, Provider<com.cyritro.mouserApplication.data.local.cache.Provider> cacheProvider, Provider<SettingsSource> settingsSourceProvider, Provider<FiltersSource> filtersSourceProvider, Provider<Gson> gsonProvider) {
        this.mouserServiceProvider = mouserServiceProvider;
        this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
        this.cacheProvider = cacheProvider;
        this.settingsSourceProvider = settingsSourceProvider;
        this.filtersSourceProvider = filtersSourceProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static helper equal to calling the constructor with the same providers.
     */
    public static Factory<DataManager> create(Provider<MouserService> mouserServiceProvider, Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider, Provider<com.cyritro.mouserApplication.data.local.cache.Provider> cacheProvider, Provider<SettingsSource> settingsSourceProvider, Provider<FiltersSource> filtersSourceProvider, Provider<Gson> gsonProvider) {
        return new DataManager_Factory(mouserServiceProvider, googleAnalyticsHelperProvider, cacheProvider, settingsSourceProvider, filtersSourceProvider, gsonProvider);
    }

    /**
     * Calls each provider's get() on every call, so a provider that creates values hands out fresh
     * dependencies each time.
     */
    @Override
    public DataManager get() {
        return new DataManager(
                this.mouserServiceProvider.get(),
                this.googleAnalyticsHelperProvider.get(),
                this.cacheProvider.get(),
                this.settingsSourceProvider.get(),
                this.filtersSourceProvider.get(),
                this.gsonProvider.get());
    }
}
