/*
 * Length ViewModel that records the screen name and sends analytics dimensions once, when it is
 * created. It then turns each field edit into new field values by way of the ConversionCalculator
 * named "Length".
 */
package com.cyritro.mouserApplication.ui.calculator.length

import androidx.lifecycle.SavedStateHandle
import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory
import javax.inject.Named

class LengthCalculatorViewModel(
        savedStateHandle: SavedStateHandle,
        @param:Named("Length") private val conversionCalculator: ConversionCalculator,
        private val screenRecorder: ScreenRecorder,
        private val analyticsHelper: GoogleAnalyticsHelper
) : BaseCalculatorViewModel(savedStateHandle) {

    init {
        screenRecorder.setScreenName("Calculator - Length Conversion")
        analyticsHelper.sendCustomDimenstions(
            "Calculator",
            "Tools",
            "Length Conversion"
        )
    }

    /**
     * Hands the converter every field, the unit of the field that was edited and its raw text,
     * then publishes whatever the converter returns as the new _fieldValues.
     */
    override fun calculatorFieldChanged(
        value: String,
        calculatorFieldType: CalculatorFieldType
    ) {
        _fieldValues.value = conversionCalculator.convert(calculatorFields, calculatorFieldType, value)
    }

    interface Factory : SavedStateVDCFactory<LengthCalculatorViewModel>
}
