/*
 * Gives a search category detail fragment two view model factory fields. First it sets the
 * searchViewModelFactory field it has as a SearchFragment, using SearchFragment_MembersInjector's
 * helper. Then it sets its own viewModelFactory field. The first call only compiles because this
 * fragment can be passed where a SearchFragment is expected.
 */
package com.cyritro.mouserApplication.ui.searchcategorydetail;

import com.cyritro.mouserApplication.ui.search.SearchFragment_MembersInjector;
import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCategoryDetailFragment_MembersInjector implements MembersInjector<SearchCategoryDetailFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public SearchCategoryDetailFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchCategoryDetailFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new SearchCategoryDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchCategoryDetailFragment instance) {
    // The inherited field is set before the fragment's own field, and the provider is asked once
    // for each. Whether both fields end up with one shared object depends on how the provider is
    // bound.
    SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly without a null check; the field must be accessible from this
   * package.
   */
  public static void injectViewModelFactory(SearchCategoryDetailFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
