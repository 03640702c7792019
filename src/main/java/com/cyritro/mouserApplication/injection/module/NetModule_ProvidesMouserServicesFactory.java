/*
 * Supplies the remote service by passing the Application, Gson and PreferencesHelper from its
 * providers to NetModule.providesMouserServices, with create as a static shortcut to the
 * constructor.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import com.google.gson.Gson;
import com.cyritro.mouserApplication.data.local.PreferencesHelper;
import com.cyritro.mouserApplication.data.remote.MouserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidesMouserServicesFactory implements Factory<MouserService> {
  public final NetModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public NetModule_ProvidesMouserServicesFactory(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public MouserService get() {
    // Every call runs the module method again, which stores a device ID when none exists, builds a
    // new client and calls Picasso.setSingletonInstance, so a repeated get in one process makes
    // Picasso throw; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesMouserServices(
            applicationProvider.get(), gsonProvider.get(), preferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MouserService> create(
      NetModule module,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new NetModule_ProvidesMouserServicesFactory(
        module, applicationProvider, gsonProvider, preferencesHelperProvider);
  }
}
