/*
 * Weight-conversion view model: on creation it records the screen name and analytics dimensions,
 * and on each field edit it recomputes the field values through the "Weight"-named
 * ConversionCalculator. The assisted Factory supplies the SavedStateHandle at runtime, while
 * injection provides the other constructor arguments.
 */
package com.cyritro.mouserApplication.ui.calculator.weight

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

class WeightCalculatorViewModel @AssistedInject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        @Named("Weight") private val conversionCalculator: ConversionCalculator,
        private val screenRecorder: ScreenRecorder,
        private val analyticsHelper: GoogleAnalyticsHelper
): BaseCalculatorViewModel(savedStateHandle) {

    @AssistedInject.Factory
    interface Factory : SavedStateVDCFactory<WeightCalculatorViewModel>

    /**
     * Runs once per view model instance, which outlives configuration changes, so a rotation does
     * not re-send these.
     */
    init {
        screenRecorder.setScreenName("Calculator - Weight Conversion")
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Weight Conversion")
    }

    /**
     * The value from convert replaces _fieldValues outright rather than being merged with earlier
     * values.
     */
    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {
        _fieldValues.value = conversionCalculator.convert(calculatorFields, calculatorFieldType, value)
    }

}
