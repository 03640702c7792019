/*
 * Dagger members injector that sets a BtuCalculatorFragment's viewModelFactory field:
 * injectMembers pulls one ViewModelFactory.Factory from its provider per call and stores it
 * through the static injectViewModelFactory, which can also be called on its own.
 */
package com.cyritro.mouserApplication.ui.calculator.btu;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BtuCalculatorFragment_MembersInjector implements MembersInjector<BtuCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public BtuCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BtuCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new BtuCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BtuCalculatorFragment instance) {
    // One lookup per injection; calling injectMembers again replaces the field with whatever the
    // provider returns next.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BtuCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
