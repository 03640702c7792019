/*
 * Builds a new ResourceProviderImpl on every get from the Context its provider returns at that
 * moment, not at construction, with create as a static shortcut to the constructor.
 */
package com.cyritro.mouserApplication.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProviderImpl_Factory implements Factory<ResourceProviderImpl> {
  public final Provider<Context> contextProvider;

  public ResourceProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProviderImpl get() {
    return new ResourceProviderImpl(contextProvider.get());
  }

  public static Factory<ResourceProviderImpl> create(Provider<Context> contextProvider) {
    return new ResourceProviderImpl_Factory(contextProvider);
  }
}
