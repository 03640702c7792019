/*
 * Fills the presenter field of an AlphabeticalManufacturerFragment after the fragment exists. This
 * is done either through injectMembers, which pulls a presenter from the provider, or through the
 * static method, which takes one directly.
 */
package com.cyritro.mouserApplication.ui.alphabeticalmanufacturer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlphabeticalManufacturerFragment_MembersInjector
    implements MembersInjector<AlphabeticalManufacturerFragment> {
  public final Provider<AlphabeticalManufacturerPresenter>
      alphabeticalManufacturerPresenterProvider;

  public AlphabeticalManufacturerFragment_MembersInjector(
      Provider<AlphabeticalManufacturerPresenter> alphabeticalManufacturerPresenterProvider) {
    this.alphabeticalManufacturerPresenterProvider = alphabeticalManufacturerPresenterProvider;
  }

  @Override
  public void injectMembers(AlphabeticalManufacturerFragment instance) {
    // Fetches a presenter at each call, so injecting twice may replace the field with a different
    // instance, depending on how the provider is scoped.
    injectAlphabeticalManufacturerPresenter(
        instance, alphabeticalManufacturerPresenterProvider.get());
  }

  public static MembersInjector<AlphabeticalManufacturerFragment> create(
      Provider<AlphabeticalManufacturerPresenter> alphabeticalManufacturerPresenterProvider) {
    return new AlphabeticalManufacturerFragment_MembersInjector(
        alphabeticalManufacturerPresenterProvider);
  }

  public static void injectAlphabeticalManufacturerPresenter(
      AlphabeticalManufacturerFragment instance,
      AlphabeticalManufacturerPresenter alphabeticalManufacturerPresenter) {
    // Writes the field directly, so it must stay non-private and visible from this package.
    instance.alphabeticalManufacturerPresenter = alphabeticalManufacturerPresenter;
  }
}
