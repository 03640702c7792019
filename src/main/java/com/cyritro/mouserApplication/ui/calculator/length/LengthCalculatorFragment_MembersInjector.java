/*
 * Sets the viewModelFactory field of a LengthCalculatorFragment so that the fragment can build its
 * view model. create wraps a provider. injectMembers takes one factory from that provider and
 * passes it to the static setter, which callers can also use directly with a factory they already
 * hold.
 */
package com.cyritro.mouserApplication.ui.calculator.length;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LengthCalculatorFragment_MembersInjector implements MembersInjector<LengthCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public LengthCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LengthCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new LengthCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LengthCalculatorFragment instance) {
    // A new get() is made on every injection, so whether fragments share one factory depends on
    // how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LengthCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    // Writes the field directly, so the field must stay non-private and in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
