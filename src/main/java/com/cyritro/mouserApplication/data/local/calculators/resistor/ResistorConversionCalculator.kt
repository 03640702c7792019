/*
 * Turns resistor colour band entries into a resistance string. Each update is written into the
 * shared map. Once the number of filled band fields equals the chosen band count, the band digits
 * are concatenated and scaled by the multiplier. formatWithPrefix and isWhole then format the
 * result, for example "47 kOhms 1%" followed by the PPM value. Changing the band count instead
 * clears every field. The same mutable map is edited in place and returned.
 */
package com.cyritro.mouserApplication.data.local.calculators.resistor

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorFieldType
import timber.log.Timber
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow

class ResistorConversionCalculator @Inject constructor() : ConversionCalculator {

    /**
     * True when the value has no fractional part, so 47.0 can print as 47 instead of 47.0.
     */
    fun isWhole(number: Double): Boolean {
        return ceil(number) == floor(number)
    }

    fun formatWithPrefix(number: Double): String {
        if (number < 1000) return "${if (isWhole(number)) number.toInt() else number} "
        // Counts whole powers of 1000. For 47000, ln(47000)/ln(1000) is about 1.56, which
        // truncates to 1, so the value becomes 47.0 with suffix k, printed as "47 k".
        var exp = (ln(number) / ln(1000.0)).toInt()
        // The suffix string only holds k and M, so anything from a billion up stays in M. For
        // example, 5e9 prints as "5000 M".
        if (exp > 2) exp = 2
        val value = number / 1000.0.pow(exp.toDouble())
        // exp is at least 1 here because number is at least 1000, so the index is always 0 (k) or
        // 1 (M).
        val suffix = "kM"[exp - 1]
        return if (isWhole(value)) String.format("%d %c", value.toInt(), suffix) else "$value $suffix"
    }


    override fun convert(conversionValues: MutableMap<CalculatorFieldType, String>): Map<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): Map<CalculatorFieldType, String> {
        // A band count update always returns early without computing a result. When the count
        // differs from the stored one, every key, including RESULT, is blanked before the new
        // count is stored.
        if (updatedFieldType == ResistorFieldType.NUMBER_OF_BANDS) {
            // Clear All Fields If The Number Of Bands Changed
            if (updatedFieldValue != conversionValues[updatedFieldType]) {
                conversionValues.keys.forEach {
                    conversionValues[it] = ""
                }
            }
            // Update Value
            conversionValues[updatedFieldType] = updatedFieldValue
            return conversionValues
        }
        // Set Value For Updated Field
        conversionValues[updatedFieldType] = updatedFieldValue
        // Any parse failure below, such as a non-numeric band count or digit, lands in the catch
        // and is only logged. The updated field stays stored, and RESULT keeps its previous text.
        try {
            // Get Number Of Bands Count
            val bandCount = conversionValues[ResistorFieldType.NUMBER_OF_BANDS]?.toInt() ?: 4
            // Collect The Filled Band Fields, Without The Result And Number Of Bands Fields
            val activeFormattingFields = conversionValues.filter { entry ->
                entry.value.isNotBlank() && (entry.key != ResistorFieldType.NUMBER_OF_BANDS
                        && entry.key != ResistorFieldType.RESULT)
            }
            // Check If Corresponds To The Set Band Count
            if (activeFormattingFields.size == bandCount) {
                // Get The Band Values
                val bandOneStringValue = conversionValues[ResistorFieldType.FIRST_BAND]
                val bandTwoStringValue = conversionValues[ResistorFieldType.SECOND_BAND]
                // A missing third band key adds "0" to the digit string. A present but blank value
                // adds nothing.
                val bandThreeStringValue = conversionValues[ResistorFieldType.THIRD_BAND] ?: "0"
                val multiplierBandStringValue = conversionValues[ResistorFieldType.MULTIPLIER_BAND] ?: "0"
                // Get Tolerance Band String Value
                val toleranceBandStringValue = conversionValues[ResistorFieldType.TOLERANCE_BAND]
                // Get PPM Band String Value
                val ppmBandStringValue = conversionValues[ResistorFieldType.PPM_BAND]
                // Calculate Band Value
                val bandValue = "$bandOneStringValue$bandTwoStringValue$bandThreeStringValue".toInt()
                // The product is taken in BigDecimal so fractional multipliers stay exact. With
                // bands 4, 7 and 0 the digits form 470, and a multiplier of 0.1 gives exactly
                // 47.0, where a double product can carry rounding noise.
                val multiplierValue = multiplierBandStringValue.toDouble()
                Timber.d("Band Value $bandValue and multiplier is $multiplierValue")
                // Update Result
                conversionValues[ResistorFieldType.RESULT] =
                    "${formatWithPrefix(BigDecimal.valueOf(multiplierValue).multiply(BigDecimal.valueOf(bandValue.toLong())).toDouble())}Ohms $toleranceBandStringValue% $ppmBandStringValue"
                Timber.d("Band One Value $bandOneStringValue band Two value $bandTwoStringValue and band three value is $bandThreeStringValue")
            }else{
                // Too few or too many filled bands blanks the result, so a partly entered resistor
                // shows no value.
                conversionValues[ResistorFieldType.RESULT] = ""
            }
        } catch (e: Exception) {
            Timber.d("Formatting Error ${e.message}")
        }
        return conversionValues

    }
}
