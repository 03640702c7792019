/*
 * View model for the BTU calculator: each field edit goes to the ConversionCalculator bound under
 * the name BTU, and the result replaces _fieldValues from BaseCalculatorViewModel. The
 * SavedStateHandle is passed through the assisted Factory at creation, while the converter, screen
 * recorder and analytics helper are injected.
 */
package com.cyritro.mouserApplication.ui.calculator.btu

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

class BtuCalculatorViewModel @AssistedInject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        @Named("BTU") private val conversionCalculator: ConversionCalculator,
        val screenRecorder: ScreenRecorder,
        val analyticsHelper: GoogleAnalyticsHelper)
    : BaseCalculatorViewModel(savedStateHandle) {

    @AssistedInject.Factory
    interface Factory : SavedStateVDCFactory<BtuCalculatorViewModel>

    init {
        /**
         * Runs once per view model instance, so a configuration change that keeps the instance
         * does not report the screen again.
         */
        screenRecorder.setScreenName("Calculator - BTU to Joules Conversion")
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "BTU to Joules Conversion")
    }

    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {
        _fieldValues.value = conversionCalculator.convert(calculatorFields, calculatorFieldType, value)
    }
}
