/*
 * Stores a ViewModelFactory.Factory, obtained from a provider, in the viewModelFactory field of a
 * FiltersFragment.
 */
package com.cyritro.mouserApplication.ui.filters;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiltersFragment_MembersInjector implements MembersInjector<FiltersFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public FiltersFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FiltersFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new FiltersFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    // One lookup per call. Repeating injection on one fragment replaces the earlier value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so a caller holding a ViewModelFactory.Factory can assign it without a provider.
   */
  public static void injectViewModelFactory(FiltersFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
