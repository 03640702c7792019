/*
 * Sets the mPresenter field of a NewestProductsFragment. injectMembers takes a value from the
 * stored Provider on each call and passes it to the static injectMPresenter, which assigns the
 * field directly.
 */
package com.cyritro.mouserApplication.ui.newestproducts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewestProductsFragment_MembersInjector implements MembersInjector<NewestProductsFragment> {
  public final Provider<NewestProductsPresenter> mPresenterProvider;

  public NewestProductsFragment_MembersInjector(
      Provider<NewestProductsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewestProductsFragment> create(
      Provider<NewestProductsPresenter> mPresenterProvider) {
    return new NewestProductsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewestProductsFragment instance) {
    // Fetched once per injection; the fragment calls this from onCreateView, so each new view can
    // get a fresh presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NewestProductsFragment instance,
      NewestProductsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
