/*
 * Dagger factory that produces BtuCalculatorViewModel_AssistedFactory instances. It does not
 * resolve its providers; get passes the three Provider objects themselves to the assisted factory,
 * which defers calling them until a view model is created.
 */
package com.cyritro.mouserApplication.ui.calculator.btu;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BtuCalculatorViewModel_AssistedFactory_Factory implements Factory<BtuCalculatorViewModel_AssistedFactory> {
  /**
   * The name qualifier on the calculator binding sits on the assisted factory's constructor; this
   * class takes whatever ConversionCalculator provider the caller supplies.
   */
  public final Provider<ConversionCalculator> calculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public BtuCalculatorViewModel_AssistedFactory_Factory(
      Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.calculatorProvider = calculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public BtuCalculatorViewModel_AssistedFactory get() {
    // Passing providers rather than values keeps dependency lookup lazy: nothing is built until
    // the assisted factory's create runs.
    return new BtuCalculatorViewModel_AssistedFactory(
        calculatorProvider,
        screenRecorderProvider,
        analyticsHelperProvider);
  }

  public static Factory<BtuCalculatorViewModel_AssistedFactory> create(
      Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new BtuCalculatorViewModel_AssistedFactory_Factory(
        calculatorProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
