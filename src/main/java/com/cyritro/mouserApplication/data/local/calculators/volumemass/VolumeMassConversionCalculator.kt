/*
 * Recomputes a full set of volume fields from the single field the user just edited. The edited
 * text is parsed to a Double. An if/else chain on the field type then picks that unit's own table
 * of fixed multipliers and divisors. Every other unit's result is turned into text by formatString
 * and put into the caller's mutable map, while the edited field keeps the exact text it arrived
 * with. That map is both input and output: it is changed in place and the same instance is
 * returned, and the class keeps no state between calls. Empty text, and text or arithmetic that
 * throws, skip the tables and go through resetFields instead; the throwing case then writes the
 * edited text back.
 */
package com.cyritro.mouserApplication.data.local.calculators.volumemass

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassFieldType
import javax.inject.Inject

class VolumeMassConversionCalculator @Inject constructor() : ConversionCalculator {

    override fun convert(conversionValues: MutableMap<CalculatorFieldType, String>): Map<CalculatorFieldType,String> {
        TODO("Not yet implemented")
    }

    /**
     * Fills the map from updatedFieldValue alone: none of the values already in conversionValues
     * enters the arithmetic, so stale or half-typed text in other fields cannot skew a result.
     * updatedFieldType chooses which unit the number is read as. A type that matches none of the
     * listed VolumeMassFieldType entries falls through every branch and leaves the map as it was,
     * even when the text parses. Callers should hand in the map holding the screen's current
     * fields, since that same object comes back.
     */
    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): Map<CalculatorFieldType, String> {
        if (updatedFieldValue.isNotEmpty()) {
            // One try covers the parse, every multiplication and every formatString call, so an
            // Exception thrown anywhere in the chosen branch lands in the same catch. Throwables
            // that are not Exception subclasses are not caught here and leave the method.
            try {
                val value = updatedFieldValue.toDouble()
                // Each branch is keyed by one VolumeMassFieldType compared with ==, and each has
                // its own conversion table rather than going through a common base unit. Adding a
                // unit therefore takes a new branch here plus a matching put in every existing
                // branch; otherwise the new field is never refreshed when some other field is
                // edited.
                if (updatedFieldType == VolumeMassFieldType.CUBIC_MILLIMETERS) {
                    // Cubic millimetres are the smallest unit, so every factor in this branch is
                    // below one. Example: "5000" gives 5000 / 1000 = 5 millilitres, 5000 / 1000000
                    // = 0.005 litres and 5000 × 0.000033814 = 0.16907 US fluid ounces, each
                    // formatted before being stored.
                    val cubicMillimeters = value
                    // The division by 1000 is floating point because cubicMillimeters is a Double,
                    // so "1" gives 0.001 rather than an integer quotient of zero.
                    val milliliters = cubicMillimeters / 1000
                    val imperialFluidOunces = cubicMillimeters * 0.000035195
                    val usFluidOunces = cubicMillimeters * 0.000033814
                    // A divisor of 1000000 is used here rather than a rounded multiplier, so whole
                    // multiples of a million cubic millimetres give whole litres, for example
                    // 3000000 giving 3.0.
                    val litres = cubicMillimeters / 1000000
                    val imperialPints = cubicMillimeters * 0.0000017598
                    val usPints = cubicMillimeters * 0.0000021134
                    // Cubic centimetres reuse the millilitre value instead of a separate factor,
                    // so in this branch both fields are formatted from the same Double and show
                    // the same text.
                    val cubicCentimeters = milliliters
                    val imperialCups = cubicMillimeters * 0.0000035195
                    val usCups = cubicMillimeters * 0.00000422675
                    val imperialQuarts = cubicMillimeters * 0.00000087988
                    val usQuarts = cubicMillimeters * 0.0000010567
                    // One cubic millimetre is 0.000061024 cubic inches, so "1000000" gives 61.024,
                    // the same order as the 61.0237 the litre branch gives for one litre.
                    val cubicInches = cubicMillimeters * 0.000061024
                    val imperialGallons = cubicMillimeters * 0.00000021997
                    val usGallons = cubicMillimeters * 0.00000026417
                    val cubicFeet = cubicMillimeters * 0.000000035315
                    val imperialTablespoons = cubicMillimeters * 0.000056312
                    val usTablespoons = cubicMillimeters * 0.000067628
                    // Very small inputs give tiny Doubles: 1 cubic millimetre becomes 1 ×
                    // 0.000000001 = 1.0E-9 cubic metres, and how that reads on screen depends
                    // entirely on formatString.
                    val cubicMeters = cubicMillimeters * 0.000000001
                    val imperialTeaspoons = cubicMillimeters * 0.000168936
                    val usTeaspoons = cubicMillimeters * 0.000202884
                    val cubicYards = cubicMillimeters * 0.00000000130795
                    // with makes conversionValues the receiver, so each bare put below is
                    // conversionValues.put. put replaces any existing entry for its key, so a
                    // value left from an earlier edit is overwritten rather than kept beside the
                    // new one. The puts do not depend on one another, because every value was
                    // computed above before the first write.
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        // The edited field gets updatedFieldValue untouched instead of a formatted
                        // Double, so text such as "5000.0" or "05000" stays as typed rather than
                        // being rewritten by formatString.
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.MILLILITERS) {
                    // Millilitres use one constant per target unit, applied to the parsed number.
                    // Example: "250" gives 250 × 0.00422675 = 1.0566875 US cups, 250 × 0.00175975
                    // = 0.4399375 imperial pints, 250 / 1000 = 0.25 litres and 250 × 1000 = 250000
                    // cubic millimetres.
                    val milliliters = value
                    val imperialFluidOunces = milliliters * 0.0351951
                    val usFluidOunces = milliliters * 0.033814
                    val litres = milliliters / 1000
                    val imperialPints = milliliters * 0.00175975
                    val usPints = milliliters * 0.00211338
                    // No cubicCentimeters value is computed in this branch. That field is filled
                    // further down straight from the raw text, because a millilitre count and a
                    // cubic centimetre count are the same number here.
                    val cubicMillimeters = milliliters * 1000
                    val imperialCups = milliliters * 0.00351951
                    val usCups = milliliters * 0.00422675
                    val imperialQuarts = milliliters * 0.000879877
                    val usQuarts = milliliters * 0.00105669
                    // Cubic inches come out as 0.0610237 per millilitre, so "1000" gives 61.0237,
                    // the same figure the cubic centimetre branch produces for "1000".
                    val cubicInches = milliliters * 0.0610237
                    val imperialGallons = milliliters * 0.000219969
                    val usGallons = milliliters * 0.000264172
                    val cubicFeet = milliliters * 0.000035315
                    val imperialTablespoons = milliliters * 0.0563121
                    val usTablespoons = milliliters * 0.067628
                    val cubicMeters = milliliters / 1000000
                    val imperialTeaspoons = milliliters * 0.168936
                    val usTeaspoons = milliliters * 0.202884
                    val cubicYards = milliliters * 0.00000130795
                    with(conversionValues) {
                        // Both MILLILITERS and, further down, CUBIC_CENTIMETERS receive
                        // updatedFieldValue unchanged, so typing "250" here puts "250" in both
                        // fields without passing either through formatString.
                        put(VolumeMassFieldType.MILLILITERS, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.IMPERIAL_FLUID_OUNCES) {
                    // Imperial fluid ounces divide evenly into the larger imperial units, so
                    // pints, cups, quarts and gallons use exact divisors, while the metric and US
                    // units use fixed multipliers. Example: "10" gives 10 / 20 = 0.5 imperial
                    // pints, 10 / 10 = 1 imperial cup, 10 × 28.4131 = 284.131 millilitres and 10 ×
                    // 0.96076 = 9.6076 US fluid ounces.
                    val imperialFluidOunces = value
                    val milliliters = imperialFluidOunces * 28.4131
                    val usFluidOunces = imperialFluidOunces * 0.96076
                    val litres = imperialFluidOunces * 0.0284131
                    // Dividing a Double by the Int literal 20 is floating-point division in
                    // Kotlin, so "7" gives 0.35 imperial pints, not 0.
                    val imperialPints = imperialFluidOunces / 20
                    val usPints = imperialFluidOunces * 0.0600475
                    val cubicMillimeters = imperialFluidOunces * 28413.062
                    val imperialCups = imperialFluidOunces / 10
                    val usCups = imperialFluidOunces * 0.120095
                    val cubicCentimeters = milliliters
                    val imperialQuarts = imperialFluidOunces / 40
                    val usQuarts = imperialFluidOunces * 0.0300237
                    val cubicInches = imperialFluidOunces * 1.73387
                    // 160 imperial fluid ounces make one imperial gallon in this table, so "80"
                    // gives 0.5; the imperial gallon branch uses the inverse, 160, as a
                    // multiplier.
                    val imperialGallons = imperialFluidOunces / 160
                    val usGallons = imperialFluidOunces * 0.00750594
                    val cubicFeet = imperialFluidOunces * 0.0010034
                    // Multipliers above one appear when the target unit is smaller: 10 imperial
                    // fluid ounces give 10 × 1.6 = 16 imperial tablespoons here and, three lines
                    // down, 10 × 4.8 = 48 imperial teaspoons.
                    val imperialTablespoons = imperialFluidOunces * 1.6
                    val usTablespoons = imperialFluidOunces * 1.92152
                    val cubicMeters = imperialFluidOunces * 0.000028413
                    val imperialTeaspoons = imperialFluidOunces * 4.8
                    val usTeaspoons = imperialFluidOunces * 5.76456
                    val cubicYards = imperialFluidOunces * 0.0000371629
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        // For input "10" this entry stays "10", while MILLILITERS beside it holds
                        // the formatted 284.131.
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, updatedFieldValue)
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.US_FLUID_OUNCES) {
                    // US fluid ounces divide exactly into the US pint, cup, quart and gallon, so
                    // those use the divisors 16, 8, 32 and 128. Example: "8" gives 8 / 8 = 1 US
                    // cup, 8 / 16 = 0.5 US pints, 8 × 2 = 16 US tablespoons, 8 × 6 = 48 US
                    // teaspoons and 8 × 29.5735 = 236.588 millilitres.
                    val usFluidOunces = value
                    val milliliters = usFluidOunces * 29.5735
                    val imperialFluidOunces = usFluidOunces * 1.04084
                    val litres = usFluidOunces * 0.0295735
                    val imperialPints = usFluidOunces * 0.0520421
                    val usPints = usFluidOunces / 16
                    val cubicMillimeters = usFluidOunces * 29573.53
                    val imperialCups = usFluidOunces * 0.104084
                    val usCups = usFluidOunces / 8
                    val cubicCentimeters = milliliters
                    val imperialQuarts = usFluidOunces * 0.0260211
                    val usQuarts = usFluidOunces / 32
                    val cubicInches = usFluidOunces * 1.80469
                    val imperialGallons = usFluidOunces * 0.00650527
                    // 128 US fluid ounces make one US gallon here, so "64" gives 0.5 and "1" gives
                    // 0.0078125.
                    val usGallons = usFluidOunces / 128
                    val cubicFeet = usFluidOunces * 0.00104438
                    val imperialTablespoons = usFluidOunces * 1.66535
                    val usTablespoons = usFluidOunces * 2
                    val cubicMeters = usFluidOunces * 0.000029574
                    val imperialTeaspoons = usFluidOunces * 4.99604
                    val usTeaspoons = usFluidOunces * 6
                    val cubicYards = usFluidOunces * 0.0000386807
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        // The typed ounce text is stored verbatim; with "8" typed, this field
                        // keeps "8" while US_CUPS holds formatString of 1.0.
                        put(VolumeMassFieldType.US_FLUID_OUNCES, updatedFieldValue)
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.LITRES) {
                    // Litres convert with one constant per target unit, and the metric targets use
                    // exact powers of ten. Example: "2" gives 2 × 1000 = 2000 millilitres, 2 ×
                    // 0.264172 = 0.528344 US gallons, 2 × 0.219969 = 0.439938 imperial gallons and
                    // 2 / 1000 = 0.002 cubic metres.
                    val litres = value
                    val milliliters = litres * 1000
                    val imperialFluidOunces = litres * 35.1951
                    val usFluidOunces = litres * 33.814
                    val imperialPints = litres * 1.75975
                    val usPints = litres * 2.11338
                    // The literal 1000000 is an Int, but multiplying it by the Double litres
                    // yields a Double. Even an input of 1e12 litres gives 1e18 cubic millimetres
                    // without Int overflow; only results beyond the Double range become Infinity.
                    val cubicMillimeters = litres * 1000000
                    val imperialCups = litres * 3.51951
                    val usCups = litres * 4.22675
                    val cubicCentimeters = milliliters
                    val imperialQuarts = litres * 0.879877
                    val usQuarts = litres * 1.05669
                    val cubicInches = litres * 61.0237
                    val imperialGallons = litres * 0.219969
                    val usGallons = litres * 0.264172
                    // One litre is 0.0353147 cubic feet here, so "28.3168", the litre factor used
                    // by the cubic foot branch, comes back as roughly one cubic foot.
                    val cubicFeet = litres * 0.0353147
                    val imperialTablespoons = litres * 56.3121
                    val usTablespoons = litres * 67.628
                    val cubicMeters = litres / 1000
                    val imperialTeaspoons = litres * 168.936
                    val usTeaspoons = litres * 202.884
                    val cubicYards = litres * 0.00130795
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        // With "2" typed, LITRES keeps "2" exactly, and neither the 2000
                        // millilitres nor the 0.002 cubic metres computed above are fed back into
                        // this field.
                        put(VolumeMassFieldType.LITRES, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.IMPERIAL_PINTS) {
                    // Imperial pints relate to the other imperial units by whole numbers, so fluid
                    // ounces, cups, tablespoons and teaspoons use exact multipliers, and quarts
                    // and gallons exact divisors. Example: "3" gives 3 × 20 = 60 imperial fluid
                    // ounces, 3 × 2 = 6 imperial cups, 3 / 2 = 1.5 imperial quarts, 3 / 8 = 0.375
                    // imperial gallons and 3 × 568.261 = 1704.783 millilitres.
                    val imperialPints = value
                    val milliliters = imperialPints * 568.261
                    val imperialFluidOunces = imperialPints * 20
                    val usFluidOunces = imperialPints * 19.2152
                    val litres = imperialPints * 0.568261
                    val usPints = imperialPints * 1.20095
                    val cubicMillimeters = imperialPints * 568261.25
                    val imperialCups = imperialPints * 2
                    val usCups = imperialPints * 2.4019
                    val cubicCentimeters = milliliters
                    val imperialQuarts = imperialPints / 2
                    val usQuarts = imperialPints * 0.600475
                    val cubicInches = imperialPints * 34.6774
                    // Eight imperial pints to the imperial gallon: "4" gives 0.5, matching the
                    // imperial gallon branch, which multiplies by 8 in the other direction.
                    val imperialGallons = imperialPints / 8
                    val usGallons = imperialPints * 0.150119
                    val cubicFeet = imperialPints * 0.020068
                    val imperialTablespoons = imperialPints * 32
                    val usTablespoons = imperialPints * 38.4304
                    val cubicMeters = imperialPints * 0.000568261
                    val imperialTeaspoons = imperialPints * 96
                    val usTeaspoons = imperialPints * 115.291
                    val cubicYards = imperialPints * 0.000743258
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        // The pint count the user typed goes back unchanged; for "3" this stays
                        // "3" beside the formatted 60 in IMPERIAL_FLUID_OUNCES.
                        put(VolumeMassFieldType.IMPERIAL_PINTS, updatedFieldValue)
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.US_PINTS) {
                    // US pints use exact whole-number ratios to the other US units and fixed
                    // multipliers for everything else. Example: "4" gives 4 × 2 = 8 US cups, 4 / 2
                    // = 2 US quarts, 4 / 8 = 0.5 US gallons, 4 × 28.875 = 115.5 cubic inches and 4
                    // × 473.176 = 1892.704 millilitres.
                    val usPints = value
                    val milliliters = usPints * 473.176
                    val imperialFluidOunces = usPints * 16.6535
                    val usFluidOunces = usPints * 16
                    val litres = usPints * 0.473176
                    val imperialPints = usPints * 0.832674
                    val cubicMillimeters = usPints * 473176.473
                    val imperialCups = usPints * 1.66535
                    val usCups = usPints * 2
                    val cubicCentimeters = milliliters
                    val imperialQuarts = usPints * 0.416337
                    val usQuarts = usPints / 2
                    val cubicInches = usPints * 28.875
                    val imperialGallons = usPints * 0.104084
                    val usGallons = usPints / 8
                    val cubicFeet = usPints * 0.0167101
                    val imperialTablespoons = usPints * 26.6456
                    val usTablespoons = usPints * 32
                    val cubicMeters = usPints * 0.000473176
                    val imperialTeaspoons = usPints * 79.9367
                    // 96 US teaspoons per US pint equals 16 US fluid ounces times the 6 teaspoons
                    // per ounce used in the US fluid ounce branch, so the two branches agree on
                    // whole pints.
                    val usTeaspoons = usPints * 96
                    val cubicYards = usPints * 0.000618891
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        // usPints is just the parsed value, but the field gets the original
                        // string, so parsing and reformatting never alter what was typed.
                        put(VolumeMassFieldType.US_PINTS, updatedFieldValue)
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.IMPERIAL_CUPS) {
                    // Imperial cups are half an imperial pint in this table, so the imperial
                    // targets are exact. Example: "2" gives 2 × 10 = 20 imperial fluid ounces, 2 /
                    // 2 = 1 imperial pint, 2 / 4 = 0.5 imperial quarts, 2 × 16 = 32 imperial
                    // tablespoons and 2 × 48 = 96 imperial teaspoons, while millilitres come from
                    // 2 × 284.131 = 568.262.
                    val imperialCups = value
                    val milliliters = imperialCups * 284.131
                    val imperialFluidOunces = imperialCups * 10
                    val usFluidOunces = imperialCups * 9.6076
                    val litres = imperialCups * 0.284131
                    val imperialPints = imperialCups / 2
                    val usPints = imperialCups * 0.600475
                    val cubicMillimeters = imperialCups * 284130.6
                    val usCups = imperialCups * 1.20095
                    val cubicCentimeters = milliliters
                    val imperialQuarts = imperialCups / 4
                    val usQuarts = imperialCups * 0.300237
                    val cubicInches = imperialCups * 17.3387
                    val imperialGallons = imperialCups / 16
                    val usGallons = imperialCups * 0.0750594
                    val cubicFeet = imperialCups * 0.010034
                    // Sixteen imperial tablespoons per imperial cup, the inverse of the
                    // divide-by-16 used in the imperial tablespoon branch.
                    val imperialTablespoons = imperialCups * 16
                    val usTablespoons = imperialCups * 19.2152
                    val cubicMeters = imperialCups * 0.000284131
                    val imperialTeaspoons = imperialCups * 48
                    val usTeaspoons = imperialCups * 57.6456
                    val cubicYards = imperialCups * 0.000371629
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        // IMPERIAL_CUPS gets the unparsed text, so an entry such as "2.0" keeps
                        // its trailing zero.
                        put(VolumeMassFieldType.IMPERIAL_CUPS, updatedFieldValue)
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.US_CUPS) {
                    // US cups relate to US fluid ounces, pints, quarts and gallons by 8, 2, 4 and
                    // 16. Example: "2" gives 2 × 8 = 16 US fluid ounces, 2 / 2 = 1 US pint, 2 / 4
                    // = 0.5 US quarts, 2 × 14.4375 = 28.875 cubic inches and 2 × 236.588 = 473.176
                    // millilitres.
                    val usCups = value
                    val milliliters = usCups * 236.588
                    val imperialFluidOunces = usCups * 8.32674
                    val usFluidOunces = usCups * 8
                    val litres = usCups * 0.236588
                    val imperialPints = usCups * 0.416337
                    val usPints = usCups / 2
                    val cubicMillimeters = usCups * 236588.236
                    val imperialCups = usCups * 0.832674
                    val cubicCentimeters = milliliters
                    val imperialQuarts = usCups * 0.208169
                    val usQuarts = usCups / 4
                    val cubicInches = usCups * 14.4375
                    val imperialGallons = usCups * 0.0520421
                    val usGallons = usCups / 16
                    val cubicFeet = usCups * 0.00835503
                    val imperialTablespoons = usCups * 13.3228
                    // 16 US tablespoons and, three lines down, 48 US teaspoons per cup, so half a
                    // cup typed as "0.5" gives 8 and 24.
                    val usTablespoons = usCups * 16
                    val cubicMeters = usCups * 0.000236588
                    val imperialTeaspoons = usCups * 39.9683
                    val usTeaspoons = usCups * 48
                    val cubicYards = usCups * 0.000309446
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        // The edited cup value is stored as the user's string; the usCups Double
                        // above exists only as the source for the other fields.
                        put(VolumeMassFieldType.US_CUPS, updatedFieldValue)
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.CUBIC_CENTIMETERS) {
                    // Cubic centimetres use the same factors as the millilitre branch, and no
                    // separate milliliters value is calculated. Example: "1000" gives 1000 / 1000
                    // = 1 litre, 1000 × 1000 = 1000000 cubic millimetres, 1000 × 0.0610237 =
                    // 61.0237 cubic inches and 1000 / 1000000 = 0.001 cubic metres.
                    val cubicCentimeters = value
                    val imperialFluidOunces = cubicCentimeters * 0.0351951
                    val usFluidOunces = cubicCentimeters * 0.033814
                    val litres = cubicCentimeters / 1000
                    val imperialPints = cubicCentimeters * 0.00175975
                    val usPints = cubicCentimeters * 0.00211338
                    val cubicMillimeters = cubicCentimeters * 1000
                    val imperialCups = cubicCentimeters * 0.00351951
                    val usCups = cubicCentimeters * 0.00422675
                    // Because these constants match the millilitre branch line for line, a change
                    // to one unit's factor there has to be repeated here, or editing millilitres
                    // and editing cubic centimetres will give different results for the same
                    // number.
                    val imperialQuarts = cubicCentimeters * 0.000879877
                    val usQuarts = cubicCentimeters * 0.00105669
                    val cubicInches = cubicCentimeters * 0.0610237
                    val imperialGallons = cubicCentimeters * 0.000219969
                    val usGallons = cubicCentimeters * 0.000264172
                    val cubicFeet = cubicCentimeters * 0.000035315
                    val imperialTablespoons = cubicCentimeters * 0.0563121
                    val usTablespoons = cubicCentimeters * 0.067628
                    val cubicMeters = cubicCentimeters / 1000000
                    val imperialTeaspoons = cubicCentimeters * 0.168936
                    val usTeaspoons = cubicCentimeters * 0.202884
                    val cubicYards = cubicCentimeters * 0.00000130795
                    with(conversionValues) {
                        // MILLILITERS takes the raw cubic-centimetre text, mirroring how the
                        // millilitre branch fills CUBIC_CENTIMETERS, so editing either field
                        // leaves the same string in both.
                        put(VolumeMassFieldType.MILLILITERS, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.IMPERIAL_QUARTS) {
                    // Imperial quarts are two imperial pints and a quarter of an imperial gallon,
                    // per the factors below. Example: "4" gives 4 / 4 = 1 imperial gallon, 4 × 2 =
                    // 8 imperial pints, 4 × 64 = 256 imperial tablespoons, 4 × 192 = 768 imperial
                    // teaspoons and 4 × 1136.522 = 4546.088 millilitres.
                    val imperialQuarts = value
                    val milliliters = imperialQuarts * 1136.522
                    val imperialFluidOunces = imperialQuarts * 40
                    val usFluidOunces = imperialQuarts * 38.4304
                    val litres = imperialQuarts * 1.13652
                    val imperialPints = imperialQuarts * 2
                    val usPints = imperialQuarts * 2.4019
                    val cubicMillimeters = imperialQuarts * 1136522
                    val imperialCups = imperialQuarts * 4
                    val usCups = imperialQuarts * 4.8038
                    val cubicCentimeters = milliliters
                    val usQuarts = imperialQuarts * 1.20095
                    val cubicInches = imperialQuarts * 69.3549
                    // A divisor of 4 keeps whole-gallon results exact: "8" gives 2.0 imperial
                    // gallons.
                    val imperialGallons = imperialQuarts / 4
                    val usGallons = imperialQuarts * 0.300237
                    val cubicFeet = imperialQuarts * 0.0401359
                    val imperialTablespoons = imperialQuarts * 64
                    val usTablespoons = imperialQuarts * 76.8608
                    val cubicMeters = imperialQuarts * 0.00113652
                    val imperialTeaspoons = imperialQuarts * 192
                    val usTeaspoons = imperialQuarts * 230.582
                    val cubicYards = imperialQuarts * 0.00148652
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        // The quart text typed by the user is written back unchanged over whatever
                        // IMPERIAL_QUARTS held before.
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, updatedFieldValue)
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.US_QUARTS) {
                    // US quarts: "4" gives 4 / 4 = 1 US gallon, 4 × 2 = 8 US pints, 4 × 4 = 16 US
                    // cups, 4 × 32 = 128 US fluid ounces and 4 × 57.75 = 231 cubic inches, the
                    // same 231 the US gallon branch uses for one gallon.
                    val usQuarts = value
                    val milliliters = usQuarts * 946.353
                    val imperialFluidOunces = usQuarts * 33.307
                    val usFluidOunces = usQuarts * 32
                    val litres = usQuarts * 0.946353
                    val imperialPints = usQuarts * 1.66535
                    val usPints = usQuarts * 2
                    val cubicMillimeters = usQuarts * 946352.946
                    val imperialCups = usQuarts * 3.3307
                    val usCups = usQuarts * 4
                    val cubicCentimeters = milliliters
                    val imperialQuarts = usQuarts * 0.832674
                    // 57.75 cubic inches per US quart is a quarter of the 231 per US gallon used
                    // below, so the US quart and US gallon branches agree on cubic inches.
                    val cubicInches = usQuarts * 57.75
                    val imperialGallons = usQuarts * 0.208169
                    val usGallons = usQuarts / 4
                    val cubicFeet = usQuarts * 0.0334201
                    val imperialTablespoons = usQuarts * 53.2911
                    val usTablespoons = usQuarts * 64
                    val cubicMeters = usQuarts * 0.000946353
                    val imperialTeaspoons = usQuarts * 159.873
                    val usTeaspoons = usQuarts * 192
                    val cubicYards = usQuarts * 0.00123778
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        // US_QUARTS receives the raw string; a value like "1e1" stays "1e1" here
                        // while the other fields show results for 10.0.
                        put(VolumeMassFieldType.US_QUARTS, updatedFieldValue)
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.CUBIC_INCHES) {
                    // Cubic inches convert to the other cubic imperial units by exact powers of
                    // 12: 12³ = 1728 per cubic foot and 36³ = 46656 per cubic yard. Example:
                    // "1728" gives 1728 / 1728 = 1 cubic foot, 1728 / 46656 ≈ 0.0370370 cubic
                    // yards and 1728 × 16.3871 = 28316.9088 millilitres.
                    val cubicInches = value
                    val milliliters = cubicInches * 16.3871
                    val imperialFluidOunces = cubicInches * 0.576744
                    val usFluidOunces = cubicInches * 0.554113
                    val litres = cubicInches * 0.0163871
                    val imperialPints = cubicInches * 0.0288372
                    val usPints = cubicInches * 0.034632
                    val cubicMillimeters = cubicInches * 16387.064
                    val imperialCups = cubicInches * 0.0576744
                    val usCups = cubicInches * 0.0692641
                    val cubicCentimeters = milliliters
                    val imperialQuarts = cubicInches * 0.0144186
                    val usQuarts = cubicInches * 0.017316
                    val imperialGallons = cubicInches * 0.00360465
                    val usGallons = cubicInches * 0.004329
                    // Dividing by 1728 instead of multiplying by a rounded reciprocal gives exact
                    // results for whole multiples: "3456" yields 2.0 cubic feet.
                    val cubicFeet = cubicInches / 1728
                    val imperialTablespoons = cubicInches * 0.92279
                    val usTablespoons = cubicInches * 1.10823
                    val cubicMeters = cubicInches * 0.000016387
                    val imperialTeaspoons = cubicInches * 2.76837
                    val usTeaspoons = cubicInches * 3.32468
                    // 46656 is 1728 × 27, so this divisor is consistent with the cubic foot
                    // branch's division by 27 for cubic yards.
                    val cubicYards = cubicInches / 46656
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        // The cubic inch text is stored as entered; no rounding from formatString
                        // reaches the field being edited.
                        put(VolumeMassFieldType.CUBIC_INCHES, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.IMPERIAL_GALLONS) {
                    // Imperial gallons multiply up to every smaller imperial unit by whole
                    // numbers. Example: "2" gives 2 × 8 = 16 imperial pints, 2 × 160 = 320
                    // imperial fluid ounces, 2 × 4 = 8 imperial quarts, 2 × 4.54609 = 9.09218
                    // litres and 2 × 4546.09 = 9092.18 millilitres.
                    val imperialGallons = value
                    val milliliters = imperialGallons * 4546.09
                    val imperialFluidOunces = imperialGallons * 160
                    val usFluidOunces = imperialGallons * 153.722
                    val litres = imperialGallons * 4.54609
                    val imperialPints = imperialGallons * 8
                    val usPints = imperialGallons * 9.6076
                    val cubicMillimeters = imperialGallons * 4546000
                    val imperialCups = imperialGallons * 16
                    val usCups = imperialGallons * 19.2152
                    val cubicCentimeters = milliliters
                    val imperialQuarts = imperialGallons * 4
                    val usQuarts = imperialGallons * 4.8038
                    val cubicInches = imperialGallons * 277.419
                    val usGallons = imperialGallons * 1.20095
                    val cubicFeet = imperialGallons * 0.160544
                    // 256 imperial tablespoons and, three lines down, 768 imperial teaspoons per
                    // gallon; these equal 160 × 1.6 and 160 × 4.8 from the imperial fluid ounce
                    // branch.
                    val imperialTablespoons = imperialGallons * 256
                    val usTablespoons = imperialGallons * 307.443
                    val cubicMeters = imperialGallons * 0.00454609
                    val imperialTeaspoons = imperialGallons * 768
                    val usTeaspoons = imperialGallons * 922.33
                    val cubicYards = imperialGallons * 0.00594606
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        // The gallon count stays exactly as typed in IMPERIAL_GALLONS.
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, updatedFieldValue)
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.US_GALLONS) {
                    // US gallons: "2" gives 2 × 4 = 8 US quarts, 2 × 128 = 256 US fluid ounces, 2
                    // × 231 = 462 cubic inches, 2 × 3.78541 = 7.57082 litres and 2 × 0.832674 =
                    // 1.665348 imperial gallons.
                    val usGallons = value
                    val milliliters = usGallons * 3785.41
                    val imperialFluidOunces = usGallons * 133.228
                    val usFluidOunces = usGallons * 128
                    val litres = usGallons * 3.78541
                    val imperialPints = usGallons * 6.66139
                    val usPints = usGallons * 8
                    val cubicMillimeters = usGallons * 3785000
                    val imperialCups = usGallons * 13.3228
                    val usCups = usGallons * 16
                    val cubicCentimeters = usGallons * 3785.412
                    val imperialQuarts = usGallons * 3.3307
                    val usQuarts = usGallons * 4
                    val cubicInches = usGallons * 231
                    val imperialGallons = usGallons * 0.832674
                    val cubicFeet = usGallons * 0.133681
                    val imperialTablespoons = usGallons * 213.165
                    // 256 US tablespoons and 768 US teaspoons per gallon follow from 128 US fluid
                    // ounces times the 2 and 6 of the US fluid ounce branch.
                    val usTablespoons = usGallons * 256
                    val cubicMeters = usGallons * 0.00378541
                    val imperialTeaspoons = usGallons * 639.494
                    val usTeaspoons = usGallons * 768
                    val cubicYards = usGallons * 0.00495113
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        // US_GALLONS keeps the user's text, so typing "2" never turns into a
                        // formatted "2.0" or similar in this field.
                        put(VolumeMassFieldType.US_GALLONS, updatedFieldValue)
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.CUBIC_FEET) {
                    // Cubic feet relate exactly to cubic inches (× 1728) and cubic yards (÷ 27).
                    // Example: "27" gives 27 / 27 = 1 cubic yard, 27 × 1728 = 46656 cubic inches,
                    // 27 × 7.48052 = 201.97404 US gallons and 27 × 28.3168 = 764.5536 litres.
                    val cubicFeet = value
                    val milliliters = cubicFeet * 28316.847
                    val imperialFluidOunces = cubicFeet * 996.614
                    val usFluidOunces = cubicFeet * 957.506
                    val litres = cubicFeet * 28.3168
                    val imperialPints = cubicFeet * 49.8307
                    val usPints = cubicFeet * 59.8442
                    val cubicMillimeters = cubicFeet * 28320000
                    val imperialCups = cubicFeet * 99.6614
                    val usCups = cubicFeet * 119.688
                    val cubicCentimeters = cubicFeet * 28316.8
                    val imperialQuarts = cubicFeet * 24.9153
                    val usQuarts = cubicFeet * 29.9221
                    // Multiplying by the whole number 1728 keeps cubic inches exact for whole
                    // cubic feet, for example "2" giving 3456.
                    val cubicInches = cubicFeet * 1728
                    val imperialGallons = cubicFeet * 6.22884
                    val usGallons = cubicFeet * 7.48052
                    val imperialTablespoons = cubicFeet * 1594.58
                    val usTablespoons = cubicFeet * 1915.01
                    val cubicMeters = cubicFeet * 0.0283168
                    val imperialTeaspoons = cubicFeet * 4783.74
                    val usTeaspoons = cubicFeet * 5745.04
                    // Division by 27 gives the fractional cubic yard, for example "9" giving
                    // 0.333…, with the digits shown left to formatString.
                    val cubicYards = cubicFeet / 27
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        // CUBIC_FEET keeps the raw input string, so the parsed value is used only
                        // for the other fields.
                        put(VolumeMassFieldType.CUBIC_FEET, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.IMPERIAL_TABLESPOONS) {
                    // Imperial tablespoons are smaller than every imperial unit except teaspoons,
                    // so most imperial targets are divisions. Example: "16" gives 16 / 16 = 1
                    // imperial cup, 16 / 1.6 = 10 imperial fluid ounces, 16 / 32 = 0.5 imperial
                    // pints, 16 × 3 = 48 imperial teaspoons and 16 × 17.7582 = 284.1312
                    // millilitres.
                    val imperialTablespoons = value
                    val milliliters = imperialTablespoons * 17.7582
                    // Dividing by 1.6 inverts the × 1.6 the imperial fluid ounce branch uses for
                    // tablespoons, so the two tables describe the same ratio.
                    val imperialFluidOunces = imperialTablespoons / 1.6
                    val usFluidOunces = imperialTablespoons * 0.600475
                    val litres = imperialTablespoons * 0.0177582
                    val imperialPints = imperialTablespoons / 32
                    val usPints = imperialTablespoons * 0.0375297
                    val cubicMillimeters = imperialTablespoons * 17758.2
                    val imperialCups = imperialTablespoons / 16
                    val usCups = imperialTablespoons * 0.0750594
                    val cubicCentimeters = milliliters
                    val imperialQuarts = imperialTablespoons / 64
                    val usQuarts = imperialTablespoons * 0.0187649
                    val cubicInches = imperialTablespoons * 1.08367
                    val imperialGallons = imperialTablespoons / 256
                    val usGallons = imperialTablespoons * 0.00469121
                    val cubicFeet = imperialTablespoons * 0.000627124
                    val usTablespoons = imperialTablespoons * 1.20095
                    val cubicMeters = imperialTablespoons * 0.000017758
                    // Three imperial teaspoons per imperial tablespoon, the inverse of the
                    // divide-by-3 in the imperial teaspoon branch.
                    val imperialTeaspoons = imperialTablespoons * 3
                    val usTeaspoons = imperialTablespoons * 3.60285
                    val cubicYards = imperialTablespoons * 0.0000232268
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        // The tablespoon text is written back as entered, after the fifteen
                        // computed fields above it.
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, updatedFieldValue)
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.US_TABLESPOONS) {
                    // US tablespoons: "16" gives 16 / 16 = 1 US cup, 16 / 2 = 8 US fluid ounces,
                    // 16 × 3 = 48 US teaspoons, 16 / 256 = 0.0625 US gallons and 16 × 14.7868 =
                    // 236.5888 millilitres.
                    val usTablespoons = value
                    val milliliters = usTablespoons * 14.7868
                    val imperialFluidOunces = usTablespoons * 0.520421
                    val usFluidOunces = usTablespoons / 2
                    val litres = usTablespoons * 0.0147868
                    val imperialPints = usTablespoons * 0.0260211
                    val usPints = usTablespoons / 32
                    val cubicMillimeters = usTablespoons * 14786.765
                    val imperialCups = usTablespoons * 0.0520421
                    val usCups = usTablespoons / 16
                    val cubicCentimeters = milliliters
                    val imperialQuarts = usTablespoons * 0.0130105
                    val usQuarts = usTablespoons / 64
                    val cubicInches = usTablespoons * 0.902344
                    val imperialGallons = usTablespoons * 0.00325263
                    val usGallons = usTablespoons / 256
                    val cubicFeet = usTablespoons * 0.00052219
                    val imperialTablespoons = usTablespoons * 0.832674
                    val cubicMeters = usTablespoons * 0.000014787
                    val imperialTeaspoons = usTablespoons * 2.49802
                    // Three US teaspoons per US tablespoon, so "5" gives 15.
                    val usTeaspoons = usTablespoons * 3
                    val cubicYards = usTablespoons * 0.0000193404
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        // US_TABLESPOONS gets updatedFieldValue rather than
                        // usTablespoons.formatString(), keeping the user's digits intact.
                        put(VolumeMassFieldType.US_TABLESPOONS, updatedFieldValue)
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.CUBIC_METERS) {
                    // Cubic metres are large enough that every factor in this branch is above one.
                    // Example: "0.5" gives 0.5 × 1000 = 500 litres, 0.5 × 1000000 = 500000
                    // millilitres, 0.5 × 35.3147 = 17.65735 cubic feet and 0.5 × 1.30795 =
                    // 0.653975 cubic yards.
                    val cubicMeters = value
                    val milliliters = cubicMeters * 1000000
                    val imperialFluidOunces = cubicMeters * 35195.08
                    val usFluidOunces = cubicMeters * 33814.023
                    val litres = cubicMeters * 1000
                    val imperialPints = cubicMeters * 1759.754
                    val usPints = cubicMeters * 2113.38
                    // 1000000000 still fits in an Int and is widened to Double in the
                    // multiplication, so "3" gives 3.0E9 cubic millimetres with no integer
                    // overflow.
                    val cubicMillimeters = cubicMeters * 1000000000
                    val imperialCups = cubicMeters * 3519.51
                    val usCups = cubicMeters * 4226.753
                    // Reuses the millilitre result, so for "0.5" both fields are formatted from
                    // the same 500000.0.
                    val cubicCentimeters = milliliters
                    val imperialQuarts = cubicMeters * 879.877
                    val usQuarts = cubicMeters * 1056.688
                    val cubicInches = cubicMeters * 61023.744
                    val imperialGallons = cubicMeters * 219.969
                    val usGallons = cubicMeters * 264.172
                    val cubicFeet = cubicMeters * 35.3147
                    val imperialTablespoons = cubicMeters * 56312.104
                    val usTablespoons = cubicMeters * 67628.045
                    val imperialTeaspoons = cubicMeters * 168936.313
                    val usTeaspoons = cubicMeters * 202884.202
                    val cubicYards = cubicMeters * 1.30795
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        // CUBIC_METERS stores the typed text; a small entry such as "0.000001" is
                        // not reformatted here even though formatString may render other tiny
                        // results differently.
                        put(VolumeMassFieldType.CUBIC_METERS, updatedFieldValue)
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.IMPERIAL_TEASPOONS) {
                    // Imperial teaspoons are the smallest imperial unit, so every imperial target
                    // is a division. Example: "48" gives 48 / 48 = 1 imperial cup, 48 / 4.8 = 10
                    // imperial fluid ounces, 48 / 3 = 16 imperial tablespoons, 48 / 96 = 0.5
                    // imperial pints and 48 × 5.91939 = 284.13072 millilitres.
                    val imperialTeaspoons = value
                    val milliliters = imperialTeaspoons * 5.91939
                    val imperialFluidOunces = imperialTeaspoons / 4.8
                    val usFluidOunces = imperialTeaspoons * 0.200158
                    val litres = imperialTeaspoons * 0.00591939
                    val imperialPints = imperialTeaspoons / 96
                    val usPints = imperialTeaspoons * 0.0125099
                    val cubicMillimeters = imperialTeaspoons * 5919.39
                    val imperialCups = imperialTeaspoons / 48
                    val usCups = imperialTeaspoons * 0.0250198
                    val cubicCentimeters = milliliters
                    val imperialQuarts = imperialTeaspoons / 192
                    val usQuarts = imperialTeaspoons * 0.00625495
                    val cubicInches = imperialTeaspoons * 0.361223
                    val imperialGallons = imperialTeaspoons / 768
                    val usGallons = imperialTeaspoons * 0.00156374
                    val cubicFeet = imperialTeaspoons * 0.000209041
                    // Dividing by 3 makes whole tablespoons exact for multiples of three
                    // teaspoons: "9" gives 3.0.
                    val imperialTablespoons = imperialTeaspoons / 3
                    val usTablespoons = imperialTeaspoons * 0.400317
                    val cubicMeters = imperialTeaspoons * 0.0000059194
                    val usTeaspoons = imperialTeaspoons * 1.20095
                    val cubicYards = imperialTeaspoons * 0.00000774227
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        // IMPERIAL_TEASPOONS receives the raw string, while every other key in
                        // this block gets a formatString result.
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, updatedFieldValue)
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.US_TEASPOONS) {
                    // US teaspoons follow the same pattern with US divisors: "48" gives 48 / 48 =
                    // 1 US cup, 48 / 6 = 8 US fluid ounces, 48 / 3 = 16 US tablespoons, 48 / 768 =
                    // 0.0625 US gallons and 48 × 4.92892 = 236.58816 millilitres.
                    val usTeaspoons = value
                    val milliliters = usTeaspoons * 4.92892
                    val imperialFluidOunces = usTeaspoons * 0.173474
                    // Six US teaspoons per US fluid ounce, the inverse of the × 6 in the US fluid
                    // ounce branch.
                    val usFluidOunces = usTeaspoons / 6
                    val litres = usTeaspoons * 0.00492892
                    val imperialPints = usTeaspoons * 0.00867369
                    val usPints = usTeaspoons / 96
                    val cubicMillimeters = usTeaspoons * 4928.92
                    val imperialCups = usTeaspoons * 0.0173474
                    val usCups = usTeaspoons / 48
                    val cubicCentimeters = milliliters
                    val imperialQuarts = usTeaspoons * 0.00433684
                    val usQuarts = usTeaspoons / 192
                    val cubicInches = usTeaspoons * 0.300781
                    val imperialGallons = usTeaspoons * 0.00108421
                    val usGallons = usTeaspoons / 768
                    val cubicFeet = usTeaspoons * 0.000174063
                    val imperialTablespoons = usTeaspoons * 0.277558
                    val usTablespoons = usTeaspoons / 3
                    val cubicMeters = usTeaspoons * 0.0000049289
                    val imperialTeaspoons = usTeaspoons * 0.832674
                    val cubicYards = usTeaspoons * 0.00000644678
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        // The teaspoon count is put back exactly as it was typed.
                        put(VolumeMassFieldType.US_TEASPOONS, updatedFieldValue)
                        put(VolumeMassFieldType.CUBIC_YARDS, cubicYards.formatString())
                    }
                } else if (updatedFieldType == VolumeMassFieldType.CUBIC_YARDS) {
                    // Every factor in this branch multiplies, and all except the cubic metre
                    // factor 0.764555 are above one. Example: "2" gives 2 × 27 = 54 cubic feet, 2
                    // × 46656 = 93312 cubic inches, 2 × 0.764555 = 1.52911 cubic metres and 2 ×
                    // 764.555 = 1529.11 litres.
                    val cubicYards = value
                    val milliliters = cubicYards * 764554.858
                    val imperialFluidOunces = cubicYards * 26908.569
                    val usFluidOunces = cubicYards * 25852.675
                    val litres = cubicYards * 764.555
                    val imperialPints = cubicYards * 1345.43
                    val usPints = cubicYards * 1615.79
                    val cubicMillimeters = cubicYards * 764600000
                    val imperialCups = cubicYards * 2690.857
                    val usCups = cubicYards * 3231.584
                    val cubicCentimeters = milliliters
                    val imperialQuarts = cubicYards * 672.714
                    val usQuarts = cubicYards * 807.896
                    // 46656 cubic inches per cubic yard is 27 × 1728, matching the cubic foot and
                    // cubic inch branches' ratios.
                    val cubicInches = cubicYards * 46656
                    val imperialGallons = cubicYards * 168.179
                    val usGallons = cubicYards * 201.974
                    val cubicFeet = cubicYards * 27
                    val imperialTablespoons = cubicYards * 43053.693
                    val usTablespoons = cubicYards * 51705.351
                    val cubicMeters = cubicYards * 0.764555
                    val imperialTeaspoons = cubicYards * 129161.079
                    val usTeaspoons = cubicYards * 155116.102
                    with(conversionValues) {
                        put(VolumeMassFieldType.MILLILITERS, milliliters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_FLUID_OUNCES, imperialFluidOunces.formatString())
                        put(VolumeMassFieldType.US_FLUID_OUNCES, usFluidOunces.formatString())
                        put(VolumeMassFieldType.LITRES, litres.formatString())
                        put(VolumeMassFieldType.IMPERIAL_PINTS, imperialPints.formatString())
                        put(VolumeMassFieldType.US_PINTS, usPints.formatString())
                        put(VolumeMassFieldType.CUBIC_MILLIMETERS, cubicMillimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_CUPS, imperialCups.formatString())
                        put(VolumeMassFieldType.US_CUPS, usCups.formatString())
                        put(VolumeMassFieldType.CUBIC_CENTIMETERS, cubicCentimeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_QUARTS, imperialQuarts.formatString())
                        put(VolumeMassFieldType.US_QUARTS, usQuarts.formatString())
                        put(VolumeMassFieldType.CUBIC_INCHES, cubicInches.formatString())
                        put(VolumeMassFieldType.IMPERIAL_GALLONS, imperialGallons.formatString())
                        put(VolumeMassFieldType.US_GALLONS, usGallons.formatString())
                        put(VolumeMassFieldType.CUBIC_FEET, cubicFeet.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TABLESPOONS, imperialTablespoons.formatString())
                        put(VolumeMassFieldType.US_TABLESPOONS, usTablespoons.formatString())
                        put(VolumeMassFieldType.CUBIC_METERS, cubicMeters.formatString())
                        put(VolumeMassFieldType.IMPERIAL_TEASPOONS, imperialTeaspoons.formatString())
                        put(VolumeMassFieldType.US_TEASPOONS, usTeaspoons.formatString())
                        // CUBIC_YARDS gets the raw text last in the block, after all twenty-one
                        // computed entries.
                        put(VolumeMassFieldType.CUBIC_YARDS, updatedFieldValue)
                    }
                }
            } catch (exception: Exception) {
                with(conversionValues) {
                    // resetFields runs before the put, so whatever it does to the map, the edited
                    // field's text is written last and survives. Fields the branch had already
                    // written before a throw also pass through resetFields.
                    resetFields()
                    // updatedFieldType is used as the key whatever its type, so on this path even
                    // a type outside the branches above gets its text stored. On the successful
                    // path, such a type leaves the map untouched.
                    put(updatedFieldType, updatedFieldValue)
                }
            }
        } else {
            // Empty input only calls resetFields and, unlike the catch, writes nothing for the
            // edited field afterwards, so that field holds whatever resetFields leaves there.
            with(conversionValues) {
                resetFields()
            }
        }
        // Returns the very map that was passed in, now modified and typed as a Map. A caller
        // holding conversionValues sees the changes even without using the return value.
        return conversionValues
    }
}
