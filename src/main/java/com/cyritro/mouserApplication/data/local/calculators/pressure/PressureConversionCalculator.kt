/*
 * Converts one pressure value typed into a calculator field into every other pressure unit, and
 * writes the results back into the caller's map, keyed by PressureFieldType. The three-argument
 * convert parses the edited text once as a Double and picks the branch for the edited unit. That
 * branch stores the raw text under its own unit and a formatString result under each of the other
 * twelve, then the method returns the same map it was given. Every branch only multiplies or
 * divides by fixed factors, so the class holds no state and calls can come in any order. Empty
 * input, and text that fails to parse, go through the map's resetFields extension instead;
 * unparsable text is then put back under its own field.
 */
package com.cyritro.mouserApplication.data.local.calculators.pressure

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureFieldType

import javax.inject.Inject

class PressureConversionCalculator @Inject constructor(): ConversionCalculator {
    override fun convert(conversionValues: MutableMap<CalculatorFieldType, String>): Map<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    /**
     * Recomputes the whole row of pressure fields from a single edit. The map is changed in place
     * and also returned, so the caller's map and the result are the same object. Only
     * PressureFieldType keys are ever written. If the value is non-empty and parses, but
     * updatedFieldType is not one of those entries, no branch matches and the map comes back
     * untouched.
     */
    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): Map<CalculatorFieldType, String> {
        if (updatedFieldValue.isNotEmpty()) {
            try {
                // Parsing happens once, before the branch is chosen. A bad value therefore throws
                // before any entry is written, and the catch sees the map as it was on entry.
                // Exponent forms such as "1e3" parse to 1000.0 here.
                val numFieldValue = updatedFieldValue.toDouble()
                // Used as a statement over CalculatorFieldType, this when needs no else. Every
                // branch assigns all thirteen pressure keys, so after a successful pass no field
                // keeps a value from an earlier input.
                when (updatedFieldType) {
                    // Each factor here is the amount of the target unit in 1 kPa. Tracing an input
                    // of 2: Pa is 2 * 1000.0 = 2000, mbar is 2 * 10 = 20, bar is 2 / 100 = 0.02
                    // and kbar is 2 / 100000 = 0.00002.
                    PressureFieldType.KILOPASCALS -> {
                        // The edited field keeps the user's exact text rather than a formatString
                        // result, so input such as "2.50" stays as entered instead of being
                        // reformatted. Every branch follows this rule for its own unit.
                        conversionValues[PressureFieldType.KILOPASCALS] = updatedFieldValue
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 1000.0)
                        // numFieldValue is a Double, so dividing by the Int literal 100000 is
                        // floating-point division: 5 kPa gives 5.0 / 100000 = 0.00005, not 0.
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue / 100000)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 10)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue / 100)
                        // These non-decimal factors reappear in the PASCALS, MILLIBARS and BARS
                        // branches, scaled there by 1/1000, 1/10 and 100 within rounding. For
                        // example, 0.0101971621 * 100 = 1.01971621, against 1.019716213 in the
                        // BARS branch.
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 0.0101971621)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 0.1450377377)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 20.885434233)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 101.97162129779)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 4.0146307866177)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 7.5006156130264)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * .29529983071445)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 0.0098692327)

                    }
                    // A pascal is a thousandth of a kilopascal, so each factor is the KILOPASCALS
                    // one divided by 1000. For example, 101325 Pa gives 101325 / 1000 = 101.325
                    // kPa and 101325 / 100 = 1013.25 mbar.
                    PressureFieldType.PASCALS -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue / 1000)
                        conversionValues[PressureFieldType.PASCALS] = updatedFieldValue
                        // The divisor is 1000 times the one used for KILOPASCALS to KILOBARS,
                        // matching 1000 Pa per kPa. For example, 250000000 Pa / 100000000 = 2.5
                        // kbar.
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue / 100000000)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue / 100)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue / 100000)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * .0000101972)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * .0001450377)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * .0208854342)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * .10197162129779283)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * .0040146307866177)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * .0075006156130264)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * .00029529983071445)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * .0000098692)
                    }
                    // Kilobar factors are 1000 times the BARS branch's. For example, 0.002 kbar
                    // gives 0.002 * 1000 = 2 bar, 0.002 * 1000000 = 2000 mbar and 0.002 *
                    // 100000000 = 200000 Pa.
                    PressureFieldType.KILOBARS -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 100000)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 100000000)
                        conversionValues[PressureFieldType.KILOBARS] = updatedFieldValue
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 1000000)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * 1000)
                        // This factor is 1000 times the 1.019716213 used in the BARS branch, up to
                        // the digits kept; the other non-metric factors below follow the same
                        // ratio.
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 1019.7162129779)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 14503.773800722)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 2088543.4273039)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 10197162.129779)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 401463.07866177)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 750061.56130264)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 29529.983071445)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 986.92316931427)
                    }
                    // A millibar is a tenth of a kilopascal. For example, 20 mbar gives 20 * .1 =
                    // 2 kPa, 20 * 100 = 2000 Pa and 20 * .001 = 0.02 bar, which reverses the
                    // KILOPASCALS trace above.
                    PressureFieldType.MILLIBARS -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * .1)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 100)
                        // Double division again, so small inputs keep their fraction: 3 mbar /
                        // 1000000 = 0.000003 kbar.
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue / 1000000)
                        conversionValues[PressureFieldType.MILLIBARS] = updatedFieldValue
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * .001)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 0.0010197162)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 0.0145037738)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 2.0885434233)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 10.197162129779)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 0.40146307866177)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 0.75006156130264)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 0.029529983071445)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 0.0009869233)
                    }
                    // A bar is 100 kPa. For example, 0.02 bar gives 2 kPa, 2000 Pa and 20 mbar,
                    // which closes the loop with the KILOPASCALS and MILLIBARS traces.
                    PressureFieldType.BARS -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 100)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 100000)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue / 1000)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 1000)
                        conversionValues[PressureFieldType.BARS] = updatedFieldValue
                        // Each non-metric factor here is 100 times the KILOPASCALS one, up to the
                        // digits kept. For example, 0.1450377377 * 100 = 14.50377377, against
                        // 14.503773773 here.
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 1.019716213)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 14.503773773)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 2088.5434233)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 10197.162129779)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 401.46307866177)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 750.06156130264)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 29.529983071445)
                        // This factor pairs with the 1.01325 in the ATMOSPHERIC_PRESSURE branch:
                        // 1.01325 * 0.9869232667 is about 0.99999999998, so converting one way and
                        // back returns the start within rounding.
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 0.9869232667)

                    }
                    // One unit here is 98066.5 Pa. With 9.80665 Pa per millimeter of water, as in
                    // the MILLIMETERS_OF_WATER branch, that is exactly 98066.5 / 9.80665 = 10000
                    // mm of water.
                    PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS -> {
                        // Each metric factor is 98066.5 Pa scaled by a power of ten. For example,
                        // 2 units give 196133 Pa, 196.133 kPa and 1961.33 mbar.
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 98.0665)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 98066.5)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue * 0.000980665)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 980.665)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * 0.980665)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = updatedFieldValue
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 14.223343307)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 2048.1614362)
                        // The exact factor 10000.0 mirrors the exact 0.0001 in the
                        // MILLIMETERS_OF_WATER branch. For example, 0.5 here gives 5000, and 5000
                        // entered there gives 0.5 back with no rounding drift.
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 10000.0)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 393.70079003585)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 735.55912101486)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 28.959020848759)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 0.9678411054)
                    }
                    // Metric factors are 6894.7572932 Pa scaled by powers of ten. For example, 2
                    // psi gives 13789.5145864 Pa and 137.895145864 mbar.
                    PressureFieldType.POUNDS_PER_SQUARE_INCH -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 6.8947572932)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 6894.7572932)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue * 0.0000689475728)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 68.947572932)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * 0.0689475729)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 0.070306958)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = updatedFieldValue
                        // The exact 144 here, together with the division by 144 in the
                        // POUNDS_PER_SQUARE_FOOT branch, gives an exact round trip: 2 psi is 288
                        // psf, and 288 psf is 2 psi again.
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 144)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 703.06957829636)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 27.679904842545)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 51.714924102396)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 2.0360206576012)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 0.0680459639)
                    }
                    // Factors are the POUNDS_PER_SQUARE_INCH ones divided by 144, within rounding.
                    // For example, 6894.7572932 / 144 is about 47.880259 Pa, so 144 psf gives
                    // about 6894.757 Pa, the same as 1 psi.
                    PressureFieldType.POUNDS_PER_SQUARE_FOOT -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 0.047880259)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 47.88025898)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue * 0.00000047880258888889)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 0.4788025898)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * 0.0004788026)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 0.0004882428)
                        // Dividing by 144, rather than multiplying by a rounded reciprocal, keeps
                        // this result exact for multiples of 144: 288 / 144 = 2.
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue / 144)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = updatedFieldValue
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 4.8824276270581)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 0.19222156140656)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 0.35913141737775)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 0.014139032344453)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 0.0004725414)
                    }
                    // The Pa, kPa, mbar, bar and kbar factors are all 9.80665 scaled by powers of
                    // ten. For example, 1000 mm of water gives 9806.65 Pa and 0.1 in
                    // KILOGRAMS_PER_SQUARE_CENTIMETERS.
                    PressureFieldType.MILLIMETERS_OF_WATER -> {
                        // Beyond the metric factors, the non-metric ones here are the
                        // KILOGRAMS_PER_SQUARE_CENTIMETERS factors divided by 10000, within
                        // rounding. For example, 14.223343307 / 10000 is about 0.0014223343 psi
                        // per millimeter.
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 0.00980665)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 9.80665)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue * .0000000980665)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 0.0980665)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * .0000980665)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 0.0001)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 0.0014223343334285)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 0.2048161440137)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = updatedFieldValue
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 0.039370079003585)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 0.073555912101486)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 0.0028959020848759)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * .000096784100983558)
                    }
                    // Factors are close to 25.4 times the MILLIMETERS_OF_WATER ones: 9.80665 *
                    // 25.4 = 249.08891 Pa, shown here as 249.08890833333. For example, 10 units
                    // give 2490.8890833333 Pa and 24.908890833333 mbar.
                    PressureFieldType.INCHES_OF_WATER -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 0.24908890833333)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 249.08890833333)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue * 0.0000024908890833333)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 2.4908890833333)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * .0024908890833333)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 0.0025399999830047)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 0.036127291827354)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 5.202330023139)
                        // 25.399999830047 is just under 25.4, so 10 inches of water give
                        // 253.99999830047 mm of water. How many digits are shown depends on
                        // formatString.
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 25.399999830047)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = updatedFieldValue
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 1.8683201548767)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * .073555912463681)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 0.0024583161485336)
                    }
                    // Metric factors are 133.32239 Pa scaled by powers of ten, the same pattern as
                    // the water branches. For example, 760 units give 760 * 133.32239 =
                    // 101325.0164 Pa.
                    PressureFieldType.MILLIMETERS_OF_MERCURY -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 0.13332239)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 133.32239)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue * 0.0000013332239)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 1.3332239)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * .0013332239)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 0.0013595100263597)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 0.019336777871316)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 2.7844960134695)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 13.595100263597)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 0.53524017143946)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = updatedFieldValue
                        // 0.039370079197446 is close to 1 / 25.4 = 0.0393700787, so 25.4 mm of
                        // mercury gives about 1 inch of mercury.
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 0.039370079197446)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * .0013157895567935)
                    }
                    // Metric factors are 3386.3886666667 Pa scaled by powers of ten. For example,
                    // 2 inches of mercury give 6772.7773333334 Pa and 67.727773333334 mbar.
                    PressureFieldType.INCHES_OF_MERCURY -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 3.3863886666667)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 3386.3886666667)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue * 0.000033863886666667)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 33.863886666667)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * .033863886666667)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 0.034531554268447)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 0.49115415222661)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 70.726197920632)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 345.31554268447)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 13.595100196653)
                        // 25.399999704976 is just under 25.4. It roughly inverts the
                        // 0.039370079197446 factor in the MILLIMETERS_OF_MERCURY branch, so 1 inch
                        // of mercury gives about 25.4 mm.
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 25.399999704976)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = updatedFieldValue
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = formatString(numFieldValue * 0.033421054354366)
                    }
                    // Most metric factors are 101325 Pa scaled by powers of ten. For example, 1
                    // unit gives 101325 Pa, 101.325 kPa, 1013.25 mbar and 1.01325 bar, and 2 units
                    // give twice each.
                    PressureFieldType.ATMOSPHERIC_PRESSURE -> {
                        conversionValues[PressureFieldType.KILOPASCALS] = formatString(numFieldValue * 101.325)
                        conversionValues[PressureFieldType.PASCALS] = formatString(numFieldValue * 101325)
                        conversionValues[PressureFieldType.KILOBARS] = formatString(numFieldValue * 0.0010132501)
                        conversionValues[PressureFieldType.MILLIBARS] = formatString(numFieldValue * 1013.25)
                        conversionValues[PressureFieldType.BARS] = formatString(numFieldValue * 1.01325)
                        conversionValues[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS] = formatString(numFieldValue * 1.0332274528)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_INCH] = formatString(numFieldValue * 14.695948775)
                        conversionValues[PressureFieldType.POUNDS_PER_SQUARE_FOOT] = formatString(numFieldValue * 2116.2168365701)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_WATER] = formatString(numFieldValue * 10332.275547715)
                        conversionValues[PressureFieldType.INCHES_OF_WATER] = formatString(numFieldValue * 406.78250460035)
                        conversionValues[PressureFieldType.MILLIMETERS_OF_MERCURY] = formatString(numFieldValue * 759.99995199606)
                        conversionValues[PressureFieldType.INCHES_OF_MERCURY] = formatString(numFieldValue * 29.92125830014)
                        conversionValues[PressureFieldType.ATMOSPHERIC_PRESSURE] = updatedFieldValue
                    }


                }
            } catch (e: Exception) {
                conversionValues.resetFields()
                // This write comes after resetFields, so unparsable text such as "1.2.3" ends up
                // as the value of its own field whatever resetFields put there. The other fields
                // keep whatever resetFields leaves.
                conversionValues[updatedFieldType] = updatedFieldValue
            }
        } else {
            // An empty edit only calls resetFields. Unlike the catch path, nothing is written back
            // under updatedFieldType afterwards.
            conversionValues.resetFields()
        }

        // Returns the same map instance that was changed. The declared type is the read-only Map,
        // but a caller holding the MutableMap sees every change through its own reference.
        return conversionValues
    }

}
