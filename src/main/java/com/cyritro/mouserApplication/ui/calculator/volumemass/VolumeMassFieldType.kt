/*
 * Lists the 22 volume units a calculator field can be tagged with; the fragment tags and collects
 * its fields in this same declaration order, so a new unit needs a matching field there.
 */
package com.cyritro.mouserApplication.ui.calculator.volumemass

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

enum class VolumeMassFieldType : CalculatorFieldType {
    MILLILITERS,
    US_FLUID_OUNCES,
    IMPERIAL_FLUID_OUNCES,
    LITRES,
    US_PINTS,
    IMPERIAL_PINTS,
    CUBIC_MILLIMETERS,
    US_CUPS,
    IMPERIAL_CUPS,
    CUBIC_CENTIMETERS,
    US_QUARTS,
    IMPERIAL_QUARTS,
    CUBIC_INCHES,
    US_GALLONS,
    IMPERIAL_GALLONS,
    CUBIC_FEET,
    US_TABLESPOONS,
    IMPERIAL_TABLESPOONS,
    CUBIC_METERS,
    US_TEASPOONS,
    IMPERIAL_TEASPOONS,
    CUBIC_YARDS
}
