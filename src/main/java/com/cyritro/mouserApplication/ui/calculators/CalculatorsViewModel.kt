/*
 * Holds the calculator list, read from CalculatorSource once at construction, and exposes it as
 * read-only LiveData.
 */
package com.cyritro.mouserApplication.ui.calculators

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

class CalculatorsViewModel(
    savedStateHandle: SavedStateHandle,
    private val calculatorSource: CalculatorSource,
    private val screenRecorder: ScreenRecorder,
    analyticsHelper: GoogleAnalyticsHelper
) : ViewModel() {
  interface Factory : SavedStateVDCFactory<CalculatorsViewModel>

  private val calculators = MutableLiveData<List<Calculator>>()
  /**
   * Typed as LiveData so callers can observe the list but cannot set it.
   */
  fun getCalculators(): LiveData<List<Calculator>> = calculators

  init {
    // Set synchronously, so the first observer gets the list at once. Nothing shown updates it
    // afterwards.
    calculators.value = calculatorSource.calculators
  }

}
