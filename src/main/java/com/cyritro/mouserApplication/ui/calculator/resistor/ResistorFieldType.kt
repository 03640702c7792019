/*
 * Names the resistor calculator's fields: band count, each color band, and the computed RESULT.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

enum class ResistorFieldType : CalculatorFieldType {
    NUMBER_OF_BANDS,
    FIRST_BAND,
    SECOND_BAND,
    THIRD_BAND,
    MULTIPLIER_BAND,
    TOLERANCE_BAND,
    PPM_BAND,
    RESULT,
}
