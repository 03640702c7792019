/*
 * Nine weight units, used as CalculatorFieldType tags telling the converter which field was
 * edited.
 */
package com.cyritro.mouserApplication.ui.calculator.weight

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

enum class WeightFieldType: CalculatorFieldType {
    MICROGRAMS,
    MILLIGRAMS,
    GRAMS,
    OUNCES,
    POUNDS,
    KILOGRAMS,
    US_SHORT_TON,
    METRIC_TON,
    IMPERIAL_LONG_TON
}
