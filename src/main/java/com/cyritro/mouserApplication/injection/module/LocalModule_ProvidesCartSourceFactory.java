/*
 * Factory that builds a CartSource by taking a Realm from its provider and passing it to
 * LocalModule.providesCartSource.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.data.local.cart.CartSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalModule_ProvidesCartSourceFactory implements Factory<CartSource> {
  public final LocalModule module;

  public final Provider<Realm> realmProvider;

  public LocalModule_ProvidesCartSourceFactory(LocalModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public CartSource get() {
    // Each call fetches the Realm and creates a fresh CartRealmSourceImpl. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providesCartSource(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CartSource> create(LocalModule module, Provider<Realm> realmProvider) {
    return new LocalModule_ProvidesCartSourceFactory(module, realmProvider);
  }
}
