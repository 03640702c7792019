/*
 * Assigns a ViewModelFactory.Factory to a VolumeMassCalculatorFragment. create wraps a provider,
 * injectMembers reads one value from it, and injectViewModelFactory performs the field write,
 * which callers may also use directly.
 */
package com.cyritro.mouserApplication.ui.calculator.volumemass;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VolumeMassCalculatorFragment_MembersInjector implements MembersInjector<VolumeMassCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public VolumeMassCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VolumeMassCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new VolumeMassCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VolumeMassCalculatorFragment instance) {
    // One provider lookup per injection; calling injectMembers again replaces the field with a
    // newly fetched value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VolumeMassCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
