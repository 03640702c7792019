/*
 * Creates AlphabeticalManufacturerPresenter instances from an analytics helper and a screen
 * recorder drawn from their providers, with create as a static shortcut to the constructor.
 */
package com.cyritro.mouserApplication.ui.alphabeticalmanufacturer;

import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlphabeticalManufacturerPresenter_Factory
    implements Factory<AlphabeticalManufacturerPresenter> {
  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  /**
   * Typed as the ScreenRecorder abstraction, so whichever implementation is bound to that type is
   * supplied.
   */
  public final Provider<ScreenRecorder> screenRecorderProvider;

  public AlphabeticalManufacturerPresenter_Factory(
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  @Override
  public AlphabeticalManufacturerPresenter get() {
    // Both dependencies are fetched anew and a new presenter built on every call; the argument
    // order must match the presenter's constructor, analytics helper first.
    return new AlphabeticalManufacturerPresenter(
        googleAnalyticsHelperProvider.get(), screenRecorderProvider.get());
  }

  public static Factory<AlphabeticalManufacturerPresenter> create(
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {
    return new AlphabeticalManufacturerPresenter_Factory(
        googleAnalyticsHelperProvider, screenRecorderProvider);
  }
}
