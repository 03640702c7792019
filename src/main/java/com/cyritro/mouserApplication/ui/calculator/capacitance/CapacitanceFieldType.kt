/*
 * Names the four capacitance units used to tag the input fields.
 */
package com.cyritro.mouserApplication.ui.calculator.capacitance

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

enum class CapacitanceFieldType: CalculatorFieldType {
    PICOFARAD,
    MICROFARAD,
    NANOFARAD,
    FARAD
}
