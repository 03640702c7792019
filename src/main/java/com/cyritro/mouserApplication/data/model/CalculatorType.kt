/*
 * Lists the calculator kinds; Calculator parcels store their position, so constant order matters.
 */
package com.cyritro.mouserApplication.data.model

enum class CalculatorType {
    RESISTOR_COLOR,
    OHMS_LAW,
    BTU_TO_JOULES_CONVERSION,
    CAPACITANCE_CONVERSION,
    DECIMAL_TO_FRACTION,
    LENGTH_CONVERSION,
    POWER_CONVERSION,
    PRESSURE_CONVERSION,
    TEMPERATURE_CONVERSION,
    VOLUME_AND_MASS,
    WEIGHT_CONVERSION
}
