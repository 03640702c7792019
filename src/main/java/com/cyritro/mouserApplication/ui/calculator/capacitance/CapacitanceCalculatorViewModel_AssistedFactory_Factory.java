/*
 * Dagger factory for CapacitanceCalculatorViewModel_AssistedFactory. get hands the three Provider
 * objects, not their values, to a new assisted factory, so no calculator, recorder or analytics
 * helper is resolved until that factory's create builds a view model. The static create just calls
 * the constructor with the same providers.
 */
package com.cyritro.mouserApplication.ui.calculator.capacitance;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapacitanceCalculatorViewModel_AssistedFactory_Factory implements Factory<CapacitanceCalculatorViewModel_AssistedFactory> {
  /**
   * No name qualifier here: whichever ConversionCalculator provider the caller passes is forwarded
   * unchanged.
   */
  public final Provider<ConversionCalculator> calculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public CapacitanceCalculatorViewModel_AssistedFactory_Factory(
      Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.calculatorProvider = calculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CapacitanceCalculatorViewModel_AssistedFactory get() {
    // A new assisted factory per get call, holding the same provider references as this one.
    return new CapacitanceCalculatorViewModel_AssistedFactory(
        calculatorProvider,
        screenRecorderProvider,
        analyticsHelperProvider);
  }

  public static Factory<CapacitanceCalculatorViewModel_AssistedFactory> create(
      Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new CapacitanceCalculatorViewModel_AssistedFactory_Factory(
        calculatorProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
