/*
 * Keeps four fields in step: a decimal value, its whole-number part, and a numerator and
 * denominator for the fractional part. Editing the decimal splits it into a whole part and a
 * reduced fraction. Editing the whole number, numerator or denominator rebuilds the decimal as
 * whole + numerator/denominator, using whatever the other fields already hold in the map. The map
 * is changed in place and returned, so values stored by earlier edits feed into later ones. Blank
 * input clears everything, and a parse failure clears everything but the typed text.
 */
package com.cyritro.mouserApplication.data.local.calculators.decimalfraction

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.doubleValue
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.intValue
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionFieldType

import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlin.math.pow

class DecimalFractionConversionCalculator @Inject constructor(): ConversionCalculator {
    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>
    ): MutableMap<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    // Reduces the fraction by the greatest common divisor (Euclid's algorithm)
    fun simplify(top: Int, bottom: Int): Pair<Int, Int> {
        // Worked example, simplify(75, 100): the pairs go (100,75), then (75,25), then (25,0), so
        // the divisor is 25 and the result is (3,4). A numerator of 0 with denominator 1 stays
        // (0,1).
        var num1 = top
        var num2 = bottom
        while (num2 != 0) {
            val temp = num1 % num2
            num1 = num2
            num2 = temp
        }
        return Pair(top / num1, bottom / num1)
    }

    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): MutableMap<CalculatorFieldType, String> {
        if (updatedFieldValue.isNotBlank()) {
            try {
                // An exception from parsing here, or from any branch below, is handled by the
                // catch block.
                val value = doubleValue(updatedFieldValue)
                when (updatedFieldType) {
                    DecimalFractionFieldType.DECIMAL -> {
                        if (updatedFieldValue.isNotEmpty()) {
                            conversionValues[DecimalFractionFieldType.DECIMAL] = updatedFieldValue
                            // toInt truncates toward zero, so 3.75 gives 3 and -3.75 gives -3. For
                            // -3.75 the digits after the dot are still "75", so the fraction is a
                            // positive 3/4.
                            conversionValues[DecimalFractionFieldType.WHOLE_NUMBER] = value.toInt().toString()
                            // Without a dot in the typed text, the fraction is set to 0/1.
                            if (updatedFieldValue.split(".").size > 1) {
                                // The digits after the dot come from the value's plain decimal
                                // text, so 3.750 becomes "75" and 1.0E-5 becomes "00001". Digits
                                // beyond what an Int denominator can hold are truncated.
                                val fractionDigits = BigDecimal.valueOf(value)
                                    .setScale(Int.MAX_VALUE.toString().length - 1, RoundingMode.DOWN)
                                    .stripTrailingZeros().toPlainString().substringAfter(".", "0")
                                // Leading zeros are dropped here, so "00001" becomes 1 while its
                                // length of 5 still sets the denominator.
                                val numerator = fractionDigits.toInt()
                                // The denominator is 10 raised to the digit count: "75" gives 100
                                // and "00001" gives 100000. The scale of 9 keeps it at most 10^9,
                                // which fits in an Int.
                                val denominator = 10.0.pow(fractionDigits.length.toDouble()).toInt()
                                val simplified = simplify(numerator, denominator)
                                conversionValues[DecimalFractionFieldType.NUMERATOR] = simplified.first.formatString()
                                conversionValues[DecimalFractionFieldType.DENOMINATOR] = simplified.second.formatString()
                            } else {
                                // Typing "5" gives whole number 5 and fraction 0/1.
                                conversionValues[DecimalFractionFieldType.NUMERATOR] = 0.formatString()
                                conversionValues[DecimalFractionFieldType.DENOMINATOR] = 1.formatString()
                            }
                        } else {
                            conversionValues[DecimalFractionFieldType.DECIMAL] = ""
                            conversionValues[DecimalFractionFieldType.WHOLE_NUMBER] = ""
                            conversionValues[DecimalFractionFieldType.NUMERATOR] = ""
                            conversionValues[DecimalFractionFieldType.DENOMINATOR] = ""
                        }
                    }
                    // Only the whole part changes. With 3/4 stored, typing 2 makes the decimal
                    // 2.75. If either fraction field is empty, the decimal is left as it was.
                    DecimalFractionFieldType.WHOLE_NUMBER -> {
                        if (updatedFieldValue.isNotEmpty()) {
                            conversionValues[DecimalFractionFieldType.WHOLE_NUMBER] = updatedFieldValue
                            val numerator = conversionValues[DecimalFractionFieldType.NUMERATOR]
                            val denominator = conversionValues[DecimalFractionFieldType.DENOMINATOR]
                            val newValue = updatedFieldValue.toDouble()

                            if (!numerator.isNullOrBlank() && !denominator.isNullOrBlank()) {
                                conversionValues[DecimalFractionFieldType.DECIMAL] =
                                    (newValue + (numerator.toDouble() / denominator.toDouble())).formatString()
                            }
                        } else {
                            val currentDecimalValue = conversionValues[DecimalFractionFieldType.DECIMAL]

                            conversionValues[DecimalFractionFieldType.DECIMAL] =
                                if (currentDecimalValue.isNullOrEmpty()) "" else
                                    (doubleValue(currentDecimalValue) - intValue((conversionValues[DecimalFractionFieldType.WHOLE_NUMBER]))).formatString()

                            conversionValues[DecimalFractionFieldType.WHOLE_NUMBER] = ""
                        }
                    }
                    // The typed numerator is stored before anything is computed. With whole 1 and
                    // denominator 8, typing 3 gives 1 + 3/8 = 1.375.
                    DecimalFractionFieldType.NUMERATOR -> {
                        conversionValues[DecimalFractionFieldType.NUMERATOR] = updatedFieldValue
                        if (updatedFieldValue.isNotEmpty()) {
                            val denominator = conversionValues[DecimalFractionFieldType.DENOMINATOR]
                            val wholeNumber = intValue(conversionValues[DecimalFractionFieldType.WHOLE_NUMBER])

                            // Until a denominator has been entered, the decimal is not recomputed.
                            // A denominator of "0" does not throw, because Double division gives
                            // Infinity, or NaN for 0/0.
                            if (!denominator.isNullOrBlank()) {
                                conversionValues[DecimalFractionFieldType.DECIMAL] =
                                    (wholeNumber + (updatedFieldValue.toDouble() / denominator.toDouble())).formatString()
                            }
                        } else {
                            conversionValues[DecimalFractionFieldType.DECIMAL] = ""
                            conversionValues[DecimalFractionFieldType.NUMERATOR] = ""
                        }
                    }
                    // Mirrors the numerator case with the two roles swapped. With whole 1 and
                    // numerator 3, typing 8 gives a decimal of 1.375.
                    DecimalFractionFieldType.DENOMINATOR -> {
                        conversionValues[DecimalFractionFieldType.DENOMINATOR] = updatedFieldValue
                        if (updatedFieldValue.isNotEmpty()) {
                            val numerator = conversionValues[DecimalFractionFieldType.NUMERATOR]
                            val wholeNumber = intValue(conversionValues[DecimalFractionFieldType.WHOLE_NUMBER])

                            if (!numerator.isNullOrBlank()) {
                                conversionValues[DecimalFractionFieldType.DECIMAL] =
                                    (wholeNumber + (numerator.toDouble() / updatedFieldValue.toDouble())).formatString()
                            }
                        } else {
                            conversionValues[DecimalFractionFieldType.DECIMAL] = ""
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Same recovery as the capacitance converter: every field is cleared and only the
                // edited field keeps its raw text.
                conversionValues.resetFields()
                conversionValues[updatedFieldType] = updatedFieldValue
            }
        } else {
            conversionValues.resetFields()
        }
        // The returned map is the same object that was passed in.
        return conversionValues
    }
}
