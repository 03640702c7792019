package com.cyritro.mouserApplication.ui.calculator.ohms

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

/**
 * Keys for the four Ohm's law fields. Their order is not used.
 */
enum class OhmsFieldType : CalculatorFieldType {
    POWER,
    RESISTANCE,
    CURRENT,
    VOLTAGE
}
