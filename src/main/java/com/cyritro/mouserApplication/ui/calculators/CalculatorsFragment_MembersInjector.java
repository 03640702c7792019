/*
 * Fills the viewModelFactory field of a CalculatorsFragment through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers asks that provider for a
 * ViewModelFactory.Factory and hands it to the static setter, which can also be called directly
 * with a ready factory.
 */
package com.cyritro.mouserApplication.ui.calculators;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalculatorsFragment_MembersInjector implements MembersInjector<CalculatorsFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public CalculatorsFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalculatorsFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new CalculatorsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalculatorsFragment instance) {
    // The provider is queried on every injection rather than once when this injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CalculatorsFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
