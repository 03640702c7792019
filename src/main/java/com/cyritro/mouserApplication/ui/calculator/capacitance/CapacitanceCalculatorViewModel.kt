/*
 * Holds capacitance conversion state by handing every field edit to a ConversionCalculator
 * injected under the name Capacitance. Construction reports the screen to analytics, and the
 * nested Factory lets injection build instances with a SavedStateHandle.
 */
package com.cyritro.mouserApplication.ui.calculator.capacitance

import androidx.lifecycle.SavedStateHandle
import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory
import javax.inject.Named

class CapacitanceCalculatorViewModel(
                                      savedStateHandle: SavedStateHandle,
                                      @Named("Capacitance") private val conversionCalculator: ConversionCalculator,
                                      private val screenRecorder: ScreenRecorder,
                                      private val analyticsHelper: GoogleAnalyticsHelper): BaseCalculatorViewModel(savedStateHandle){

    init{
        // Runs once per view model instance, not on each fragment view recreation that reuses it.
        screenRecorder.setScreenName("Calculator - Capacitance Conversion")
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Capacitance Conversion")
    }

    interface Factory : SavedStateVDCFactory<CapacitanceCalculatorViewModel>

    /**
     * The converter's result replaces the whole field-value state, not just the edited field.
     */
    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {
        _fieldValues.value = conversionCalculator.convert(calculatorFields, calculatorFieldType, value)
    }
}
