/*
 * Factory that opens the app's Realm. It fetches a PreferencesHelper and an Application from its
 * providers and hands both to LocalModule.providesRealm.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import com.cyritro.mouserApplication.data.local.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class LocalModule_ProvidesRealmFactory implements Factory<Realm> {
  public final LocalModule module;

  public final Provider<PreferencesHelper> preferenceHelperProvider;

  public final Provider<Application> applicationProvider;

  public LocalModule_ProvidesRealmFactory(
      LocalModule module,
      Provider<PreferencesHelper> preferenceHelperProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Realm get() {
    // Every call reruns the whole setup in providesRealm, including Realm.init, the version probe,
    // setting the default configuration and Realm.getInstance. Reusing one Realm therefore depends
    // on callers keeping the result.
    return Preconditions.checkNotNull(
        module.providesRealm(preferenceHelperProvider.get(), applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(
      LocalModule module,
      Provider<PreferencesHelper> preferenceHelperProvider,
      Provider<Application> applicationProvider) {
    return new LocalModule_ProvidesRealmFactory(module, preferenceHelperProvider, applicationProvider);
  }
}
