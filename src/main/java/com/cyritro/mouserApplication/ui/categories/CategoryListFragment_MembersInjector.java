/*
 * Puts a CategoryListPresenter into CategoryListFragment's mPresenter field. injectMembers pulls
 * one from the stored provider and passes it to the static injectMPresenter, which assigns it.
 */
package com.cyritro.mouserApplication.ui.categories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryListFragment_MembersInjector implements MembersInjector<CategoryListFragment> {
  public final Provider<CategoryListPresenter> mPresenterProvider;

  public CategoryListFragment_MembersInjector(
      Provider<CategoryListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CategoryListFragment> create(
      Provider<CategoryListPresenter> mPresenterProvider) {
    return new CategoryListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryListFragment instance) {
    // Each call asks the provider again, so every injected fragment gets whatever the provider
    // returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CategoryListFragment instance,
      CategoryListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
