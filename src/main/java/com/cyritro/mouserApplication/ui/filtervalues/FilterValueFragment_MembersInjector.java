/*
 * Writes a ViewModelFactory.Factory taken from the stored provider into the viewModelFactory field
 * of a FilterValueFragment.
 */
package com.cyritro.mouserApplication.ui.filtervalues;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterValueFragment_MembersInjector implements MembersInjector<FilterValueFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public FilterValueFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilterValueFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new FilterValueFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilterValueFragment instance) {
    // The provider is asked once per injection. A second injection of the same fragment overwrites
    // the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so the field can be set directly with an existing ViewModelFactory.Factory.
   */
  public static void injectViewModelFactory(FilterValueFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
