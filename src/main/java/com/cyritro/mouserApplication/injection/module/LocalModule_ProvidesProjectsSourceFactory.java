/*
 * Factory that builds a ProjectsSource by taking a Realm from its provider and passing it to
 * LocalModule.providesProjectsSource.
 */
package com.cyritro.mouserApplication.injection.module;

import com.cyritro.mouserApplication.data.local.projects.ProjectsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalModule_ProvidesProjectsSourceFactory implements Factory<ProjectsSource> {
  public final LocalModule module;

  public final Provider<Realm> realmProvider;

  public LocalModule_ProvidesProjectsSourceFactory(LocalModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public ProjectsSource get() {
    // Each call fetches the Realm and wraps it in a new ProjectsRealmSourceImpl. A null return
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesProjectsSource(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectsSource> create(LocalModule module, Provider<Realm> realmProvider) {
    return new LocalModule_ProvidesProjectsSourceFactory(module, realmProvider);
  }
}
