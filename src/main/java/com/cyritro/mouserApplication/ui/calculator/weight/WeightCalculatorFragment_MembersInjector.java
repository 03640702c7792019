/*
 * Injects the viewModelFactory field of a WeightCalculatorFragment. injectMembers pulls a value
 * from the stored provider and passes it to the static injectViewModelFactory, which writes the
 * field and can also be called with any value.
 */
package com.cyritro.mouserApplication.ui.calculator.weight;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightCalculatorFragment_MembersInjector implements MembersInjector<WeightCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public WeightCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WeightCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new WeightCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WeightCalculatorFragment instance) {
    // The provider is read on each call, so repeated injection may store a different value each
    // time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WeightCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
