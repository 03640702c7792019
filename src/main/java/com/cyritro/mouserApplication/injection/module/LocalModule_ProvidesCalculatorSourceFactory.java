/*
 * Factory that supplies a CalculatorSource by calling LocalModule.providesCalculatorSource; the
 * module is its only dependency.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalModule_ProvidesCalculatorSourceFactory implements Factory<CalculatorSource> {
  public final LocalModule module;

  public LocalModule_ProvidesCalculatorSourceFactory(LocalModule module) {
    this.module = module;
  }

  @Override
  public CalculatorSource get() {
    // No instance is kept here, so each call returns a new CalculatorMemorySource.
    return Preconditions.checkNotNull(
        module.providesCalculatorSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalculatorSource> create(LocalModule module) {
    return new LocalModule_ProvidesCalculatorSourceFactory(module);
  }
}
