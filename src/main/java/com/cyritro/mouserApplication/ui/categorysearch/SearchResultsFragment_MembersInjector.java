/*
 * Fills a SearchResultsFragment's injectable fields from a single provider of
 * ViewModelFactory.Factory. injectMembers calls that provider twice: once for the field that the
 * search fragment's injector sets, and once for this class's own viewModelFactory field. Whether
 * the two fields share one instance depends on whether the provider caches.
 */
package com.cyritro.mouserApplication.ui.categorysearch;

import com.cyritro.mouserApplication.ui.search.SearchFragment_MembersInjector;
import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public SearchResultsFragment_MembersInjector(Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchResultsFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider) {
    return new SearchResultsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // The inherited search field is set first, and the subclass's own field second.
    SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SearchResultsFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
