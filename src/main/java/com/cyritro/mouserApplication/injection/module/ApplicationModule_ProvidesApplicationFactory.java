/*
 * Factory that returns the module's stored Application after a null check. create wraps the
 * constructor, and the static proxy reads the module without going through get.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesApplicationFactory implements Factory<Application> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideApplication()}. */
  public static Application proxyProvidesApplication(ApplicationModule instance) {
    // Goes straight to the module and skips the null check that get performs.
    return instance.provideApplication();
  }
}
