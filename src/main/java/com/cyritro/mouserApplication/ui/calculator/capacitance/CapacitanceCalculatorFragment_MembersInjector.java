/*
 * Dagger members injector for CapacitanceCalculatorFragment whose only job is the viewModelFactory
 * field: injectMembers fetches one ViewModelFactory.Factory from the provider on each call and
 * writes it via the static injectViewModelFactory, which callers can also invoke directly.
 */
package com.cyritro.mouserApplication.ui.calculator.capacitance;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CapacitanceCalculatorFragment_MembersInjector implements MembersInjector<CapacitanceCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public CapacitanceCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CapacitanceCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new CapacitanceCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CapacitanceCalculatorFragment instance) {
    // Each injection performs one provider lookup; injecting the same fragment twice overwrites
    // the field with the provider's next result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CapacitanceCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
