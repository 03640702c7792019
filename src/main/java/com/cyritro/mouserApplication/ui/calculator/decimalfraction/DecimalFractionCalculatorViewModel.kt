/*
 * Backs the decimal-to-fraction screen: each field edit goes to the ConversionCalculator named
 * "DecimalFraction", whose output replaces the whole set of field values. Creation records the
 * screen name and analytics dimensions; instances come from the assisted Factory with a
 * SavedStateHandle.
 */
package com.cyritro.mouserApplication.ui.calculator.decimalfraction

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

/**
 * The view model class for the DecimalFractionCalculatorFragment.
 */
class DecimalFractionCalculatorViewModel @AssistedInject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        @Named("DecimalFraction") private val conversionCalculator: ConversionCalculator,
        private val screenRecorder: ScreenRecorder,
        private val analyticsHelper: GoogleAnalyticsHelper)
    : BaseCalculatorViewModel(savedStateHandle) {

    /**
     * Runs once per view model instance, so reporting happens at creation rather than on every
     * view reattach.
     */
    init {
        screenRecorder.setScreenName("Calculator - Decimal to Fraction")
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Decimal to Fraction")
    }

    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {
        // Passes all calculatorFields, the edited field's type and its raw text, publishing the
        // result in one assignment.
        _fieldValues.value = conversionCalculator.convert(calculatorFields, calculatorFieldType, value)
    }

    /**
     * The interface used to create the view model object.
     */
    @AssistedInject.Factory
    interface Factory : SavedStateVDCFactory<DecimalFractionCalculatorViewModel>
}
