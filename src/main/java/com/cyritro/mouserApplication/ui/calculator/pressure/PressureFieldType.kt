/*
 * Lists thirteen pressure units. The fragment tags each input field with one value, and the view
 * model passes the edited field's value to the converter.
 */
package com.cyritro.mouserApplication.ui.calculator.pressure

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

enum class PressureFieldType: CalculatorFieldType {

    PASCALS,
    KILOPASCALS,
    MILLIBARS,
    BARS,
    KILOBARS,
    ATMOSPHERIC_PRESSURE,
    KILOGRAMS_PER_SQUARE_CENTIMETERS,
    POUNDS_PER_SQUARE_INCH,
    POUNDS_PER_SQUARE_FOOT,
    MILLIMETERS_OF_WATER,
    INCHES_OF_WATER,
    MILLIMETERS_OF_MERCURY,
    INCHES_OF_MERCURY

}
