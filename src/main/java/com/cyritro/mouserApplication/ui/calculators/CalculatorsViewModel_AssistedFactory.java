/*
 * Builds CalculatorsViewModel instances that need a SavedStateHandle supplied at runtime alongside
 * injected dependencies. The constructor keeps three providers rather than resolved objects, and
 * create combines the caller's handle with values pulled from those providers at the moment each
 * view model is made.
 */
package com.cyritro.mouserApplication.ui.calculators;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The {@link CalculatorsViewModel.Factory} implementation for {@link CalculatorsViewModel}.
 */
public final class CalculatorsViewModel_AssistedFactory implements CalculatorsViewModel.Factory {
  public final Provider<CalculatorSource> calculatorSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  @Inject
  public CalculatorsViewModel_AssistedFactory(Provider<CalculatorSource> calculatorSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.calculatorSourceProvider = calculatorSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CalculatorsViewModel create(SavedStateHandle handle) {
    // Each create call invokes get() on all three providers; the argument order must match the
    // CalculatorsViewModel constructor: handle, calculator source, screen recorder, analytics
    // helper.
    return new CalculatorsViewModel(handle, calculatorSourceProvider.get(),
        screenRecorderProvider.get(), analyticsHelperProvider.get());
  }
}
