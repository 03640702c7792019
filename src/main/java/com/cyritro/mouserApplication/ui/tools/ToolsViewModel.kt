/*
 * Holds the calculator list for the tools screen and emits one-shot navigation events to the
 * hosting fragment. The chosen calculator is kept in the SavedStateHandle under
 * "selected_calculator", so it outlives process recreation. Construction loads the list and
 * records the screen name for recording and analytics. setDeviceType decides the first navigation:
 * with no saved selection it requests the list, and on tablets it also selects the first
 * calculator.
 */
package com.cyritro.mouserApplication.ui.tools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cyritro.mouserApplication.data.local.calculators.CalculatorSource
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.util.Event
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

class ToolsViewModel(
    val savedState: SavedStateHandle,
    private val calculatorSource: CalculatorSource,
    private val screenRecorder: ScreenRecorder,
    private val analyticsHelper: GoogleAnalyticsHelper
) : ViewModel() {

    private val calculators = MutableLiveData<List<Calculator>>()

    private val navigateToCalculators = MutableLiveData<Event<Unit>>()
    private val navigateToCalculator = MutableLiveData<Event<Calculator>>()

    /**
     * Null on a fresh start; setDeviceType treats null as "nothing chosen yet".
     */
    var selectedCalculator = savedState.get<Calculator>("selected_calculator")

    init {
        calculators.value = calculatorSource.calculators

        screenRecorder.setScreenName("Calculator Listing")
        analyticsHelper.sendCustomDimenstions("Calculator Listing", "Tools")
    }

    /**
     * Updates the field and saved state before emitting, so a restored view model sees the same
     * choice.
     */
    fun calculatorClicked(calculator: Calculator) {
        selectedCalculator = calculator
        savedState.set("selected_calculator", calculator)
        navigateToCalculator.value = Event(calculator)
    }

    fun getCalculators(): LiveData<List<Calculator>> {
        return calculators
    }

    fun getNavigateToCalculator(): LiveData<Event<Calculator>> {
        return navigateToCalculator
    }

    fun getNavigateToCalculators(): LiveData<Event<Unit>> {
        return navigateToCalculators
    }

    /**
     * Example: on a tablet's first launch this emits the list event and then opens the first
     * calculator. On a phone it emits only the list event. When a selection was restored, it emits
     * nothing.
     */
    fun setDeviceType(isTablet: Boolean) {
        if (selectedCalculator == null) {
            navigateToCalculators.value = Event(Unit)
        }

        if (isTablet && selectedCalculator == null) {
            // If the list value is null, no calculator is selected automatically.
            calculators.value?.let {
                val firstCalculator = it.first()
                calculatorClicked(firstCalculator)
            }
        }
    }

    interface Factory : SavedStateVDCFactory<ToolsViewModel>

    companion object
}
