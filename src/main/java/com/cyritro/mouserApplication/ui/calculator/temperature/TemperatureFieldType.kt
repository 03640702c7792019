/*
 * Names the eight temperature scales, each tagging one input field of the conversion screen.
 */
package com.cyritro.mouserApplication.ui.calculator.temperature

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

enum class TemperatureFieldType : CalculatorFieldType {
    CELSIUS,
    FAHRENHEIT,
    NEWTON,
    DELISLE,
    KELVIN,
    REAUMUR,
    RANKINE,
    ROMER
}
