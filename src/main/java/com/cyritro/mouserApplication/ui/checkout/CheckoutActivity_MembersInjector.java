/*
 * Fills a CheckoutActivity's two injectable fields, the checkout presenter and the screen
 * recorder, each from its own provider. injectMembers fetches the presenter first and the recorder
 * second. Each static inject method sets one field and can be used alone when an instance is
 * already in hand.
 */
package com.cyritro.mouserApplication.ui.checkout;

import com.cyritro.mouserApplication.system.ScreenRecorder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  public final Provider<CheckoutPresenter> presenterProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public CheckoutActivity_MembersInjector(Provider<CheckoutPresenter> presenterProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.presenterProvider = presenterProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<CheckoutPresenter> presenterProvider, Provider<ScreenRecorder> screenRecorderProvider) {
    return new CheckoutActivity_MembersInjector(presenterProvider, screenRecorderProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    injectCheckoutPresenter(instance, presenterProvider.get());
    injectScreenRecorder(instance, screenRecorderProvider.get());
  }

  /**
   * A plain field assignment with no checks, so a null value is stored as it is.
   */
  public static void injectCheckoutPresenter(CheckoutActivity instance, CheckoutPresenter checkoutPresenter) {
    instance.checkoutPresenter = checkoutPresenter;
  }

  public static void injectScreenRecorder(CheckoutActivity instance,
      ScreenRecorder screenRecorder) {
    instance.screenRecorder = screenRecorder;
  }
}
