/*
 * Creates CapacitanceCalculatorViewModel instances from a SavedStateHandle given at creation plus
 * three injected dependencies. Its calculator provider is the ConversionCalculator bound under the
 * name "Capacitance", which is what sets it apart from the other calculator factories that take
 * the same provider types.
 */
package com.cyritro.mouserApplication.ui.calculator.capacitance;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class CapacitanceCalculatorViewModel_AssistedFactory implements CapacitanceCalculatorViewModel.Factory {
  public final Provider<ConversionCalculator> calculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  @Inject
  public CapacitanceCalculatorViewModel_AssistedFactory(
      @Named("Capacitance") Provider<ConversionCalculator> calculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.calculatorProvider = calculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CapacitanceCalculatorViewModel create(SavedStateHandle handle) {
    // All three providers are resolved on every create call, so dependency lifetimes follow their
    // bindings; the handle is the first constructor argument.
    return new CapacitanceCalculatorViewModel(handle, calculatorProvider.get(), screenRecorderProvider.get(), analyticsHelperProvider.get());
  }
}
