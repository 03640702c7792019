/*
 * Sets the product tab fragment's mPresenter field from a provider of the concrete presenter.
 * injectMembers calls get once for each fragment and hands the result to the static
 * injectMPresenter, which assigns the field directly, so mPresenter has to stay visible from this
 * package.
 */
package com.cyritro.mouserApplication.ui.producttab;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the concrete ProductTabPresenterImpl, matching the fragment's field type rather than
 * the ProductTabPresenter interface.
 */
public final class ProductTabFragment_MembersInjector implements MembersInjector<ProductTabFragment> {
  public final Provider<ProductTabPresenterImpl> productTabPresenterProvider;

  public ProductTabFragment_MembersInjector(
      Provider<ProductTabPresenterImpl> productTabPresenterProvider) {
    this.productTabPresenterProvider = productTabPresenterProvider;
  }

  public static MembersInjector<ProductTabFragment> create(
      Provider<ProductTabPresenterImpl> productTabPresenterProvider) {
    return new ProductTabFragment_MembersInjector(productTabPresenterProvider);
  }

  @Override
  public void injectMembers(ProductTabFragment instance) {
    // A new get call runs for every fragment injected; whether that yields a shared presenter is
    // up to the provider.
    injectMPresenter(instance, productTabPresenterProvider.get());
  }

  public static void injectMPresenter(ProductTabFragment instance,
      ProductTabPresenterImpl mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
