/*
 * Supplies a ManufacturerListFragment with its presenter. The injector keeps one Provider, and
 * injectMembers asks it for a presenter and passes the result to the static injectPresenter, which
 * writes the fragment's field directly.
 */
package com.cyritro.mouserApplication.ui.manufacturer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManufacturerListFragment_MembersInjector implements MembersInjector<ManufacturerListFragment> {
  public final Provider<ManufacturerListPresenter> presenterProvider;

  public ManufacturerListFragment_MembersInjector(Provider<ManufacturerListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ManufacturerListFragment> create(Provider<ManufacturerListPresenter> presenterProvider) {
    return new ManufacturerListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ManufacturerListFragment instance) {
    // Calls get() again on every injection, so each fragment instance receives whatever object the
    // provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ManufacturerListFragment instance,
      ManufacturerListPresenter presenter) {
    // The field is assigned directly, so it must not be private.
    instance.presenter = presenter;
  }
}
