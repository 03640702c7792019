/*
 * Sets the presenter field of a SettingsFragment from a stored provider. The constructor or create
 * keeps the provider. Each injectMembers call then fetches one presenter from it and passes it to
 * the static setter, which callers can also use directly with a presenter built elsewhere.
 */
package com.cyritro.mouserApplication.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  public final Provider<SettingsPresenter> settingsPresenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> settingsPresenterProvider) {
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> settingsPresenterProvider) {
    return new SettingsFragment_MembersInjector(settingsPresenterProvider);
  }

  public static void injectSettingsPresenter(SettingsFragment instance,
      SettingsPresenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }
}
