/*
 * Supplies SharedPreferences by passing the Application from its provider to the LocalModule
 * method that opens them, with create as a static shortcut to the constructor.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  public final LocalModule module;

  public final Provider<Application> applicationProvider;

  public LocalModule_ProvidesSharedPreferencesFactory(
      LocalModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched and the module method run on every call; a null result becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      LocalModule module, Provider<Application> applicationProvider) {
    return new LocalModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }
}
