@file:JvmName("CalculatorExtensions")

package com.cyritro.mouserApplication.extensions

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import java.math.BigDecimal
import java.math.MathContext

/**
 * Shows a converted value with at most ten significant digits and no trailing zeros. Values of a
 * quadrillion and more, or under a millionth, are written with an exponent (for example 1.5E-12),
 * which the calculator fields read back; infinite and NaN results keep their own text.
 */
fun Double.formatString(): String {
    if (isInfinite() || isNaN()) return toString()
    if (this == 0.0) return "0"
    val rounded = BigDecimal(this).round(MathContext(10)).stripTrailingZeros()
    val magnitude = Math.abs(this)
    return if (magnitude >= 1e15 || magnitude < 1e-6) {
        rounded.toString().replace("E+", "E")
    } else {
        rounded.toPlainString()
    }
}

@JvmName("formatDouble")
fun formatString(value: Double): String = value.formatString()

fun Int.formatString(): String = toString()

/**
 * Blanks every field of the map in place, keeping its keys.
 */
fun Map<CalculatorFieldType, String>.resetFields() {
    @Suppress("UNCHECKED_CAST")
    val fields = this as MutableMap<CalculatorFieldType, String>
    for (key in fields.keys) fields[key] = ""
}

@JvmName("resetFieldValues")
fun resetFields(conversionValues: MutableMap<CalculatorFieldType, String>) = conversionValues.resetFields()

fun doubleValue(value: String): Double = value.toDouble()

/**
 * A missing or blank value counts as 0.
 */
fun intValue(value: String?): Int = if (value.isNullOrBlank()) 0 else value.trim().toInt()
