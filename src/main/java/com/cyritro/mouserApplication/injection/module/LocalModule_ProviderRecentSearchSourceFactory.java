/*
 * Factory that builds a RecentSearchSource by taking a Realm from its provider and passing it to
 * LocalModule.providerRecentSearchSource.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.data.local.search.recent.RecentSearchSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalModule_ProviderRecentSearchSourceFactory implements Factory<RecentSearchSource> {
  public final LocalModule module;

  public final Provider<Realm> realmProvider;

  public LocalModule_ProviderRecentSearchSourceFactory(
      LocalModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public RecentSearchSource get() {
    // This factory caches nothing: each call fetches the Realm and builds a new
    // RecentSearchRealmSource. A null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providerRecentSearchSource(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentSearchSource> create(
      LocalModule module, Provider<Realm> realmProvider) {
    return new LocalModule_ProviderRecentSearchSourceFactory(module, realmProvider);
  }
}
