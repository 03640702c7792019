/*
 * Tags for the two fields of the BTU calculator, BTU and joules.
 */
package com.cyritro.mouserApplication.ui.calculator.btu

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

enum class BtuFieldType : CalculatorFieldType {
  BTU,
  JOULES
}
