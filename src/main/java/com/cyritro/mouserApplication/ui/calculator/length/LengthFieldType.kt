/*
 * Length units used to tag calculator fields, declared in the same order in which the fragment
 * lists them.
 */
package com.cyritro.mouserApplication.ui.calculator.length

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

enum class LengthFieldType : CalculatorFieldType {
    NANOMETERS, MICROMETERS, MILLIMETERS,
    CENTIMETERS, INCHES, FEET, YARDS, METERS, MILES,
    KILOMETERS, NAUTICAL_MILES
}
