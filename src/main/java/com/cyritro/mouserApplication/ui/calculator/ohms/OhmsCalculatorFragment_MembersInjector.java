/*
 * Sets the viewModelFactory field of an OhmsCalculatorFragment so that the fragment can build its
 * view model. create wraps a provider. injectMembers takes one factory from it and passes it to
 * the static setter, which callers can also use directly with a factory they already hold.
 */
package com.cyritro.mouserApplication.ui.calculator.ohms;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OhmsCalculatorFragment_MembersInjector implements MembersInjector<OhmsCalculatorFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public OhmsCalculatorFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OhmsCalculatorFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new OhmsCalculatorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OhmsCalculatorFragment instance) {
    // A new get() is made on every injection, so whether fragments share one factory depends on
    // the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OhmsCalculatorFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    // Writes the field directly, so the field must stay non-private and in this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
