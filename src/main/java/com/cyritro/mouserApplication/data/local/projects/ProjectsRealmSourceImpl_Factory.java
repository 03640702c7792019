/*
 * Dagger factory for ProjectsRealmSourceImpl. create() wraps a Realm provider, and each get()
 * fetches a Realm from it and passes it to a new source.
 */
package com.cyritro.mouserApplication.data.local.projects;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ProjectsRealmSourceImpl_Factory implements Factory<ProjectsRealmSourceImpl> {
  /**
   * The provider is held rather than resolved at once, so a Realm is obtained on each get() call.
   */
  public final Provider<Realm> realmProvider;

  public ProjectsRealmSourceImpl_Factory(Provider<Realm> realmProvider) {  
    this.realmProvider = realmProvider;
  }

  @Override
  public ProjectsRealmSourceImpl get() {  
    return new ProjectsRealmSourceImpl(realmProvider.get());
  }

  public static Factory<ProjectsRealmSourceImpl> create(Provider<Realm> realmProvider) {
    return new ProjectsRealmSourceImpl_Factory(realmProvider);
  }
}
