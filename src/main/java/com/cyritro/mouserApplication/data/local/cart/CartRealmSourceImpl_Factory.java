/*
 * Dagger factory that builds CartRealmSourceImpl objects. It takes the Realm dependency from the
 * stored provider only when get() is called, not when the factory is constructed.
 */
package com.cyritro.mouserApplication.data.local.cart;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class CartRealmSourceImpl_Factory implements Factory<CartRealmSourceImpl> {
  public final Provider<Realm> realmProvider;

  public CartRealmSourceImpl_Factory(Provider<Realm> realmProvider) {  
    this.realmProvider = realmProvider;
  }

  @Override
  public CartRealmSourceImpl get() {  
    // Makes one provider lookup per get(), so whether the Realm is shared depends on the provider.
    return new CartRealmSourceImpl(realmProvider.get());
  }

  public static Factory<CartRealmSourceImpl> create(Provider<Realm> realmProvider) {
    return new CartRealmSourceImpl_Factory(realmProvider);
  }
}
