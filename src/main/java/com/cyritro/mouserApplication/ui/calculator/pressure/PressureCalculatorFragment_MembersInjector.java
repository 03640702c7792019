/*
 * Sets the viewModelFactory field of a PressureCalculatorFragment so that the fragment can build
 * its view model. create wraps a provider. injectMembers takes one factory from that provider and
 * passes it to the static setter, which callers can also use directly with a factory they already
 * hold.
 */
package com.cyritro.mouserApplication.ui.calculator.pressure;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PressureCalculatorFragment_MembersInjector implements MembersInjector<PressureCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public PressureCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PressureCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new PressureCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PressureCalculatorFragment instance) {
    // A new get() is made on every injection, so whether fragments share one factory depends on
    // how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PressureCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    // Writes the field directly, so the field must stay non-private and in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
