/*
 * Builds a BtuCalculatorViewModel around a SavedStateHandle supplied at creation time, while the
 * calculator, screen recorder and analytics helper come from injected providers. The calculator
 * provider is the one bound under the name "BTU", so the view model gets that conversion
 * calculator rather than another ConversionCalculator binding.
 */
package com.cyritro.mouserApplication.ui.calculator.btu;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class BtuCalculatorViewModel_AssistedFactory implements BtuCalculatorViewModel.Factory {
  public final Provider<ConversionCalculator> calculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  @Inject
  public BtuCalculatorViewModel_AssistedFactory(
      @Named("BTU") Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.calculatorProvider = calculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public BtuCalculatorViewModel create(SavedStateHandle handle) {
    // Each create call resolves all three providers afresh, and the handle goes first in the
    // constructor's argument order.
    return new BtuCalculatorViewModel(handle, calculatorProvider.get(), screenRecorderProvider.get(), analyticsHelperProvider.get());
  }
}
