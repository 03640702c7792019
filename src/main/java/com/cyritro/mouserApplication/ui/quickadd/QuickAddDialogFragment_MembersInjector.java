/*
 * Fills the quickAddPresenter field of a QuickAddDialogFragment, either from the stored provider
 * through injectMembers or from a presenter already in hand through the static
 * injectQuickAddPresenter.
 */
package com.cyritro.mouserApplication.ui.quickadd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAddDialogFragment_MembersInjector implements MembersInjector<QuickAddDialogFragment> {
  public final Provider<QuickAddPresenter> quickAddPresenterProvider;

  public QuickAddDialogFragment_MembersInjector(
      Provider<QuickAddPresenter> quickAddPresenterProvider) {
    this.quickAddPresenterProvider = quickAddPresenterProvider;
  }

  public static MembersInjector<QuickAddDialogFragment> create(
      Provider<QuickAddPresenter> quickAddPresenterProvider) {
    return new QuickAddDialogFragment_MembersInjector(quickAddPresenterProvider);
  }

  @Override
  public void injectMembers(QuickAddDialogFragment instance) {
    // Draws a presenter from the provider on every call, so whether fragments share one depends on
    // the provider, not on this class.
    injectQuickAddPresenter(instance, quickAddPresenterProvider.get());
  }

  public static void injectQuickAddPresenter(QuickAddDialogFragment instance,
      QuickAddPresenter quickAddPresenter) {
    instance.quickAddPresenter = quickAddPresenter;
  }
}
