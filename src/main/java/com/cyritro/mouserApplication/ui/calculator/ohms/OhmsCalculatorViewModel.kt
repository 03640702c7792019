/*
 * Holds the Ohm's law calculator state. Each field edit is stored in the base class's field
 * values. Calculation becomes possible once more than one entry of calculatorFields is non-blank.
 * calculate replaces the field values with the output of the injected "Ohms" ConversionCalculator.
 * The enabled flag is kept in the SavedStateHandle, and a reset clears it.
 */
package com.cyritro.mouserApplication.ui.calculator.ohms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import javax.inject.Named

class OhmsCalculatorViewModel @AssistedInject constructor(
        @Assisted private val savedStateHandle: SavedStateHandle,
        @Named("Ohms") private val conversionCalculator: ConversionCalculator,
        private val screenRecorder: ScreenRecorder,
        private val analyticsHelper: GoogleAnalyticsHelper) : BaseCalculatorViewModel(savedStateHandle) {

    /**
     * Runs once, when the view model is built, so the screen name and analytics dimensions are
     * sent then and not on each new fragment view.
     */
    init {
        screenRecorder.setScreenName(OHMS_CALCULATOR_SCREEN_NAME)
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Ohm's Law")
    }

    /**
     * Starts as false when the handle has no saved value under this key.
     */
    private val _calculateEnabled: MutableLiveData<Boolean> = savedStateHandle.getLiveData<Boolean>(KEY_CALCULATE_ENABLED, false)

    val calculateEnabled: LiveData<Boolean>
        get() = _calculateEnabled

    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {
        (_fieldValues.value as MutableMap<CalculatorFieldType, String>?)?.set(calculatorFieldType, value)
        val fields = calculatorFields.filter { kv ->
            kv.value.isNotBlank()
        }
        // For example, voltage 12 and resistance 4 enable it, while voltage alone does not.
        _calculateEnabled.value = fields.size > 1
    }

    fun calculate() {
        _fieldValues.value = conversionCalculator.convert(calculatorFields)
    }

    override fun resetClicked() {
        super.resetClicked()
        _calculateEnabled.value = false
    }

    @AssistedInject.Factory
    interface Factory : SavedStateVDCFactory<OhmsCalculatorViewModel>

    companion object {
        private const val OHMS_CALCULATOR_SCREEN_NAME = "Calculator - Ohm's Law"
        private const val KEY_CALCULATE_ENABLED = "calculate_enabled"
    }
}
