/*
 * Factory that produces a GoogleAnalyticsHelper. It pulls an Application and a SettingsSource from
 * its providers and passes them to AnalyticsModule.providesGoogleAnalyticsHelper. The module and
 * both providers are final fields set once in the constructor, and the factory keeps no instance
 * of its own between calls.
 */
package com.cyritro.mouserApplication.injection.module;

import android.app.Application;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory implements Factory<GoogleAnalyticsHelper> {
  public final AnalyticsModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  @Override
  public GoogleAnalyticsHelper get() {
    // Both dependencies are fetched on every call, so each call sets up a new Tracker and helper.
    // A null result from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesGoogleAnalyticsHelper(applicationProvider.get(), settingsSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleAnalyticsHelper> create(
      AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    return new AnalyticsModule_ProvidesGoogleAnalyticsHelperFactory(module, applicationProvider, settingsSourceProvider);
  }
}
