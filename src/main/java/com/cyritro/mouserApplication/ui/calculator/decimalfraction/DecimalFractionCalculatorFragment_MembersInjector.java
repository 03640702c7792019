/*
 * Dagger members injector for DecimalFractionCalculatorFragment covering a single field,
 * viewModelFactory: injectMembers obtains a ViewModelFactory.Factory from its provider on every
 * call and assigns it through the static injectViewModelFactory, which can also be used without an
 * injector instance.
 */
package com.cyritro.mouserApplication.ui.calculator.decimalfraction;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DecimalFractionCalculatorFragment_MembersInjector implements MembersInjector<DecimalFractionCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public DecimalFractionCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DecimalFractionCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new DecimalFractionCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DecimalFractionCalculatorFragment instance) {
    // One provider lookup per call; a repeat injection replaces the field with the provider's next
    // value, shared or new depending on its binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DecimalFractionCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
