/*
 * Fills two fields of a WebFragment, its view model factory and its screen recorder, each from its
 * own provider stored at construction. injectMembers sets the view model factory first and the
 * screen recorder second, taking one value from each provider per call.
 */
package com.cyritro.mouserApplication.ui.web;

import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  public final Provider<ViewModelFactory.Factory> viewModelFactoryProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public WebFragment_MembersInjector(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  @Override
  public void injectMembers(WebFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectScreenRecorder(instance, screenRecorderProvider.get());
  }

  public static MembersInjector<WebFragment> create(
      Provider<ViewModelFactory.Factory> viewModelFactoryProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    return new WebFragment_MembersInjector(viewModelFactoryProvider, screenRecorderProvider);
  }

  /**
   * Each setter assigns one field directly, so both fields must stay non-private in this package.
   * Either setter can be called on its own to set only that field.
   */
  public static void injectViewModelFactory(WebFragment instance,
      ViewModelFactory.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectScreenRecorder(WebFragment instance, ScreenRecorder screenRecorder) {
    instance.screenRecorder = screenRecorder;
  }
}
