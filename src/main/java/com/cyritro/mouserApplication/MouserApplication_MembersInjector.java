/*
 * Sets MouserApplication's two injected fields from two providers. The constructor, or create,
 * stores the providers; injectMembers takes one value from each provider and passes it to the
 * matching static setter. Those setters can also be called alone with values already in hand.
 */
package com.cyritro.mouserApplication;

import com.cyritro.mouserApplication.data.local.settings.SettingsSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes MouserApplication's two injected fields directly, so neither may be private.
 */
public final class MouserApplication_MembersInjector implements MembersInjector<MouserApplication> {
  public final Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider;

  public final Provider<SettingsSource> settingsSourceProvider;

  public MouserApplication_MembersInjector(
      Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    this.applicationLifecycleObserverProvider = applicationLifecycleObserverProvider;
    this.settingsSourceProvider = settingsSourceProvider;
  }

  public static MembersInjector<MouserApplication> create(
      Provider<ApplicationLifecycleObserver> applicationLifecycleObserverProvider,
      Provider<SettingsSource> settingsSourceProvider) {
    return new MouserApplication_MembersInjector(applicationLifecycleObserverProvider, settingsSourceProvider);
  }

  @Override
  public void injectMembers(MouserApplication instance) {
    // The observer is fetched and set before the settings source. Each call asks both providers
    // again, so whether the same instances come back depends on how the providers are scoped.
    injectApplicationLifecycleObserver(instance, applicationLifecycleObserverProvider.get());
    injectSettingsSource(instance, settingsSourceProvider.get());
  }

  /**
   * Works without a provider, for a caller that already holds the observer.
   */
  public static void injectApplicationLifecycleObserver(MouserApplication instance,
      ApplicationLifecycleObserver applicationLifecycleObserver) {
    instance.applicationLifecycleObserver = applicationLifecycleObserver;
  }

  public static void injectSettingsSource(MouserApplication instance,
      SettingsSource settingsSource) {
    instance.settingsSource = settingsSource;
  }
}
