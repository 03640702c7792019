/*
 * Assigns a MainPresenter, taken from the stored provider, to the mainPresenter field of a
 * MainActivity.
 */
package com.cyritro.mouserApplication.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public final Provider<MainPresenter> mainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // One provider lookup per injectMembers call. Injecting the same activity again replaces the
    // presenter.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Static so a caller with a ready presenter can set the field without a provider.
   */
  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
