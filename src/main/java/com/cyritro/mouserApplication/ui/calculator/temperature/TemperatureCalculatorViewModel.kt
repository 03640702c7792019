/*
 * Keeps the temperature calculator's field values. Each field edit is passed, together with
 * calculatorFields, to the injected conversion calculator, and its result becomes the new
 * _fieldValues state. Creating the view model also reports the screen name and analytics
 * dimensions once.
 */
package com.cyritro.mouserApplication.ui.calculator.temperature

import androidx.lifecycle.SavedStateHandle
import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory
import javax.inject.Named

class TemperatureCalculatorViewModel(
    savedStateHandle: SavedStateHandle,
    @Named("Temperature")
    private val conversionCalculator: ConversionCalculator,
    private val screenRecorder: ScreenRecorder,
    private val analyticsHelper: GoogleAnalyticsHelper
) : BaseCalculatorViewModel(savedStateHandle) {

    /**
     * Runs once per view model instance, so a view model retained across rotation does not log
     * again.
     */
    init {
        screenRecorder.setScreenName("Calculator - Temperature Conversion")
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Temperature Conversion")
    }

    override fun calculatorFieldChanged(
        value: String,
        calculatorFieldType: CalculatorFieldType
    ) {
        _fieldValues.value =
            conversionCalculator.convert(calculatorFields, calculatorFieldType, value)
    }


    interface Factory : SavedStateVDCFactory<TemperatureCalculatorViewModel>
}
