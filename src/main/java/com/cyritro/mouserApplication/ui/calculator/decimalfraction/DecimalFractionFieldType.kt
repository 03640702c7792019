package com.cyritro.mouserApplication.ui.calculator.decimalfraction

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

/**
 * The enum which represents the types of fields in the decimal to fraction calculator.
 */
enum class DecimalFractionFieldType : CalculatorFieldType {
    /**
     * Each entry tags one of the four input fields set up by the fragment.
     */
    DECIMAL, WHOLE_NUMBER, NUMERATOR, DENOMINATOR;
}
