/*
 * Provides WebViewModel_AssistedFactory instances, passing along the settings source and screen
 * recorder providers rather than their values. get builds a new assisted factory on every call
 * around the same two providers, so nothing is resolved until that factory's create runs. The
 * constructor and create here only store the providers.
 */
package com.cyritro.mouserApplication.ui.web;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewModel_AssistedFactory_Factory implements Factory<WebViewModel_AssistedFactory> {
  public final Provider<SettingsSource> settingsSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public WebViewModel_AssistedFactory_Factory(Provider<SettingsSource> settingsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.settingsSourceProvider = settingsSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  @Override
  public WebViewModel_AssistedFactory get() {
    return new WebViewModel_AssistedFactory(settingsSourceProvider, screenRecorderProvider);
  }

  public static Factory<WebViewModel_AssistedFactory> create(
      Provider<SettingsSource> settingsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    return new WebViewModel_AssistedFactory_Factory(settingsSourceProvider, screenRecorderProvider);
  }
}
