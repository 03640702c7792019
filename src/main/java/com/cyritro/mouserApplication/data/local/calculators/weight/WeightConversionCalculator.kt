/*
 * Converts a weight typed into one calculator field into every other supported unit. The caller's
 * map is both input and output. The edited entry keeps the raw typed text, and the other eight
 * entries get formatString results computed from the parsed Double. The same map is then returned.
 * Each unit has its own when branch with direct factors to every other unit, instead of converting
 * through a common base unit. Empty input and unparsable input both go through resetFields, and
 * the unparsable path then restores the typed text.
 */
package com.cyritro.mouserApplication.data.local.calculators.weight

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.weight.WeightFieldType
import javax.inject.Inject

class WeightConversionCalculator @Inject constructor(

) : ConversionCalculator {

    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>
    ): Map<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    /**
     * Mutates and returns the caller's map. On a parsable value all nine weight entries are
     * overwritten, so values from an earlier edit never survive a successful conversion. Callers
     * must accept that their own map changes, since the returned object is the same instance.
     */
    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): Map<CalculatorFieldType, String> {

        if (updatedFieldValue.isNotEmpty()) {
            try {
                // Parsing accepts forms such as "1." or "2e3", while partial entries like "-" or
                // "." throw and are handled by the catch below.
                val value = updatedFieldValue.toDouble()

                // Used as a statement with no else branch, so a field type that is not a
                // WeightFieldType matches nothing, and a valid number then leaves the map
                // unchanged.
                when (updatedFieldType) {
                    WeightFieldType.MICROGRAMS -> {
                        // The edited field stores the raw text rather than a reformatted number,
                        // so input such as a trailing decimal point is not rewritten while the
                        // user is typing.
                        conversionValues[WeightFieldType.MICROGRAMS] = updatedFieldValue
                        conversionValues[WeightFieldType.MILLIGRAMS] = formatString(value / 1_000)
                        conversionValues[WeightFieldType.GRAMS] = formatString(value / 1_000_000)
                        // Micrograms to ounces uses a multiplier rather than a divisor: 1,000,000
                        // µg gives 1,000,000 × 3.527396194958E-8 = 0.03527396194958 oz, the same
                        // as the grams branch gives for 1 g.
                        conversionValues[WeightFieldType.OUNCES] = formatString(value * 3.527396194958E-8)
                        // 453,592,370 micrograms make one pound, the same factor the pounds branch
                        // multiplies by, so 907,184,740 µg gives 2 lb.
                        conversionValues[WeightFieldType.POUNDS] = formatString(value / 453_592_370)
                        conversionValues[WeightFieldType.KILOGRAMS] = formatString(value / 1_000_000_000)
                        conversionValues[WeightFieldType.US_SHORT_TON] = formatString(value / 907_184_740_000)
                        conversionValues[WeightFieldType.METRIC_TON] = formatString(value / 1_000_000_000_000)
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = formatString(value / 1_016_046_908_800)
                    }
                    // Metric units step by factors of 1,000, so 2,500 mg gives 2,500,000 µg, 2.5 g
                    // and 0.0025 kg.
                    WeightFieldType.MILLIGRAMS -> {
                        conversionValues[WeightFieldType.MICROGRAMS] = formatString(value * 1_000)
                        conversionValues[WeightFieldType.MILLIGRAMS] = updatedFieldValue
                        conversionValues[WeightFieldType.GRAMS] = formatString(value / 1_000)
                        conversionValues[WeightFieldType.OUNCES] = formatString(value * 3.527396194958E-5)
                        conversionValues[WeightFieldType.POUNDS] = formatString(value * 2.2046226218488E-6)
                        conversionValues[WeightFieldType.KILOGRAMS] = formatString(value / 1_000_000)
                        conversionValues[WeightFieldType.US_SHORT_TON] = formatString(value * 1.1023113109244E-9)
                        conversionValues[WeightFieldType.METRIC_TON] = formatString(value / 1_000_000_000)
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = formatString(value * 9.8420652761106E-10)
                    }
                    WeightFieldType.GRAMS -> {
                        conversionValues[WeightFieldType.MICROGRAMS] = formatString(value * 1_000_000)
                        conversionValues[WeightFieldType.MILLIGRAMS] = formatString(value * 1_000)
                        conversionValues[WeightFieldType.GRAMS] = updatedFieldValue
                        // Tracing 1,000 g: ounces 1,000 × 0.03527396194958 = 35.27396194958,
                        // kilograms 1,000 / 1,000 = 1, metric tons 1,000 / 1,000,000 = 0.001.
                        conversionValues[WeightFieldType.OUNCES] = formatString(value * 0.03527396194958)
                        conversionValues[WeightFieldType.POUNDS] = formatString(value * 0.0022046226218488)
                        conversionValues[WeightFieldType.KILOGRAMS] = formatString(value / 1_000)
                        conversionValues[WeightFieldType.US_SHORT_TON] = formatString(value * 1.1023113109244E-6)
                        conversionValues[WeightFieldType.METRIC_TON] = formatString(value / 1_000_000)
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = formatString(value * 9.8420652761106E-7)
                    }
                    // Ounce conversions to pounds and tons divide by exact counts: 32,000 oz =
                    // 2,000 lb = 1 US short ton, and 35,840 oz = 2,240 lb = 1 imperial long ton;
                    // 48 oz gives 48 / 16 = 3 lb.
                    WeightFieldType.OUNCES -> {
                        conversionValues[WeightFieldType.MICROGRAMS] = formatString(value * 28_349_523.125)
                        conversionValues[WeightFieldType.MILLIGRAMS] = formatString(value * 28_349.52312500033)
                        conversionValues[WeightFieldType.GRAMS] = formatString(value * 28.349523125000335)
                        conversionValues[WeightFieldType.OUNCES] = updatedFieldValue
                        conversionValues[WeightFieldType.POUNDS] = formatString(value / 16)
                        conversionValues[WeightFieldType.KILOGRAMS] = formatString(value * 0.028349523125)
                        conversionValues[WeightFieldType.US_SHORT_TON] = formatString(value / 32_000)
                        conversionValues[WeightFieldType.METRIC_TON] = formatString(value * 2.8349523125E-5)
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = formatString(value / 35_840)
                    }
                    // Pound factors agree with the ounce branch: 4,480 lb gives 4,480 / 2,000 =
                    // 2.24 short tons and 4,480 / 2,240 = 2 long tons.
                    WeightFieldType.POUNDS -> {
                        conversionValues[WeightFieldType.MICROGRAMS] = formatString(value * 453_592_370)
                        conversionValues[WeightFieldType.MILLIGRAMS] = formatString(value * 453_592.369999995)
                        conversionValues[WeightFieldType.GRAMS] = formatString(value * 453.592369999995)
                        conversionValues[WeightFieldType.OUNCES] = formatString(value * 16)
                        conversionValues[WeightFieldType.POUNDS] = updatedFieldValue
                        conversionValues[WeightFieldType.KILOGRAMS] = formatString(value * 0.45359237)
                        conversionValues[WeightFieldType.US_SHORT_TON] = formatString(value / 2_000)
                        conversionValues[WeightFieldType.METRIC_TON] = formatString(value * 0.00045359237)
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = formatString(value / 2_240)
                    }
                    // Kilogram factors are the gram factors scaled by 1,000, for example
                    // 0.03527396194958 × 1,000 = 35.27396194958 oz per kg.
                    WeightFieldType.KILOGRAMS -> {
                        conversionValues[WeightFieldType.MICROGRAMS] = formatString(value * 1_000_000_000)
                        conversionValues[WeightFieldType.MILLIGRAMS] = formatString(value * 1_000_000)
                        conversionValues[WeightFieldType.GRAMS] = formatString(value * 1_000)
                        conversionValues[WeightFieldType.OUNCES] = formatString(value * 35.27396194958041)
                        conversionValues[WeightFieldType.POUNDS] = formatString(value * 2.2046226218487757)
                        conversionValues[WeightFieldType.KILOGRAMS] = updatedFieldValue
                        conversionValues[WeightFieldType.US_SHORT_TON] = formatString(value * 0.0011023113109244)
                        conversionValues[WeightFieldType.METRIC_TON] = formatString(value / 1_000)
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = formatString(value * 0.00098420652761106)
                    }
                    WeightFieldType.US_SHORT_TON -> {
                        conversionValues[WeightFieldType.MICROGRAMS] = formatString(value * 907_184_740_000)
                        conversionValues[WeightFieldType.MILLIGRAMS] = formatString(value * 907_184_739.99999901)
                        conversionValues[WeightFieldType.GRAMS] = formatString(value * 907_184.73999999)
                        conversionValues[WeightFieldType.OUNCES] = formatString(value * 32_000)
                        conversionValues[WeightFieldType.POUNDS] = formatString(value * 2_000)
                        conversionValues[WeightFieldType.KILOGRAMS] = formatString(value * 907.18473999999)
                        conversionValues[WeightFieldType.US_SHORT_TON] = updatedFieldValue
                        conversionValues[WeightFieldType.METRIC_TON] = formatString(value * 0.90718474)
                        // Dividing by 1.12 follows from 2,240 / 2,000 pounds, so 1.12 short tons
                        // give 1 long ton; the long ton branch multiplies by the same 1.12.
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = formatString(value / 1.12)
                    }
                    WeightFieldType.METRIC_TON -> {
                        // One metric ton gives 1,000,000,000,000 µg. That product is still an
                        // exact integer in a Double, because 10^12 lies well below 2^53.
                        conversionValues[WeightFieldType.MICROGRAMS] = formatString(value * 1_000_000_000_000)
                        conversionValues[WeightFieldType.MILLIGRAMS] = formatString(value * 1_000_000_000)
                        conversionValues[WeightFieldType.GRAMS] = formatString(value * 1_000_000)
                        conversionValues[WeightFieldType.OUNCES] = formatString(value * 35_273.961949580415)
                        conversionValues[WeightFieldType.POUNDS] = formatString(value * 2204.622621848776)
                        conversionValues[WeightFieldType.KILOGRAMS] = formatString(value * 1_000)
                        conversionValues[WeightFieldType.US_SHORT_TON] = formatString(value * 1.1023113109243878)
                        conversionValues[WeightFieldType.METRIC_TON] = updatedFieldValue
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = formatString(value * 0.98420652761106)
                    }
                    // Each long ton is 2,240 lb, so 0.5 long ton gives 1,120 lb, 17,920 oz and 0.5
                    // × 1.12 = 0.56 short tons.
                    WeightFieldType.IMPERIAL_LONG_TON -> {
                        conversionValues[WeightFieldType.MICROGRAMS] = formatString(value * 1_016_046_908_800)
                        conversionValues[WeightFieldType.MILLIGRAMS] = formatString(value * 1_016_046_908.8000008)
                        conversionValues[WeightFieldType.GRAMS] = formatString(value * 1_016_046.9088000006)
                        conversionValues[WeightFieldType.OUNCES] = formatString(value * 35_840)
                        conversionValues[WeightFieldType.POUNDS] = formatString(value * 2_240)
                        conversionValues[WeightFieldType.KILOGRAMS] = formatString(value * 1016.0469088000007)
                        conversionValues[WeightFieldType.US_SHORT_TON] = formatString(value * 1.12)
                        conversionValues[WeightFieldType.METRIC_TON] = formatString(value * 1.0160469088000006)
                        conversionValues[WeightFieldType.IMPERIAL_LONG_TON] = updatedFieldValue
                    }
                }
            } catch (e: Exception) {
                // Unparsable input: clear the other fields and keep what was typed
                resetFields(conversionValues)
                // The order matters here: assigning before resetFields would let that call act on
                // the edited key as well.
                conversionValues[updatedFieldType] = updatedFieldValue
            }
        } else {
            // Unlike the catch branch, nothing is written back after resetFields here, so the
            // edited entry is left however resetFields leaves it.
            resetFields(conversionValues)
        }
        // Returns the same instance that was received, on the success, failure and empty paths
        // alike.
        return conversionValues
    }
}
