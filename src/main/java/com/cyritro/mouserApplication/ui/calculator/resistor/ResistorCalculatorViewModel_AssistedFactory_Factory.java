/*
 * Supplies ResistorCalculatorViewModel_AssistedFactory objects to the dependency graph through the
 * Factory interface. It keeps the three providers the assisted factory needs and forwards them
 * unchanged, so the calculator, screen recorder and analytics helper are fetched only later, when
 * a ViewModel is actually created. The static create method and the constructor build the same
 * object.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResistorCalculatorViewModel_AssistedFactory_Factory implements Factory<ResistorCalculatorViewModel_AssistedFactory> {
  public final Provider<ConversionCalculator> conversionCalculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public ResistorCalculatorViewModel_AssistedFactory_Factory(
      Provider<ConversionCalculator> conversionCalculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.conversionCalculatorProvider = conversionCalculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public ResistorCalculatorViewModel_AssistedFactory get() {
    // Each get call builds a new assisted factory and passes the providers themselves rather than
    // their values, so no dependency is resolved at this point.
    return new ResistorCalculatorViewModel_AssistedFactory(conversionCalculatorProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }

  public static Factory<ResistorCalculatorViewModel_AssistedFactory> create(
      Provider<ConversionCalculator> conversionCalculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    return new ResistorCalculatorViewModel_AssistedFactory_Factory(conversionCalculatorProvider, screenRecorderProvider, googleAnalyticsHelperProvider);
  }
}
