/*
 * Fills a PopularManufacturerFragment's presenter field. injectMembers takes a
 * PopularManufacturerPresenter from the stored provider and passes it to the static helper, which
 * does the assignment; the helper can also be called on its own with a presenter already in hand.
 */
package com.cyritro.mouserApplication.ui.popularmanufacturer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopularManufacturerFragment_MembersInjector implements MembersInjector<PopularManufacturerFragment> {
  public final Provider<PopularManufacturerPresenter> popularManufacturerPresenterProvider;

  public PopularManufacturerFragment_MembersInjector(
      Provider<PopularManufacturerPresenter> popularManufacturerPresenterProvider) {
    this.popularManufacturerPresenterProvider = popularManufacturerPresenterProvider;
  }

  public static MembersInjector<PopularManufacturerFragment> create(
      Provider<PopularManufacturerPresenter> popularManufacturerPresenterProvider) {
    return new PopularManufacturerFragment_MembersInjector(popularManufacturerPresenterProvider);
  }

  @Override
  public void injectMembers(PopularManufacturerFragment instance) {
    injectPopularManufacturerPresenter(instance, popularManufacturerPresenterProvider.get());
  }

  public static void injectPopularManufacturerPresenter(PopularManufacturerFragment instance,
      PopularManufacturerPresenter popularManufacturerPresenter) {
    // The value is assigned straight into the field, so the fragment's
    // popularManufacturerPresenter must be visible from this package; any earlier value is
    // overwritten.
    instance.popularManufacturerPresenter = popularManufacturerPresenter;
  }
}
