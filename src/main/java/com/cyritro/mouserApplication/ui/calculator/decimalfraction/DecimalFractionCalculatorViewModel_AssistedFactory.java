/*
 * Builds DecimalFractionCalculatorViewModel instances, taking the SavedStateHandle at creation
 * time and the calculator, screen recorder and analytics helper from providers injected once. The
 * calculator provider is the ConversionCalculator binding named "DecimalFraction", so this view
 * model receives that conversion logic rather than the one bound for another calculator.
 */
package com.cyritro.mouserApplication.ui.calculator.decimalfraction;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class DecimalFractionCalculatorViewModel_AssistedFactory implements DecimalFractionCalculatorViewModel.Factory {
  public final Provider<ConversionCalculator> calculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  @Inject
  public DecimalFractionCalculatorViewModel_AssistedFactory(
      @Named("DecimalFraction") Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.calculatorProvider = calculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public DecimalFractionCalculatorViewModel create(SavedStateHandle handle) {
    // Providers are called anew on each create, and the handle is passed as the first constructor
    // argument ahead of the three dependencies.
    return new DecimalFractionCalculatorViewModel(handle, calculatorProvider.get(), screenRecorderProvider.get(), analyticsHelperProvider.get());
  }
}
