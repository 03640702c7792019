/*
 * Callbacks from a calculator field: edited text tagged with its type, and focus gains.
 */
package com.cyritro.mouserApplication.ui.calculator

interface CalculatorFieldListener {

  fun calculatorFieldValueChanges(fieldValue: String, fieldType: CalculatorFieldType)

  fun calculatorFieldHasFocus(focusedCalculatorEditTextField: CalculatorEditTextField)
}
