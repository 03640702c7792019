/*
 * Factory that builds a FavouritesSource by taking a Realm from its provider and passing it to
 * LocalModule.providesFavouritesSource.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.data.local.favourites.FavouritesSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalModule_ProvidesFavouritesSourceFactory implements Factory<FavouritesSource> {
  public final LocalModule module;

  public final Provider<Realm> realmProvider;

  public LocalModule_ProvidesFavouritesSourceFactory(LocalModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public FavouritesSource get() {
    // Each call fetches the Realm and creates a new FavouritesRealmSourceImpl. A null return fails
    // with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesFavouritesSource(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavouritesSource> create(LocalModule module, Provider<Realm> realmProvider) {
    return new LocalModule_ProvidesFavouritesSourceFactory(module, realmProvider);
  }
}
