/*
 * Creates WeightCalculatorViewModel instances by pairing a caller-supplied SavedStateHandle with
 * three provider-backed dependencies. The constructor only keeps the providers, and their values
 * are fetched inside create.
 */
package com.cyritro.mouserApplication.ui.calculator.weight;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class WeightCalculatorViewModel_AssistedFactory implements WeightCalculatorViewModel.Factory {
  public final Provider<ConversionCalculator> conversionCalculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  /**
   * The Weight name picks the weight ConversionCalculator binding out of the several named ones.
   */
  @Inject
  public WeightCalculatorViewModel_AssistedFactory(
      @Named("Weight") Provider<ConversionCalculator> conversionCalculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.conversionCalculatorProvider = conversionCalculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public WeightCalculatorViewModel create(SavedStateHandle handle) {
    // Calls get on each provider for every new ViewModel and passes the results after the handle,
    // in the constructor's order.
    return new WeightCalculatorViewModel(handle, conversionCalculatorProvider.get(), screenRecorderProvider.get(), googleAnalyticsHelperProvider.get());
  }
}
