/*
 * Drives the pressure conversion screen. Each edit reported through calculatorFieldChanged goes,
 * with the edited field type and its raw text, to the ConversionCalculator bound under the name
 * Pressure. The converted values are then published in _fieldValues. Construction records the
 * screen name and an analytics dimension.
 */
package com.cyritro.mouserApplication.ui.calculator.pressure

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

class PressureCalculatorViewModel @AssistedInject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    @Named("Pressure") private val conversionCalculator: ConversionCalculator,
    private val screenRecorder: ScreenRecorder,
    private val analyticsHelper: GoogleAnalyticsHelper
) :
    BaseCalculatorViewModel(savedStateHandle) {


    /**
     * Assisted injection supplies the SavedStateHandle at creation time, while the other
     * constructor arguments come from the dependency graph.
     */
    @AssistedInject.Factory
    interface Factory : SavedStateVDCFactory<PressureCalculatorViewModel>

    init {

        screenRecorder.setScreenName("Calculator - Pressure Conversion")
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Pressure Conversion")

    }

    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {

        _fieldValues.value = conversionCalculator.convert(calculatorFields,calculatorFieldType  ,value)


    }

}
