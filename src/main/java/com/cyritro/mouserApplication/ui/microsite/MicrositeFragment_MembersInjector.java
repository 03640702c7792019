/*
 * Gives a MicrositeFragment its presenter. injectMembers reads the stored Provider once per call
 * and hands the value to the static injectMicrositePresenter, which assigns the fragment's
 * micrositePresenter field.
 */
package com.cyritro.mouserApplication.ui.microsite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MicrositeFragment_MembersInjector implements MembersInjector<MicrositeFragment> {
  public final Provider<MicrositePresenter> micrositePresenterProvider;

  public MicrositeFragment_MembersInjector(Provider<MicrositePresenter> micrositePresenterProvider) {
    this.micrositePresenterProvider = micrositePresenterProvider;
  }

  public static MembersInjector<MicrositeFragment> create(
      Provider<MicrositePresenter> micrositePresenterProvider) {
    return new MicrositeFragment_MembersInjector(micrositePresenterProvider);
  }

  @Override
  public void injectMembers(MicrositeFragment instance) {
    // A new get() call on each injection, so repeated injection may replace the presenter the
    // fragment already holds.
    injectMicrositePresenter(instance, micrositePresenterProvider.get());
  }

  public static void injectMicrositePresenter(MicrositeFragment instance,
      MicrositePresenter micrositePresenter) {
    instance.micrositePresenter = micrositePresenter;
  }
}
