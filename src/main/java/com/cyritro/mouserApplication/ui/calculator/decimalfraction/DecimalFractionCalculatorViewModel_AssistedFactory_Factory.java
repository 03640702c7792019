/*
 * Dagger factory that yields DecimalFractionCalculatorViewModel_AssistedFactory objects. get
 * forwards its three Provider references unresolved to a new assisted factory, deferring every
 * dependency lookup until that factory builds a view model from a SavedStateHandle. The static
 * create is equivalent to calling the constructor with the same arguments.
 */
package com.cyritro.mouserApplication.ui.calculator.decimalfraction;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DecimalFractionCalculatorViewModel_AssistedFactory_Factory implements Factory<DecimalFractionCalculatorViewModel_AssistedFactory> {
  /**
   * Carries no name qualifier: whichever ConversionCalculator provider the caller supplies is
   * forwarded as is, and the "DecimalFraction" name is applied on the assisted factory's
   * constructor.
   */
  public final Provider<ConversionCalculator> calculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  public DecimalFractionCalculatorViewModel_AssistedFactory_Factory(
      Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.calculatorProvider = calculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public DecimalFractionCalculatorViewModel_AssistedFactory get() {
    // Each get returns a distinct assisted factory, but all of them share these provider
    // references.
    return new DecimalFractionCalculatorViewModel_AssistedFactory(
        calculatorProvider,
        screenRecorderProvider,
        analyticsHelperProvider);
  }

  public static Factory<DecimalFractionCalculatorViewModel_AssistedFactory> create(
      Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new DecimalFractionCalculatorViewModel_AssistedFactory_Factory(
        calculatorProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
