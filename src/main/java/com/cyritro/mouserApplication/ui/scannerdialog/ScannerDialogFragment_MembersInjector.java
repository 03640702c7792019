/*
 * Supplies a scanner dialog fragment with its presenter through Dagger. The constructor and create
 * only store a provider of the presenter. When injectMembers runs, it takes one presenter from
 * that provider and passes it to the static helper, which writes it straight into the fragment's
 * field. That field therefore has to be visible from this package.
 */
package com.cyritro.mouserApplication.ui.scannerdialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerDialogFragment_MembersInjector implements MembersInjector<ScannerDialogFragment> {
  public final Provider<ScannerDialogPresenter> scannerDialogPresenterProvider;

  public ScannerDialogFragment_MembersInjector(
      Provider<ScannerDialogPresenter> scannerDialogPresenterProvider) {
    this.scannerDialogPresenterProvider = scannerDialogPresenterProvider;
  }

  public static MembersInjector<ScannerDialogFragment> create(
      Provider<ScannerDialogPresenter> scannerDialogPresenterProvider) {
    return new ScannerDialogFragment_MembersInjector(scannerDialogPresenterProvider);
  }

  @Override
  public void injectMembers(ScannerDialogFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice replaces its
    // presenter with whatever the provider returns the second time.
    injectScannerDialogPresenter(instance, scannerDialogPresenterProvider.get());
  }

  /**
   * Static, so other injectors can set this field without holding a provider. There is no null
   * check, so a null presenter is stored as given.
   */
  public static void injectScannerDialogPresenter(ScannerDialogFragment instance,
      ScannerDialogPresenter scannerDialogPresenter) {
    instance.scannerDialogPresenter = scannerDialogPresenter;
  }
}
