/*
 * Supplies ToolsViewModel_AssistedFactory instances for injection. Unlike the presenter factories,
 * get passes the three providers themselves instead of their values. No calculator source, screen
 * recorder or analytics helper is obtained until the resulting factory's create runs with a
 * SavedStateHandle.
 */
package com.cyritro.mouserApplication.ui.tools;

import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToolsViewModel_AssistedFactory_Factory implements Factory<ToolsViewModel_AssistedFactory> {
  public final Provider<CalculatorSource> calculatorSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public ToolsViewModel_AssistedFactory_Factory(
      Provider<CalculatorSource> calculatorSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.calculatorSourceProvider = calculatorSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public ToolsViewModel_AssistedFactory get() {
    // Each call builds a new assisted factory, but all of them share the same three provider
    // objects, so they draw on the same sources at create time.
    return new ToolsViewModel_AssistedFactory(calculatorSourceProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }

  public static Factory<ToolsViewModel_AssistedFactory> create(
      Provider<CalculatorSource> calculatorSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new ToolsViewModel_AssistedFactory_Factory(calculatorSourceProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
