/*
 * Backs the volume conversion screen: construction sets the screen name and sends analytics
 * dimensions, and each field edit is run through the injected VolumeMass conversion calculator.
 */
package com.cyritro.mouserApplication.ui.calculator.volumemass

import androidx.lifecycle.SavedStateHandle
import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory
import javax.inject.Named

class VolumeMassCalculatorViewModel(
    savedStateHandle: SavedStateHandle,
    @Named("VolumeMass") val conversionCalculator: ConversionCalculator,
    val screenRecorder: ScreenRecorder,
    val analyticsHelper: GoogleAnalyticsHelper
) : BaseCalculatorViewModel(savedStateHandle) {

    init {
        screenRecorder.setScreenName("Calculator - Volume and Mass Conversion")
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Volume and Mass Conversion")
    }

    /**
     * Passes the inherited field list, the edited unit and its raw text to convert, then replaces
     * the whole exposed value set with the result, so every field is recomputed from one edit.
     */
    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {
        _fieldValues.value = conversionCalculator.convert(calculatorFields, calculatorFieldType, value)
    }

    interface Factory : SavedStateVDCFactory<VolumeMassCalculatorViewModel>
}
