/*
 * Produces SummaryPresenter instances from three stored providers: analytics helper, screen
 * recorder and settings source. The constructor and create only keep the providers. Each get call
 * resolves all three and hands them to the presenter constructor, so if any provider fails to
 * supply a value, no presenter is built.
 */
package com.cyritro.mouserApplication.ui.summary;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryPresenter_Factory implements Factory<SummaryPresenter> {
  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public SummaryPresenter_Factory(Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public SummaryPresenter get() {
    // Java evaluates the arguments left to right, so a failure in the screen recorder provider
    // comes after the analytics helper has already been obtained.
    return new SummaryPresenter(googleAnalyticsHelperProvider.get(), screenRecorderProvider.get(), settingsSourceProvider.get());
  }

  public static Factory<SummaryPresenter> create(
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    return new SummaryPresenter_Factory(googleAnalyticsHelperProvider, screenRecorderProvider, settingsSourceProvider);
  }
}
