/*
 * Gives a search fragment the view model factory it keeps in its searchViewModelFactory field.
 * injectMembers takes one factory from the stored provider and hands it to the static helper,
 * which assigns the field directly. The category fragments' injectors also call that helper, so
 * they reuse it for their own instances.
 */
package com.cyritro.mouserApplication.ui.search;

import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  public final Provider<ViewModelFactory.Factory> searchViewModelFactoryProvider;

  public SearchFragment_MembersInjector(Provider<ViewModelFactory.Factory> searchViewModelFactoryProvider) {
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<ViewModelFactory.Factory> searchViewModelFactoryProvider) {
    return new SearchFragment_MembersInjector(searchViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The provider is resolved on each injection, so injecting again replaces the factory the
    // fragment already holds.
    injectSearchViewModelFactory(instance, searchViewModelFactoryProvider.get());
  }

  /**
   * Public and static because the category fragments' injectors call it to set this inherited
   * field on their own instances. The value is stored without a null check.
   */
  public static void injectSearchViewModelFactory(SearchFragment instance,
      ViewModelFactory.Factory searchViewModelFactory) {
    instance.searchViewModelFactory = searchViewModelFactory;
  }
}
