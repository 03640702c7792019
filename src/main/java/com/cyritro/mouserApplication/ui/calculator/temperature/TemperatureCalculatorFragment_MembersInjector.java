/*
 * Fills the viewModelFactory field of a TemperatureCalculatorFragment from a stored provider.
 * injectMembers fetches a value and hands it to the static injectViewModelFactory, which callers
 * can also use directly with a value of their own.
 */
package com.cyritro.mouserApplication.ui.calculator.temperature;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemperatureCalculatorFragment_MembersInjector implements MembersInjector<TemperatureCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public TemperatureCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TemperatureCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new TemperatureCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TemperatureCalculatorFragment instance) {
    // get is called on every injection, so the fragment holds whatever the provider returned at
    // that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TemperatureCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
