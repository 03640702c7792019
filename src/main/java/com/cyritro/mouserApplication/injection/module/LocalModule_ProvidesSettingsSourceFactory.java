/*
 * Supplies a SettingsSource on demand by pulling SharedPreferences and Gson from their providers
 * and handing both to the LocalModule method that builds it. The module and both providers are
 * fixed at construction, and create is a static shortcut to the constructor.
 */
package com.cyritro.mouserApplication.injection.module;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyritro.mouserApplication.data.local.settings.SettingsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesSettingsSourceFactory implements Factory<SettingsSource> {
  public final LocalModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public LocalModule_ProvidesSettingsSourceFactory(
      LocalModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SettingsSource get() {
    // Each call fetches fresh values from both providers and runs the module method again, caching
    // nothing; a null result throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.providesSettingsSource(sharedPreferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsSource> create(
      LocalModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new LocalModule_ProvidesSettingsSourceFactory(
        module, sharedPreferencesProvider, gsonProvider);
  }
}
