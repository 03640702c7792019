/*
 * Builds NewestProductsPresenter objects from a PreferencesHelper provider and a ScreenRecorder
 * provider. Both providers are stored at construction, and each get() call reads them to create a
 * new presenter.
 */
package com.cyritro.mouserApplication.ui.newestproducts;

import com.cyritro.mouserApplication.data.local.PreferencesHelper;
import com.cyritro.mouserApplication.system.ScreenRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewestProductsPresenter_Factory implements Factory<NewestProductsPresenter> {
  public final Provider<PreferencesHelper> preferencesHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public NewestProductsPresenter_Factory(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  @Override
  public NewestProductsPresenter get() {
    // Arguments follow the presenter constructor's order: preferences helper, then screen
    // recorder.
    return new NewestProductsPresenter(preferencesHelperProvider.get(), screenRecorderProvider.get());
  }

  /**
   * Static shortcut equal to the constructor, returned as the Factory interface.
   */
  public static Factory<NewestProductsPresenter> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    return new NewestProductsPresenter_Factory(preferencesHelperProvider, screenRecorderProvider);
  }
}
