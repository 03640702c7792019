/*
 * Contract for a calculator input: a type tag, a listener slot and a value setter.
 */
package com.cyritro.mouserApplication.ui.calculator

interface CalculatorField {

  var calculatorFieldType: CalculatorFieldType

  fun setFieldListener(calculatorFieldListener: CalculatorFieldListener?)

  fun setFieldValue(fieldValue: String)
}
