/*
 * Factory that builds the RxCache-backed cache Provider. It takes an Application and a Gson from
 * its providers and passes them to LocalModule.providesCacheProvider.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import com.google.gson.Gson;
import com.cyritro.mouserApplication.data.local.cache.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalModule_ProvidesCacheProviderFactory implements Factory<Provider> {
  public final LocalModule module;

  /**
   * Written out in full because the imported Provider here is the app's cache interface, not
   * javax.inject.Provider.
   */
  public final javax.inject.Provider<Application> applicationProvider;

  public final javax.inject.Provider<Gson> gsonProvider;

  public LocalModule_ProvidesCacheProviderFactory(
      LocalModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Provider get() {
    // Both dependencies are fetched per call, so every call builds a new RxCache over the same
    // files directory. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesCacheProvider(applicationProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Provider> create(
      LocalModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new LocalModule_ProvidesCacheProviderFactory(module, applicationProvider, gsonProvider);
  }
}
