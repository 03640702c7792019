/*
 * Factory that returns the Gson built by LocalModule.providesGson, null-checked.
 */
package com.cyritro.mouserApplication.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalModule_ProvidesGsonFactory implements Factory<Gson> {
  public final LocalModule module;

  public LocalModule_ProvidesGsonFactory(LocalModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each call builds a new Gson with the same exclusion strategy and pretty printing.
    return Preconditions.checkNotNull(
        module.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(LocalModule module) {
    return new LocalModule_ProvidesGsonFactory(module);
  }
}
