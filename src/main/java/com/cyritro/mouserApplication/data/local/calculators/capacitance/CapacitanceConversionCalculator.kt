/*
 * Converts a capacitance typed into one unit field into the other three units (picofarad,
 * nanofarad, microfarad, farad) and writes every result into the caller's map. The map is changed
 * in place and then returned. Blank input clears the fields through resetFields. If the text
 * cannot be parsed, the fields are cleared and the typed text is put back into its own field.
 */
package com.cyritro.mouserApplication.data.local.calculators.capacitance

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceFieldType

import javax.inject.Inject

class CapacitanceConversionCalculator @Inject constructor(): ConversionCalculator {
    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>
    ): MutableMap<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): MutableMap<CalculatorFieldType, String> {
        // A blank edit means the user emptied the field, so all fields are cleared rather than
        // converted.
        if (updatedFieldValue.isNotBlank()) {
            try {
                val value = updatedFieldValue.toDouble()
                // Field types outside these four cases leave the map as it was.
                when (updatedFieldType) {
                    // The edited field keeps the exact text typed, so partial input like "47." is
                    // not reformatted. The other units are scaled by powers of 1000: 4700 pF gives
                    // 4.7 nF, 0.0047 µF and 4.7E-9 F before formatting.
                    CapacitanceFieldType.PICOFARAD -> {
                        conversionValues[CapacitanceFieldType.PICOFARAD] = updatedFieldValue
                        conversionValues[CapacitanceFieldType.NANOFARAD] = (value / 1000).formatString()
                        conversionValues[CapacitanceFieldType.MICROFARAD] = (value / 1000000).formatString()
                        // The literal is a Long, so the division is done in Double and keeps the
                        // fraction.
                        conversionValues[CapacitanceFieldType.FARAD] = (value / 1000000000000).formatString()
                    }
                    CapacitanceFieldType.NANOFARAD -> {
                        conversionValues[CapacitanceFieldType.PICOFARAD] = (value * 1000).formatString()
                        conversionValues[CapacitanceFieldType.NANOFARAD] = updatedFieldValue
                        conversionValues[CapacitanceFieldType.MICROFARAD] = (value / 1000).formatString()
                        conversionValues[CapacitanceFieldType.FARAD] = (value / 1000000000).formatString()
                    }
                    CapacitanceFieldType.MICROFARAD -> {
                        conversionValues[CapacitanceFieldType.PICOFARAD] = (value * 1000000).formatString()
                        conversionValues[CapacitanceFieldType.NANOFARAD] = (value * 1000).formatString()
                        conversionValues[CapacitanceFieldType.MICROFARAD] = updatedFieldValue
                        conversionValues[CapacitanceFieldType.FARAD] = (value / 1000000).formatString()
                    }
                    CapacitanceFieldType.FARAD -> {
                        conversionValues[CapacitanceFieldType.PICOFARAD] = (value * 1000000000000).formatString()
                        conversionValues[CapacitanceFieldType.NANOFARAD] = (value * 1000000000).formatString()
                        conversionValues[CapacitanceFieldType.MICROFARAD] = (value * 1000000).formatString()
                        conversionValues[CapacitanceFieldType.FARAD] = updatedFieldValue
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Clearing and then restoring the typed text leaves the bad input visible in its
                // own field while every other field is empty.
                conversionValues.resetFields()
                conversionValues[updatedFieldType] = updatedFieldValue
            }
        } else {
            conversionValues.resetFields()
        }
        return conversionValues
    }
}
