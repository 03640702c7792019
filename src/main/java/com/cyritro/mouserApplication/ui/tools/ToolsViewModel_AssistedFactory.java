/*
 * Builds ToolsViewModel instances that need a SavedStateHandle, given only at creation time, plus
 * three dependencies held as providers. The providers are stored when this factory is built, and
 * each create call reads all three again and combines them with the handle.
 */
package com.cyritro.mouserApplication.ui.tools;

import androidx.lifecycle.SavedStateHandle;

import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ToolsViewModel_AssistedFactory implements ToolsViewModel.Factory {
  public final Provider<CalculatorSource> calculatorSourceProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  @Inject
  public ToolsViewModel_AssistedFactory(Provider<CalculatorSource> calculatorSourceProvider,
      Provider<ScreenRecorder> screenRecorderProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider) {
    this.calculatorSourceProvider = calculatorSourceProvider;
    this.screenRecorderProvider = screenRecorderProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
  }

  @Override
  public ToolsViewModel create(SavedStateHandle handle) {
    // The handle goes first, followed by the calculator source, screen recorder and analytics
    // helper, matching ToolsViewModel's constructor.
    return new ToolsViewModel(handle, calculatorSourceProvider.get(), screenRecorderProvider.get(), googleAnalyticsHelperProvider.get());
  }
}
