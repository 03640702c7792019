/*
 * Sets the fragment's viewModelFactory field from a held provider: create wraps the provider,
 * injectMembers asks it for a value, and injectViewModelFactory does the assignment.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResistorCalculatorFragment_MembersInjector implements MembersInjector<ResistorCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public ResistorCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResistorCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new ResistorCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResistorCalculatorFragment instance) {
    // The provider is queried once per call, so each injection receives whatever value it returns
    // at that moment; until this runs, the fragment's field keeps its previous value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ResistorCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
