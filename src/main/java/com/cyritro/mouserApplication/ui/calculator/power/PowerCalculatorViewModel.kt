package com.cyritro.mouserApplication.ui.calculator.power

import androidx.lifecycle.SavedStateHandle
import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory
import javax.inject.Named

/**
 * Backend for the PowerCalculatorFragment. Holds the field values for the power calculator
 */
class PowerCalculatorViewModel(savedStateHandle: SavedStateHandle, @param:Named("Power") private val conversionCalculator: ConversionCalculator, private val screenRecorder: ScreenRecorder, private val analyticsHelper: GoogleAnalyticsHelper) : BaseCalculatorViewModel(savedStateHandle) {

    /**
     * A ViewModel obtained through viewModels survives configuration changes, so the screen name
     * and custom dimensions are sent once per instance rather than on each rotation.
     */
    init {
        screenRecorder.setScreenName("Calculator - Power Conversion")

        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Power Conversion")
    }

    /**
     * Called when the value for one of the calculator's fields changes. The other fields should be updated to correspond to this change (if applicable).
     * @param value the new value for the changed field
     * @param calculatorFieldType an enum specifying which field in this calculator is changing
     */
    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {
        // The converter receives all current field values, the source field type and its raw text.
        // Its result replaces the whole field set.
        _fieldValues.value = conversionCalculator.convert(calculatorFields, calculatorFieldType, value)
    }

    interface Factory : SavedStateVDCFactory<PowerCalculatorViewModel>
}
