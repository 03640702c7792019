/*
 * Factory that builds a SearchSource by taking a Realm from its provider and passing it to
 * LocalModule.providesSearchSource.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.data.local.search.scope.SearchSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalModule_ProvidesSearchSourceFactory implements Factory<SearchSource> {
  public final LocalModule module;

  public final Provider<Realm> realmProvider;

  public LocalModule_ProvidesSearchSourceFactory(LocalModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public SearchSource get() {
    // Each call fetches the Realm and creates a new SearchRealmSourceImpl. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesSearchSource(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchSource> create(LocalModule module, Provider<Realm> realmProvider) {
    return new LocalModule_ProvidesSearchSourceFactory(module, realmProvider);
  }
}
