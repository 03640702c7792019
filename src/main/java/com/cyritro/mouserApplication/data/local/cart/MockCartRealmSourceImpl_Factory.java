/*
 * Dagger factory for MockCartRealmSourceImpl. It keeps the Realm provider and asks it for a Realm
 * each time get() builds a source.
 */
package com.cyritro.mouserApplication.data.local.cart;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class MockCartRealmSourceImpl_Factory implements Factory<MockCartRealmSourceImpl> {
  public final Provider<Realm> realmProvider;

  public MockCartRealmSourceImpl_Factory(Provider<Realm> realmProvider) {  
    this.realmProvider = realmProvider;
  }

  @Override
  public MockCartRealmSourceImpl get() {  
    return new MockCartRealmSourceImpl(realmProvider.get());
  }

  public static Factory<MockCartRealmSourceImpl> create(Provider<Realm> realmProvider) {
    // Unlike the stateless factories, create() returns a new factory object wrapping the given
    // provider.
    return new MockCartRealmSourceImpl_Factory(realmProvider);
  }
}
