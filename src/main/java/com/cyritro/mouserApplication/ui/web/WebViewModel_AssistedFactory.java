/*
 * Creates WebViewModel instances from a SavedStateHandle given at creation time, plus a settings
 * source and screen recorder read from stored providers. Each create call reads both providers
 * again, so whether view models share these objects depends on the providers' bindings.
 */
package com.cyritro.mouserApplication.ui.web;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;

import javax.inject.Inject;
import javax.inject.Provider;

public final class WebViewModel_AssistedFactory implements WebViewModel.Factory {
  public final Provider<SettingsSource> settingsSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  @Inject
  public WebViewModel_AssistedFactory(Provider<SettingsSource> settingsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.settingsSourceProvider = settingsSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  @Override
  public WebViewModel create(SavedStateHandle savedStateHandle) {
    return new WebViewModel(savedStateHandle, settingsSourceProvider.get(), screenRecorderProvider.get());
  }
}
