/*
 * Sets CartFragment's cartPresenter field from a stored provider. injectMembers fetches a
 * presenter and delegates to the static injectCartPresenter, which can also be called directly
 * with a ready presenter.
 */
package com.cyritro.mouserApplication.ui.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  public final Provider<CartPresenter> cartPresenterProvider;

  public CartFragment_MembersInjector(Provider<CartPresenter> cartPresenterProvider) {
    this.cartPresenterProvider = cartPresenterProvider;
  }

  public static MembersInjector<CartFragment> create(
      Provider<CartPresenter> cartPresenterProvider) {
    return new CartFragment_MembersInjector(cartPresenterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // One provider lookup per injected fragment.
    injectCartPresenter(instance, cartPresenterProvider.get());
  }

  public static void injectCartPresenter(CartFragment instance, CartPresenter cartPresenter) {
    instance.cartPresenter = cartPresenter;
  }
}
