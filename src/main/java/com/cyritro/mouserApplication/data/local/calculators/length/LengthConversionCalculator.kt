/*
 * Converts a length typed into one unit field into equivalents for the other units handled here,
 * writing every result back into the same mutable map the caller passed in. The three-argument
 * convert is the working entry point: it resets the map on blank input, parses the typed text as a
 * Double, then picks a branch by the edited field. Each branch holds fixed factors from that unit
 * to each of the other ten. Computed values pass through formatString, while the edited field
 * keeps the raw text. The class holds no fields, so the injected instance carries no state between
 * calls.
 */
package com.cyritro.mouserApplication.data.local.calculators.length

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.length.LengthFieldType
import javax.inject.Inject
import kotlin.math.pow

/**
 * A calculator for converting length values between different units.
 *
 * This class provides functionality to convert length values from one unit to another,
 * using a fixed set of conversion factors. It implements the `ConversionCalculator`
 * interface.
 */
class LengthConversionCalculator @Inject constructor() : ConversionCalculator {

    /**
     * Not implemented; conversions go through the overload that takes the updated field.
     */
    override fun convert(conversionValues: MutableMap<CalculatorFieldType, String>): MutableMap<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    /**
     * Converts the value of one length field to all other length fields.
     *
     * When a user edits a field (e.g., Kilometers), this method calculates the
     * equivalent values in all other units (e.g., Miles, Inches).
     *
     * @param conversionValues A mutable map holding the current state of all fields.
     * @param updatedFieldType The specific field that the user just changed.
     * @param updatedFieldValue The new value entered by the user.
     * @return An updated map containing the new value and all calculated conversions.
     */
    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): MutableMap<CalculatorFieldType, String> {


        // If the updated value is blank, reset all fields.
        if (updatedFieldValue.isBlank()) {
            // isBlank is also true for whitespace-only input such as "  ", so clearing the field
            // or typing only spaces both take this path before any parsing is tried.
            conversionValues.resetFields()
            return conversionValues
        }

        // Catches any Exception thrown inside the block, not just parse errors, so a failure in a
        // formatString call also falls through to the reset below.
        try {
            val value = updatedFieldValue.toDouble()

            // Use a 'when' statement to handle conversion based on which field was updated.
            when (updatedFieldType) {
                // Each branch below writes all eleven keys, so after a successful parse every
                // field reflects the new value. A field type not listed in this when matches no
                // branch, and the map comes back unchanged.
                LengthFieldType.NANOMETERS -> {
                    // The edited field gets the user's original string rather than a formatted
                    // number, so text such as "1.50" stays exactly as typed.
                    conversionValues[LengthFieldType.NANOMETERS] = updatedFieldValue
                    // Nanometres down to larger metric units divide by powers of ten. For example,
                    // 1500 nm / 10^3 gives 1.5 µm, and 1500 nm / 10^9 gives 1.5E-6 m.
                    conversionValues[LengthFieldType.MICROMETERS] = (value / 10.0.pow(3)).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value / (10.0.pow(6))).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value / (10.0.pow(7))).formatString()
                    // 2.54E7 is the number of nanometres in one inch (2.54 cm times 10^7 nm per
                    // cm), so 2.54E7 nm converts to exactly 1 inch here.
                    conversionValues[LengthFieldType.INCHES] = (value / 2.54E7).formatString()
                    conversionValues[LengthFieldType.FEET] = (value / 3.048E8).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value / 9.144E8).formatString()
                    conversionValues[LengthFieldType.METERS] = (value / 10.0.pow(9)).formatString()
                    // 1.609344E12 is 1609.344 m (the metres-per-mile factor used in the METERS
                    // branch) scaled by 10^9 nm per metre.
                    conversionValues[LengthFieldType.MILES] = (value / 1.609344E12).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = (value / 10.0.pow(12)).formatString()
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value / 1.852E12).formatString()
                }

                // This branch mirrors the nanometre one shifted by a factor of 10^3. Each divisor
                // is the number of micrometres in the target unit.
                LengthFieldType.MICROMETERS -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 10.0.pow(3)).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = updatedFieldValue
                    conversionValues[LengthFieldType.MILLIMETERS] = (value / 10.0.pow(3)).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value / 10.0.pow(4)).formatString()
                    // The Double value divided by an Int literal gives a Double, so 25400 µm /
                    // 25400 yields 1.0 inch with no integer truncation.
                    conversionValues[LengthFieldType.INCHES] = (value / 25400).formatString()
                    conversionValues[LengthFieldType.FEET] = (value / 304800).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value / 914400).formatString()
                    conversionValues[LengthFieldType.METERS] = (value / 10.0.pow(6)).formatString()
                    conversionValues[LengthFieldType.MILES] = (value / 1.609344E9).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = (value / 10.0.pow(9)).formatString()
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value / 1.852E9).formatString()
                }

                // Here each divisor is the number of millimetres in the target unit. For example,
                // 1609344 mm makes one mile.
                LengthFieldType.MILLIMETERS -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 10.0.pow(6)).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * 10.0.pow(3)).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = updatedFieldValue
                    // Dividing by 10 turns millimetres into centimetres, so 25 mm gives 2.5 cm.
                    conversionValues[LengthFieldType.CENTIMETERS] = (value / 10).formatString()
                    conversionValues[LengthFieldType.INCHES] = (value / 25.4).formatString()
                    conversionValues[LengthFieldType.FEET] = (value / 304.8).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value / 914.4).formatString()
                    conversionValues[LengthFieldType.METERS] = (value / 10.0.pow(3)).formatString()
                    conversionValues[LengthFieldType.MILES] = (value / 1609344).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = (value / 10.0.pow(6)).formatString()
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value / 1.852E6).formatString()
                }

                // Centimetre factors are the millimetre factors divided by ten. For example, 2.54
                // cm per inch and 160934.4 cm per mile.
                LengthFieldType.CENTIMETERS -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 10.0.pow(7)).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * 10.0.pow(4)).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value * 10).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = updatedFieldValue
                    conversionValues[LengthFieldType.INCHES] = (value / 2.54).formatString()
                    conversionValues[LengthFieldType.FEET] = (value / 30.48).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value / 91.44).formatString()
                    conversionValues[LengthFieldType.METERS] = (value / 10.0.pow(2)).formatString()
                    conversionValues[LengthFieldType.MILES] = (value / 160934.4).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = (value / 10.0.pow(5)).formatString()
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value / 185200).formatString()
                }

                // The imperial branches multiply by the size of the source unit in the target
                // unit, where the metric branches divide.
                LengthFieldType.INCHES -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 2.54E7).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * 25400).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value * 25.4).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value * 2.54).formatString()
                    conversionValues[LengthFieldType.INCHES] = updatedFieldValue
                    conversionValues[LengthFieldType.FEET] = (value / 12).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value / 36).formatString()
                    conversionValues[LengthFieldType.METERS] = (value * 0.0254).formatString()
                    conversionValues[LengthFieldType.MILES] = (value / 63360).formatString()
                    // 0.0000254 km per inch is the 0.0254 m factor on the previous line divided by
                    // 1000. For example, 39370 in gives about 1.0 km.
                    conversionValues[LengthFieldType.KILOMETERS] = (value * 0.0000254).formatString()
                    // This factor equals 0.0254 / 1852: inches to metres as on the line above,
                    // then metres to nautical miles as in the METERS branch.
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value * 1.3714902807775312E-5).formatString()
                }

                // Feet factors are the inch factors times 12. For example, 304.8 mm per foot is 12
                // × 25.4.
                LengthFieldType.FEET -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 3.048E8).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * 304800).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value * 304.8).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value * 30.48).formatString()
                    conversionValues[LengthFieldType.INCHES] = (value * 12).formatString()
                    conversionValues[LengthFieldType.FEET] = updatedFieldValue
                    conversionValues[LengthFieldType.YARDS] = (value / 3).formatString()
                    conversionValues[LengthFieldType.METERS] = (value * 0.3048).formatString()
                    conversionValues[LengthFieldType.MILES] = (value / 5280).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = (value * 0.0003048).formatString()
                    // Equals 0.3048 / 1852, the feet-to-metres factor divided by metres per
                    // nautical mile, held as a decimal constant.
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value * 0.0001645788336933).formatString()
                }

                // Yard factors are the foot factors times 3. For example, 0.9144 m is 3 × 0.3048.
                LengthFieldType.YARDS -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 9.144E8).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * 914400).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value * 914.4).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value * 91.44).formatString()
                    conversionValues[LengthFieldType.INCHES] = (value * 36).formatString()
                    conversionValues[LengthFieldType.FEET] = (value * 3).formatString()
                    conversionValues[LengthFieldType.YARDS] = updatedFieldValue
                    conversionValues[LengthFieldType.METERS] = (value * 0.9144).formatString()
                    conversionValues[LengthFieldType.MILES] = (value / 1760).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = (value * 0.0009144).formatString()
                    // Equals 0.9144 / 1852, so 2025.37 yd gives about 1 nautical mile, consistent
                    // with the NAUTICAL_MILES branch.
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value * 0.00049373650107991).formatString()
                }

                // Metres is the pivot the other constants agree with: each imperial and nautical
                // factor here is a division by that unit's length in metres.
                LengthFieldType.METERS -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 10.0.pow(9)).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * (10.0.pow(6))).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value * 1000).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value * 100).formatString()
                    // Dividing by 0.0254 is the inverse of the inches branch's multiply. For
                    // example, 1 m gives about 39.37 in.
                    conversionValues[LengthFieldType.INCHES] = (value / 0.0254).formatString()
                    conversionValues[LengthFieldType.FEET] = (value / 0.3048).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value / 0.9144).formatString()
                    conversionValues[LengthFieldType.METERS] = updatedFieldValue
                    conversionValues[LengthFieldType.MILES] = (value / 1609.344).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = (value / 1000).formatString()
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value / 1852).formatString()
                }

                // Mile factors are the metric ones scaled by 1609.344 m per mile and the imperial
                // ones by 5280 ft per mile.
                LengthFieldType.MILES -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 1.609344E12).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * 1.609344E9).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value * 1609344).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value * 160934.4).formatString()
                    conversionValues[LengthFieldType.INCHES] = (value * 63360).formatString()
                    conversionValues[LengthFieldType.FEET] = (value * 5280).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value * 1760).formatString()
                    conversionValues[LengthFieldType.METERS] = (value * 1609.344).formatString()
                    conversionValues[LengthFieldType.MILES] = updatedFieldValue
                    conversionValues[LengthFieldType.KILOMETERS] = (value * 1.609344).formatString()
                    // Equals 1609.344 / 1852, so 10 miles gives about 8.69 nautical miles.
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value * 0.86897624190065).formatString()

                }

                // Kilometre factors are the metre factors times 1000. For example, 100000 cm per
                // km.
                LengthFieldType.KILOMETERS -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 10.0.pow(12)).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * (10.0.pow(9))).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value * (10.0.pow(6))).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value * 100000).formatString()
                    // Divides by the kilometre length of one inch. For example, 1 km / 0.0000254
                    // gives about 39370.08 in, the inverse of the multiply in the inches branch.
                    conversionValues[LengthFieldType.INCHES] = (value / 0.0000254).formatString()
                    conversionValues[LengthFieldType.FEET] = (value / 0.0003048).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value / 0.0009144).formatString()
                    conversionValues[LengthFieldType.METERS] = (value * 1000).formatString()
                    conversionValues[LengthFieldType.MILES] = (value / 1.609344).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = updatedFieldValue
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = (value / 1.852).formatString()
                }

                // Nautical-mile factors come from 1852 m per nautical mile, scaled to each unit.
                LengthFieldType.NAUTICAL_MILES -> {
                    conversionValues[LengthFieldType.NANOMETERS] = (value * 1.852E12).formatString()
                    conversionValues[LengthFieldType.MICROMETERS] = (value * 1.852E9).formatString()
                    conversionValues[LengthFieldType.MILLIMETERS] = (value * 1.852E6).formatString()
                    conversionValues[LengthFieldType.CENTIMETERS] = (value * 185200).formatString()
                    // Equals 1852 / 0.0254, the nautical mile in metres divided by metres per
                    // inch.
                    conversionValues[LengthFieldType.INCHES] = (value * 72913.385826772).formatString()
                    conversionValues[LengthFieldType.FEET] = (value * 6076.1154855643).formatString()
                    conversionValues[LengthFieldType.YARDS] = (value * 2025.3718285214495).formatString()
                    conversionValues[LengthFieldType.METERS] = (value * 1852).formatString()
                    // Equals 1852 / 1609.344, the reciprocal of the factor used in the MILES
                    // branch.
                    conversionValues[LengthFieldType.MILES] = (value * 1.1507794480235398).formatString()
                    conversionValues[LengthFieldType.KILOMETERS] = (value * 1.852).formatString()
                    conversionValues[LengthFieldType.NAUTICAL_MILES] = updatedFieldValue

                }

            }
        } catch (e: Exception) {
            // Resetting first clears any figures left from the last good parse, so stale
            // conversions never sit beside text that no longer parses.
            conversionValues.resetFields()
            // Written after the reset so the edited field keeps the user's partial text, such as
            // "-" or "1e", and they can keep typing.
            conversionValues[updatedFieldType] = updatedFieldValue
            return conversionValues
        }
        // Reached only after a successful parse, returning the same map instance with all branch
        // writes applied.
        return conversionValues
    }
}
