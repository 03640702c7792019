/*
 * Factory that supplies a FiltersSource through LocalModule.providesFilterSource, with no
 * dependency besides the module.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.data.local.search.filters.FiltersSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalModule_ProvidesFilterSourceFactory implements Factory<FiltersSource> {
  public final LocalModule module;

  public LocalModule_ProvidesFilterSourceFactory(LocalModule module) {
    this.module = module;
  }

  @Override
  public FiltersSource get() {
    // Every call yields a new FiltersMemorySource, because nothing is cached here.
    return Preconditions.checkNotNull(
        module.providesFilterSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FiltersSource> create(LocalModule module) {
    return new LocalModule_ProvidesFilterSourceFactory(module);
  }
}
