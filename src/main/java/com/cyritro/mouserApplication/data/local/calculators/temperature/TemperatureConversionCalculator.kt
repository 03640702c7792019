/*
 * Keeps eight temperature scales in step: Celsius, Fahrenheit, Newton, Delisle, Kelvin, Réaumur,
 * Rankine and Rømer. Whichever field the user edited is parsed, and every other scale is
 * recomputed from it with a direct formula instead of going through one base unit. The edited
 * field keeps the exact text that was typed, while derived fields pass through formatString. Empty
 * or unparseable input goes through the shared resetFields helper instead. The same mutable map is
 * edited in place and returned.
 */
package com.cyritro.mouserApplication.data.local.calculators.temperature

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureFieldType
import javax.inject.Inject

class TemperatureConversionCalculator @Inject constructor() : ConversionCalculator {
    override fun convert(conversionValues: MutableMap<CalculatorFieldType, String>): Map<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): Map<CalculatorFieldType, String> {
        // Recalculate All Scales From The Updated Field, Reset Them On Invalid Or Empty Input
        if (updatedFieldValue.isNotEmpty()) {
            try {
                val updatedFieldValueDouble = updatedFieldValue.toDouble()
                // The when has no else branch, so a field type outside TemperatureFieldType writes
                // nothing. In that case even the updated text is not stored.
                when (updatedFieldType) {
                    // Celsius 100 gives about 212 F, 33 N, 0 De, 373.15 K, 80 Ré, 671.67 Ra and 60
                    // Rø. The raw typed text is stored, not a reformatted number, so the field
                    // being edited keeps what the user entered.
                    TemperatureFieldType.CELSIUS -> {
                        conversionValues[updatedFieldType] = updatedFieldValue
                        conversionValues[TemperatureFieldType.FAHRENHEIT] =
                            ((9 * updatedFieldValueDouble) / 5 + 32).formatString()
                        conversionValues[TemperatureFieldType.NEWTON] =
                            ((33 * updatedFieldValueDouble) / 100).formatString()
                        conversionValues[TemperatureFieldType.DELISLE] =
                            (((100 - updatedFieldValueDouble) * 3) / 2).formatString()
                        conversionValues[TemperatureFieldType.KELVIN] =
                            (273.15 + updatedFieldValueDouble).formatString()
                        conversionValues[TemperatureFieldType.REAUMUR] =
                            ((4 * updatedFieldValueDouble) / 5).formatString()
                        conversionValues[TemperatureFieldType.RANKINE] =
                            (((273.15 + updatedFieldValueDouble) * 9) / 5).formatString()
                        conversionValues[TemperatureFieldType.ROMER] =
                            (((21 * updatedFieldValueDouble) / 40) + 7.5).formatString()
                    }

                    // Every formula first shifts by the 32 °F offset or the 459.67 Rankine offset.
                    // Input 212 gives about 100 C, 11×180/60 = 33 N, 0 De, 671.67×5/9 = 373.15 K,
                    // 80 Ré, 671.67 Ra and 7×180/24+7.5 = 60 Rø.
                    TemperatureFieldType.FAHRENHEIT -> {
                        conversionValues[TemperatureFieldType.CELSIUS] =
                            (((updatedFieldValueDouble - 32) * 5) / 9).formatString()
                        conversionValues[updatedFieldType] = updatedFieldValue
                        conversionValues[TemperatureFieldType.NEWTON] =
                            ((11 * (updatedFieldValueDouble - 32)) / 60).formatString()
                        conversionValues[TemperatureFieldType.DELISLE] =
                            (((212 - updatedFieldValueDouble) * 5) / 6).formatString()
                        conversionValues[TemperatureFieldType.KELVIN] =
                            (((updatedFieldValueDouble + 459.67) * 5) / 9).formatString()
                        conversionValues[TemperatureFieldType.REAUMUR] =
                            ((4 * (updatedFieldValueDouble - 32)) / 9).formatString()
                        conversionValues[TemperatureFieldType.RANKINE] =
                            (updatedFieldValueDouble + 459.67).formatString()
                        conversionValues[TemperatureFieldType.ROMER] =
                            (((7 * (updatedFieldValueDouble - 32)) / 24) + 7.5).formatString()
                    }

                    // Newton has no offset from Celsius, only the 100/33 ratio. Input 33 gives 100
                    // C, 60×33/11+32 = 212 F, 0 De, 373.15 K, 80 Ré, 180+491.67 = 671.67 Ra and
                    // 35×33/22+7.5 = 60 Rø.
                    TemperatureFieldType.NEWTON -> {
                        conversionValues[TemperatureFieldType.CELSIUS] =
                            ((100 * updatedFieldValueDouble) / 33).formatString()
                        conversionValues[TemperatureFieldType.FAHRENHEIT] =
                            (((60 * updatedFieldValueDouble) / 11) + 32).formatString()
                        conversionValues[updatedFieldType] = updatedFieldValue
                        conversionValues[TemperatureFieldType.DELISLE] =
                            (((33 - updatedFieldValueDouble) * 50) / 11).formatString()
                        conversionValues[TemperatureFieldType.KELVIN] =
                            ((100 * updatedFieldValueDouble) / 33 + 273.15).formatString()
                        conversionValues[TemperatureFieldType.REAUMUR] =
                            ((80 * updatedFieldValueDouble) / 33).formatString()
                        conversionValues[TemperatureFieldType.RANKINE] =
                            ((60 * updatedFieldValueDouble) / 11 + 491.67).formatString()
                        conversionValues[TemperatureFieldType.ROMER] =
                            (((35 * updatedFieldValueDouble) / 22) + 7.5).formatString()
                    }

                    // Delisle runs backwards, rising as the temperature falls, so each formula
                    // subtracts from the boiling-point value. Input 150 gives 0 C, 212−180 = 32 F,
                    // 0 N, 273.15 K, 0 Ré, 491.67 Ra and 60−52.5 = 7.5 Rø.
                    TemperatureFieldType.DELISLE -> {
                        conversionValues[TemperatureFieldType.CELSIUS] =
                            (100 - ((2 * updatedFieldValueDouble) / 3)).formatString()
                        conversionValues[TemperatureFieldType.FAHRENHEIT] =
                            (212 - ((6 * updatedFieldValueDouble) / 5)).formatString()
                        conversionValues[TemperatureFieldType.NEWTON] =
                            (((33 - ((11 * updatedFieldValueDouble) / 50)))).formatString()
                        conversionValues[updatedFieldType] = updatedFieldValue
                        conversionValues[TemperatureFieldType.KELVIN] =
                            (373.15 - 2 * updatedFieldValueDouble / 3).formatString()
                        conversionValues[TemperatureFieldType.REAUMUR] =
                            (80 - 8 * updatedFieldValueDouble / 15).formatString()
                        conversionValues[TemperatureFieldType.RANKINE] =
                            (671.67 - 6 * updatedFieldValueDouble / 5).formatString()
                        conversionValues[TemperatureFieldType.ROMER] =
                            (60 - 7 * updatedFieldValueDouble / 20).formatString()

                    }

                    // Input 273.15 gives about 0 C, 9×273.15/5−459.67 = 32 F, 0 N, 100×3/2 = 150
                    // De, 0 Ré, 491.67 Ra and 7.5 Rø. Kelvin and Rankine both start at absolute
                    // zero, so Rankine is a pure 9/5 ratio.
                    TemperatureFieldType.KELVIN -> {
                        conversionValues[TemperatureFieldType.CELSIUS] =
                            (updatedFieldValueDouble - 273.15).formatString()
                        conversionValues[TemperatureFieldType.FAHRENHEIT] =
                            ((9 * updatedFieldValueDouble) / 5 - 459.67).formatString()
                        conversionValues[TemperatureFieldType.NEWTON] =
                            ((33 * (updatedFieldValueDouble - 273.15)) / 100).formatString()
                        conversionValues[TemperatureFieldType.DELISLE] =
                            (((373.15 - updatedFieldValueDouble) * 3) / 2).formatString()
                        conversionValues[updatedFieldType] = updatedFieldValue
                        conversionValues[TemperatureFieldType.REAUMUR] =
                            ((4 * (updatedFieldValueDouble - 273.15)) / 5).formatString()
                        conversionValues[TemperatureFieldType.RANKINE] =
                            ((9 * updatedFieldValueDouble) / 5).formatString()
                        conversionValues[TemperatureFieldType.ROMER] =
                            (((21 * (updatedFieldValueDouble - 273.15)) / 40) + 7.5).formatString()
                    }

                    // Réaumur is Celsius scaled by 4/5. Input 80 gives 100 C, 180+32 = 212 F, 33
                    // N, 0 De, 373.15 K, 491.67+180 = 671.67 Ra and 21×80/32+7.5 = 60 Rø.
                    TemperatureFieldType.REAUMUR -> {
                        conversionValues[TemperatureFieldType.CELSIUS] =
                            ((5 * updatedFieldValueDouble) / 4).formatString()
                        conversionValues[TemperatureFieldType.FAHRENHEIT] =
                            (((9 * updatedFieldValueDouble) / 4) + 32).formatString()
                        conversionValues[TemperatureFieldType.NEWTON] =
                            ((33 * updatedFieldValueDouble) / 80).formatString()
                        conversionValues[TemperatureFieldType.DELISLE] =
                            (((80 - updatedFieldValueDouble) * 15) / 8).formatString()
                        conversionValues[TemperatureFieldType.KELVIN] =
                            (273.15 + ((5 * updatedFieldValueDouble) / 4)).formatString()
                        conversionValues[updatedFieldType] = updatedFieldValue
                        conversionValues[TemperatureFieldType.RANKINE] =
                            (491.67 + ((9 * updatedFieldValueDouble) / 4)).formatString()
                        conversionValues[TemperatureFieldType.ROMER] =
                            (((21 * updatedFieldValueDouble) / 32) + 7.5).formatString()
                    }

                    // Each formula shifts by the 491.67 freezing point first, except Fahrenheit,
                    // which only subtracts 459.67, and Kelvin, which is only scaled by 5/9. Input
                    // 491.67 gives 0 C, 32 F, 0 N, 180×5/6 = 150 De, 273.15 K, 0 Ré and 7.5 Rø.
                    TemperatureFieldType.RANKINE -> {
                        conversionValues[TemperatureFieldType.CELSIUS] =
                            (((updatedFieldValueDouble - 491.67) * 5) / 9).formatString()
                        conversionValues[TemperatureFieldType.FAHRENHEIT] =
                            (updatedFieldValueDouble - 459.67).formatString()
                        conversionValues[TemperatureFieldType.NEWTON] =
                            ((11 * (updatedFieldValueDouble - 491.67)) / 60).formatString()
                        conversionValues[TemperatureFieldType.DELISLE] =
                            (((671.67 - updatedFieldValueDouble) * 5) / 6).formatString()
                        conversionValues[TemperatureFieldType.KELVIN] =
                            ((updatedFieldValueDouble * 5) / 9).formatString()
                        conversionValues[TemperatureFieldType.REAUMUR] =
                            ((4 * (updatedFieldValueDouble - 491.67)) / 9).formatString()
                        conversionValues[updatedFieldType] = updatedFieldValue
                        conversionValues[TemperatureFieldType.ROMER] =
                            (((7 * (updatedFieldValueDouble - 491.67)) / 24) + 7.5).formatString()
                    }

                    // Rømer puts water freezing at 7.5, so that offset is removed first. Input 60
                    // gives 40×52.5/21 = 100 C, 24×52.5/7+32 = 212 F, 22×52.5/35 = 33 N, 0 De,
                    // 373.15 K, 32×52.5/21 = 80 Ré and 671.67 Ra.
                    TemperatureFieldType.ROMER -> {
                        conversionValues[TemperatureFieldType.CELSIUS] =
                            ((40 * (updatedFieldValueDouble - 7.5)) / 21).formatString()
                        conversionValues[TemperatureFieldType.FAHRENHEIT] =
                            (((24 * (updatedFieldValueDouble - 7.5)) / 7) + 32).formatString()
                        conversionValues[TemperatureFieldType.NEWTON] =
                            ((22 * (updatedFieldValueDouble - 7.5)) / 35).formatString()
                        conversionValues[TemperatureFieldType.DELISLE] =
                            (((60 - updatedFieldValueDouble) * 20) / 7).formatString()
                        conversionValues[TemperatureFieldType.KELVIN] =
                            ((40 * (updatedFieldValueDouble - 7.5)) / 21 + 273.15).formatString()
                        conversionValues[TemperatureFieldType.REAUMUR] =
                            ((32 * (updatedFieldValueDouble - 7.5)) / 21).formatString()

                        conversionValues[TemperatureFieldType.RANKINE] =
                            (((24 * (updatedFieldValueDouble - 7.5)) / 7) + 491.67).formatString()
                        conversionValues[updatedFieldType] = updatedFieldValue
                    }
                }
            } catch (_: Exception) {
                // The typed text is written back after the reset so it stays visible in its field,
                // even though it could not be parsed.
                resetFields(conversionValues = conversionValues)
                conversionValues[updatedFieldType] = updatedFieldValue
            }
        } else {
            // For empty input the updated field is not rewritten afterwards, unlike the
            // parse-failure path.
            resetFields(conversionValues)
        }
        return conversionValues
    }
}
