/*
 * Builds SettingsPresenter instances on demand from three providers kept since construction. Each
 * get call asks every provider for a value and passes the three results to the presenter
 * constructor, so whether presenters share a source or recorder depends on how each provider is
 * bound.
 */
package com.cyritro.mouserApplication.ui.settings;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  public final Provider<SettingsSource> settingsSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public SettingsPresenter_Factory(Provider<SettingsSource> settingsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.settingsSourceProvider = settingsSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Arguments follow the SettingsPresenter constructor order: settings source, screen recorder,
    // then analytics helper. A null provider fails here with a NullPointerException, not when the
    // factory is built.
    return new SettingsPresenter(settingsSourceProvider.get(), screenRecorderProvider.get(), googleAnalyticsHelperProvider.get());
  }

  public static Factory<SettingsPresenter> create(Provider<SettingsSource> settingsSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new SettingsPresenter_Factory(settingsSourceProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
