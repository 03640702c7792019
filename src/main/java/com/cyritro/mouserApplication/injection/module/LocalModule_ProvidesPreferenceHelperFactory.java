/*
 * Factory that builds a PreferencesHelper by taking SharedPreferences from its provider and
 * passing them to LocalModule.providesPreferenceHelper.
 */
package com.cyritro.mouserApplication.injection.module;

import android.content.SharedPreferences;

import com.cyritro.mouserApplication.data.local.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalModule_ProvidesPreferenceHelperFactory implements Factory<PreferencesHelper> {
  public final LocalModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocalModule_ProvidesPreferenceHelperFactory(
      LocalModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The SharedPreferences are fetched on each call and wrapped in a new PreferencesHelper. A
    // null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesPreferenceHelper(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> create(
      LocalModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocalModule_ProvidesPreferenceHelperFactory(module, sharedPreferencesProvider);
  }
}
