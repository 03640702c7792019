/*
 * Builds an OhmsCalculatorViewModel from a SavedStateHandle passed in at call time, plus three
 * injected dependencies. The constructor only stores the providers. Nothing is resolved until
 * create runs, and each call to create asks every provider again.
 */
package com.cyritro.mouserApplication.ui.calculator.ohms;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class OhmsCalculatorViewModel_AssistedFactory implements OhmsCalculatorViewModel.Factory {
  public final Provider<ConversionCalculator> conversionCalculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  @Inject
  public OhmsCalculatorViewModel_AssistedFactory(
      @Named("Ohms") Provider<ConversionCalculator> conversionCalculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.conversionCalculatorProvider = conversionCalculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OhmsCalculatorViewModel create(SavedStateHandle handle) {
    // The argument order must match the view model constructor: handle, calculator, recorder,
    // analytics helper.
    return new OhmsCalculatorViewModel(handle, conversionCalculatorProvider.get(), screenRecorderProvider.get(), analyticsHelperProvider.get());
  }
}
