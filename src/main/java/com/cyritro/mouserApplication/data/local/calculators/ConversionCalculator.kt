package com.cyritro.mouserApplication.data.local.calculators

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

/**
 * Interface for a conversion calculator
 */
interface ConversionCalculator {

    /**
     * Given a map of conversion values, calculate all the other conversions at the same time
     */
    fun convert(
            conversionValues: MutableMap<CalculatorFieldType, String>
    ): Map<CalculatorFieldType, String>

    /**
     * Given a map of conversion values, and a specific field that was updated, calculate all the
     * other conversions based on the updated field
     */
    fun convert(
            conversionValues: MutableMap<CalculatorFieldType, String>,
            updatedFieldType: CalculatorFieldType,
            updatedFieldValue: String
    ): Map<CalculatorFieldType, String>
}
