/*
 * Fills ProductListFragment's mPresenter with a ProductListPresenterImpl taken from the stored
 * provider. injectMembers does this through the static injectMPresenter, which can also be called
 * directly.
 */
package com.cyritro.mouserApplication.ui.productlisting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  public final Provider<ProductListPresenterImpl> productListPresenterProvider;

  public ProductListFragment_MembersInjector(
      Provider<ProductListPresenterImpl> productListPresenterProvider) {
    this.productListPresenterProvider = productListPresenterProvider;
  }

  public static MembersInjector<ProductListFragment> create(
      Provider<ProductListPresenterImpl> productListPresenterProvider) {
    return new ProductListFragment_MembersInjector(productListPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListFragment instance) {
    injectMPresenter(instance, productListPresenterProvider.get());
  }

  public static void injectMPresenter(ProductListFragment instance,
      ProductListPresenterImpl mPresenter) {
    // ProductListFragment uses mPresenter from init() onward, so injection must happen before that
    // point, as its onCreateView does.
    instance.mPresenter = mPresenter;
  }
}
