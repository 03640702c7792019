/*
 * Factory that builds a ResourceProvider by taking an Application from its provider and passing it
 * to ApplicationModule.provideResourceProvider.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import com.cyritro.mouserApplication.system.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesResourceProviderFactory implements Factory<ResourceProvider> {
  public final ApplicationModule module;

  public final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidesResourceProviderFactory(
      ApplicationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourceProvider get() {
    // The Application is fetched on each call and a new ResourceProviderImpl is built each time. A
    // null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideResourceProvider(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceProvider> create(
      ApplicationModule module, Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidesResourceProviderFactory(module, applicationProvider);
  }

  /** Proxies {@link ApplicationModule#provideResourceProvider(Application)}. */
  public static ResourceProvider proxyProvidesResourceProvider(
      ApplicationModule instance, Application application) {
    // Calls the module with an Application supplied by the caller, bypassing both the provider and
    // the null check.
    return instance.provideResourceProvider(application);
  }
}
