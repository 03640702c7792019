/*
 * Injects the viewModelFactory field of a ToolsFragment with a ViewModelFactory.Factory taken from
 * the stored provider each time injectMembers runs. The fragment receives a factory, not a
 * ToolsViewModel itself.
 */
package com.cyritro.mouserApplication.ui.tools;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsFragment_MembersInjector implements MembersInjector<ToolsFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public ToolsFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ToolsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ToolsFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new ToolsFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Writes the field directly, so it must be non-private and in this package.
   */
  public static void injectViewModelFactory(ToolsFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
