/*
 * A Dagger Factory that makes LengthCalculatorViewModel_AssistedFactory instances from three
 * providers. The constructor, or create, captures the providers. get passes the providers
 * themselves, not their values, into a new assisted factory. As a result, no dependency is
 * resolved until that factory's create is called.
 */
package com.cyritro.mouserApplication.ui.calculator.length;

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LengthCalculatorViewModel_AssistedFactory_Factory implements Factory<LengthCalculatorViewModel_AssistedFactory> {
  public final Provider<ConversionCalculator> conversionCalculatorProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> analyticsHelperProvider;

  /**
   * These parameters carry no qualifier. The caller must pass the provider bound under the name
   * "Length", because that is the one the assisted factory's constructor declares.
   */
  public LengthCalculatorViewModel_AssistedFactory_Factory(
      Provider<ConversionCalculator> conversionCalculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    this.conversionCalculatorProvider = conversionCalculatorProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public LengthCalculatorViewModel_AssistedFactory get() {
    // Each call returns a fresh assisted factory, and all of them share the same three providers.
    return new LengthCalculatorViewModel_AssistedFactory(conversionCalculatorProvider, screenRecorderProvider, analyticsHelperProvider);
  }

  /**
   * A static entry point that has the same effect as the constructor.
   */
  public static Factory<LengthCalculatorViewModel_AssistedFactory> create(
      Provider<ConversionCalculator> conversionCalculatorProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> analyticsHelperProvider) {
    return new LengthCalculatorViewModel_AssistedFactory_Factory(conversionCalculatorProvider, screenRecorderProvider, analyticsHelperProvider);
  }
}
