/*
 * Gives a search categories fragment two view model factory fields. One is the
 * searchViewModelFactory field it has as a SearchFragment, which is set through
 * SearchFragment_MembersInjector's static helper. The other is its own viewModelFactory field. The
 * call at 244 only compiles because a SearchCategoriesFragment can be passed where a
 * SearchFragment is expected.
 */
package com.cyritro.mouserApplication.ui.searchcategories;

import com.cyritro.mouserApplication.ui.search.SearchFragment_MembersInjector;
import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCategoriesFragment_MembersInjector implements MembersInjector<SearchCategoriesFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public SearchCategoriesFragment_MembersInjector(Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchCategoriesFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new SearchCategoriesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchCategoriesFragment instance) {
    // The inherited field is set first, then the fragment's own field. Each line asks the provider
    // separately, so the two fields hold the same object only if the provider returns the same
    // instance on both calls.
    SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct assignment with no null check; the field has to be visible from this package.
   */
  public static void injectViewModelFactory(SearchCategoriesFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
