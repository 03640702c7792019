/*
 * Supplies a scanner product fragment with its presenter through Dagger. The constructor and
 * create only store a provider. When injectMembers runs, it takes one presenter from that provider
 * and passes it to the static helper, which assigns the fragment's field directly. That field
 * therefore has to be visible from this package.
 */
package com.cyritro.mouserApplication.ui.scannerproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannerProductFragment_MembersInjector implements MembersInjector<ScannerProductFragment> {
  public final Provider<ScannerProductPresenter> scannerProductPresenterProvider;

  public ScannerProductFragment_MembersInjector(
      Provider<ScannerProductPresenter> scannerProductPresenterProvider) {
    this.scannerProductPresenterProvider = scannerProductPresenterProvider;
  }

  public static MembersInjector<ScannerProductFragment> create(
      Provider<ScannerProductPresenter> scannerProductPresenterProvider) {
    return new ScannerProductFragment_MembersInjector(scannerProductPresenterProvider);
  }

  @Override
  public void injectMembers(ScannerProductFragment instance) {
    // The provider is asked on every call, so a second injection of the same fragment overwrites
    // the presenter it received first.
    injectScannerProductPresenter(instance, scannerProductPresenterProvider.get());
  }

  /**
   * No null check is done; whatever presenter is passed in, null included, becomes the fragment's
   * field value.
   */
  public static void injectScannerProductPresenter(ScannerProductFragment instance,
      ScannerProductPresenter scannerProductPresenter) {
    instance.scannerProductPresenter = scannerProductPresenter;
  }
}
