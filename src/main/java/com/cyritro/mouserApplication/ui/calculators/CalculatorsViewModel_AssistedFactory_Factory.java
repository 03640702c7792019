/*
 * Dagger Factory that produces CalculatorsViewModel_AssistedFactory objects. It stores the same
 * three providers the assisted factory needs and passes them through unchanged, so the
 * dependencies are resolved only when the assisted factory's own create runs.
 */
package com.cyritro.mouserApplication.ui.calculators;

import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculatorsViewModel_AssistedFactory_Factory implements Factory<CalculatorsViewModel_AssistedFactory> {
  public final Provider<CalculatorSource> calculatorSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public CalculatorsViewModel_AssistedFactory_Factory(
      Provider<CalculatorSource> calculatorSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.calculatorSourceProvider = calculatorSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CalculatorsViewModel_AssistedFactory get() {
    // Providers are forwarded, not resolved, so this never calls any provider's get(); each call
    // still returns a new assisted factory.
    return new CalculatorsViewModel_AssistedFactory(calculatorSourceProvider, screenRecorderProvider, analyticsHelperProvider);
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as a Factory.
   */
  public static Factory<CalculatorsViewModel_AssistedFactory> create(
      Provider<CalculatorSource> calculatorSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new CalculatorsViewModel_AssistedFactory_Factory(calculatorSourceProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
