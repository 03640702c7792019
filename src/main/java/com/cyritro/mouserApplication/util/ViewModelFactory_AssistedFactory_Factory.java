/*
 * Dagger factory that builds a new ViewModelFactory_AssistedFactory on each get(). It passes on
 * the map provider without calling it, so the map is only fetched when the assisted factory later
 * creates a ViewModelFactory.
 */
package com.cyritro.mouserApplication.util;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_AssistedFactory_Factory implements Factory<ViewModelFactory_AssistedFactory> {
  public final Provider<Map<Class<? extends ViewModel>, SavedStateVDCFactory<? extends ViewModel>>> viewModelProviders;

  public ViewModelFactory_AssistedFactory_Factory(Provider<Map<Class<? extends ViewModel>, SavedStateVDCFactory<? extends ViewModel>>> viewModelProviders) {
    this.viewModelProviders = viewModelProviders;
  }

  @Override
  public ViewModelFactory_AssistedFactory get() {
    return new ViewModelFactory_AssistedFactory(viewModelProviders);
  }

  /**
   * Static entry point that wraps the given provider.
   */
  public static Factory<ViewModelFactory_AssistedFactory> create(Provider<Map<Class<? extends ViewModel>, SavedStateVDCFactory<? extends ViewModel>>> viewModelProviders) {
    return new ViewModelFactory_AssistedFactory_Factory(viewModelProviders);
  }
}
