/*
 * Converts between BTU and joules for the calculator screen using one factor of 1055.05585262
 * joules per BTU. Only the single-field update is implemented. It writes results into the caller's
 * map and returns that same map.
 */
package com.cyritro.mouserApplication.data.local.calculators.btu

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.btu.BtuFieldType
import javax.inject.Inject

class BTUConversionCalculator @Inject constructor() : ConversionCalculator {

    override fun convert(
            conversionValues: MutableMap<CalculatorFieldType, String>
    ): MutableMap<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    /**
     * Mutates and returns conversionValues. An updatedFieldType other than BTU or JOULES leaves
     * the map unchanged.
     */
    override fun convert(
            conversionValues: MutableMap<CalculatorFieldType, String>,
            updatedFieldType: CalculatorFieldType,
            updatedFieldValue: String
    ): MutableMap<CalculatorFieldType, String> {
        when {
            updatedFieldValue.isNotBlank() -> {
                try {
                    when (updatedFieldType) {
                        BtuFieldType.BTU -> {
                            conversionValues[BtuFieldType.JOULES] =
                                    formatString(updatedFieldValue.toDouble() * 1055.05585262)
                            conversionValues[updatedFieldType] = updatedFieldValue
                        }
                        BtuFieldType.JOULES -> {
                            conversionValues[BtuFieldType.JOULES] = updatedFieldValue
                            conversionValues[BtuFieldType.BTU] =
                                    formatString(updatedFieldValue.toDouble() / 1055.05585262)
                        }
                    }
                } catch (e: Exception) {
                    resetFields(conversionValues)
                    conversionValues[updatedFieldType] = updatedFieldValue
                }
            }
            else -> {
                // Blank input, such as deleting the last digit, runs resetFields without writing
                // the blank text back.
                resetFields(conversionValues)
            }
        }

        return conversionValues
    }
}
