/*
 * Sets the mPresenter field of a ScannerFragment from a provider, through injectMembers or through
 * the static injectMPresenter; since the field is written from this class, it must not become
 * private.
 */
package com.cyritro.mouserApplication.ui.scanner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerFragment_MembersInjector implements MembersInjector<ScannerFragment> {
  public final Provider<ScannerPresenter> mPresenterProvider;

  public ScannerFragment_MembersInjector(Provider<ScannerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScannerFragment> create(
      Provider<ScannerPresenter> mPresenterProvider) {
    return new ScannerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScannerFragment instance) {
    // Draws a fresh value from the provider for each injected fragment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ScannerFragment instance, ScannerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
