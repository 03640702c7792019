/*
 * Keeps a map of power-unit fields consistent with each other. When one field's text changes, the
 * three-argument convert parses that text as a Double and rewrites all sixteen power fields from
 * it, using a fixed multiply or divide factor for each pair of units. Each branch of the when
 * picks the source unit. It writes the typed text back unchanged into the source field, and into
 * any field the branch treats as equal to it, and passes every other result through formatString.
 * The same map is mutated in place and returned, so a caller can keep one map across successive
 * edits. Empty text goes through resetFields; text that fails to parse also goes through
 * resetFields, and the typed text is then put back.
 */
package com.cyritro.mouserApplication.data.local.calculators.power

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.extensions.resetFields
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.power.PowerFieldType
import javax.inject.Inject

class PowerConversionCalculator @Inject constructor() : ConversionCalculator {
    override fun convert(conversionValues: MutableMap<CalculatorFieldType, String>): MutableMap<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

    /**
     * Writes into conversionValues and returns that same map, so the caller's map holds the new
     * values after the call. updatedFieldType selects the source unit. If it is a
     * CalculatorFieldType that is not one of the PowerFieldType entries below, no branch matches
     * and the parsed map comes back unchanged.
     */
    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): MutableMap<CalculatorFieldType, String> {
        // Empty text skips parsing entirely and goes to the trailing else, which calls resetFields
        // on the map. The updated field is not written back in that path, unlike the parse-failure
        // path below.
        if (updatedFieldValue.isNotEmpty()) {
            // The try covers both the parse and every assignment in the branches, so any exception
            // thrown while filling the map leads to the same reset in the catch.
            try {
                val updatedValue = updatedFieldValue.toDouble()
                // Every branch assigns all sixteen keys, so the map never mixes values derived
                // from two different source edits. A new power unit needs a new branch here and a
                // new assignment in every existing branch.
                when (updatedFieldType) {
                    // PICOWATT TO ...
                    PowerFieldType.PICOWATTS -> {
                        // The source field keeps the user's exact text rather than a reformatted
                        // number, so typing "1.50" is not rewritten to another form while the user
                        // edits it.
                        conversionValues[PowerFieldType.PICOWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue / 1_000_000.0).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue / 1e9).formatString()
                        // Picowatts divided by 1e12 gives watts. For example, 5e12 pW becomes 5 W,
                        // and the same divisor is used for the joules-per-second and volt-ampere
                        // fields below.
                        conversionValues[PowerFieldType.WATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1e18).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e21).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e24).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e27).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e30).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue / 1e12).formatString()
                        // Multiplies rather than divides for the non-SI units. For example, 5e12
                        // pW times 7.375621492e-13 gives about 3.6878 in the foot-pound-force
                        // field, and the next line gives 5e12 times 1.341022089e-15, about
                        // 0.006705 horsepower.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 7.375621492e-13).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1.341022089e-15).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue / 1e12).formatString()
                    }
                    // NANOWATT TO ...
                    PowerFieldType.NANOWATTS -> {
                        // Nanowatts times 1000 gives picowatts. For example, 2 nW becomes 2000 pW.
                        // Every power-of-ten factor in this branch is the picowatt branch's factor
                        // shifted by 1e3.
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e18).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e21).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e24).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e27).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue / 1e9).formatString()
                        // 2e9 nW, which is 2 W, times 7.375621492e-10 gives about 1.4751 in the
                        // foot-pound-force field, twice the watts-branch factor of 0.7375621493.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 7.375621492e-10).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1.341022089e-12).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue / 1e9).formatString()
                    }
                    // MICROWATT TO ...
                    PowerFieldType.MICROWATTS -> {
                        // Microwatts times 1e6 gives picowatts. For example, 3 µW becomes 3e6 pW,
                        // and the next line uses an Int literal 1000, which Kotlin promotes to
                        // Double in the multiplication.
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1000).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e18).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e21).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e24).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue / 1e6).formatString()
                        // 1e6 µW, which is 1 W, times 7.375621492e-7 gives about 0.73756, matching
                        // the watts branch to the digits the two factors share.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 7.375621492e-7).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1.341022089e-9).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue / 1e6).formatString()
                    }
                    // MILLIWATT TO ...
                    PowerFieldType.MILLIWATTS -> {
                        // Milliwatts times 1e9 gives picowatts. For example, 1 mW becomes 1e9 pW.
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1000).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.WATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e18).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e21).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue / 1_000.0).formatString()
                        // The foot-pound-force and horsepower factors here carry fewer digits than
                        // those in the watts branch. For example, 1000 mW gives 1.341e-3 hp, while
                        // 1 W in the watts branch gives 1.3410221e-3 hp, so results from the two
                        // branches agree only to about four significant figures.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 7.375621E-4).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1.341e-6).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue / 1_000.0).formatString()
                    }
                    // WATT TO ...
                    PowerFieldType.WATTS -> {
                        // Watts is the reference unit for the non-SI factors. For example, 1000 W
                        // gives 1e15 pW here, 1 kW two lines down, 737.5621493 in the
                        // foot-pound-force field and about 1.3410221 horsepower.
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.WATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e18).formatString()
                        // Joules per second gets the raw text because this branch treats it as
                        // equal to watts. The volt-ampere field below is handled the same way, so
                        // those three fields show identical text after a watts edit.
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = updatedFieldValue
                        // 1 W times 0.7375621493 gives 0.7375621493. The foot-pound-force branch
                        // reverses this by multiplying by 1.3558179483, and the product of the two
                        // factors is about 1.0000.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 0.7375621493).formatString()
                        // 1 W times 1.3410221E-3 gives about 0.00134 horsepower. For example,
                        // 745.7 W gives roughly 1.0000 hp, consistent with the horsepower branch's
                        // 745.69987158 W per unit.
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1.3410221E-3).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = updatedFieldValue
                    }
                    // Kilowatts times 1000 gives watts. For example, 2 kW becomes 2000 W and 2000
                    // J/s, and 2 times 1.3410220896 gives about 2.682 horsepower.
                    PowerFieldType.KILOWATTS -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e15).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 737.56214928).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] =(updatedValue * 1.3410220896).formatString()
                        // Kilovolt-amperes is given the raw kilowatt text, the same one-to-one
                        // pairing that the watts branch uses for volt-amperes.
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = updatedFieldValue
                        // Here 1_000 is an Int literal, while the other branches use 1_000.0.
                        // Double times Int still yields a Double, so the result is identical.
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 1_000).formatString()
                    }
                    // Megawatts times 1e6 gives watts. For example, 1 MW becomes 1e6 W, with
                    // 737562.14928 in the foot-pound-force field and 1341.0220896 horsepower, the
                    // watts factors scaled by 1e6.
                    PowerFieldType.MEGAWATTS -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e18).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e15).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 1e6).formatString()
                        // The factor is the kilowatt factor 737.56214928 times 1000. That keeps
                        // each SI branch a power-of-ten shift of its neighbour, apart from
                        // rounding in the literals.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 737562.14928).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1341.0220896).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 1e6).formatString()
                    }
                    // Gigawatts times 1e9 gives watts. For example, 1 GW becomes 1e9 W and 1e21
                    // pW, and kilovolt-amperes gets 1e6 because it tracks kilowatts.
                    PowerFieldType.GIGAWATTS -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e21).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e18).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e15).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 737562149.28).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1341022.0896).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 1e9).formatString()
                    }
                    // Terawatts times 1e12 gives watts. For example, 0.5 TW becomes 5e11 W and
                    // 5e23 pW, values large enough that formatString receives numbers well beyond
                    // Long's exact range but still within Double's.
                    PowerFieldType.TERAWATTS -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e24).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e21).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e18).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1e15).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 1e12).formatString()
                        // The literal 737562149278 has no decimal point, so it is a Long.
                        // Double.times(Long) still returns a Double, and 1 TW gives
                        // 7.37562149278e11 in the foot-pound-force field.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 737562149278).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1.3410220896e9).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 1e12).formatString()
                    }
                    // Petawatts times 1e15 gives watts. For example, 1 PW becomes 1e15 W, and 1e12
                    // kilowatts and kilovolt-amperes.
                    PowerFieldType.PETAWATTS -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e27).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e24).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e21).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1e18).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 1e15).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 1e15).formatString()
                        // 1 PW times 737562149278330.0 gives about 7.3756e14. That is 1e15 W times
                        // 0.73756, so it agrees with the watts factor.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 737562149278330.0).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1341022089595.0).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 1e15).formatString()
                    }
                    // Exawatts sit at the top of the scale, so every factor here is a multiplier.
                    // For example, 1 EW becomes 1e18 W.
                    PowerFieldType.EXAWATTS -> {
                        // 1 EW times 1e30 gives 1e30 pW, the largest factor in the calculator.
                        // Inputs above roughly 1e278 overflow Double to Infinity instead of
                        // throwing.
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e30).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e27).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e24).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1e21).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 1e18).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue * 1e15).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 1e18).formatString()
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 737562149278330000.0).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1341022089595000.0).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue * 1e15).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 1e18).formatString()
                    }
                    // Joules per second is handled exactly like watts, with the same factors as
                    // the watts branch. Its text is copied raw into the watts and volt-ampere
                    // fields.
                    PowerFieldType.JOULES_PER_SECOND -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1_000.0).formatString()
                        // Watts receives the raw text because joules per second and watts are
                        // treated as the same quantity. An entry of 12 therefore shows "12" in
                        // both fields, not a formatted 12.0.
                        conversionValues[PowerFieldType.WATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue / 1000).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e18).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = updatedFieldValue
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 0.7375621493).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue *  1.3410221E-3).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = updatedFieldValue
                    }
                    // These factors convert the foot-pound-force field to SI units. For example, 1
                    // gives 1.3558179483 W, 0.0013558179 kW and 1.3558179483 J/s and VA.
                    PowerFieldType.FOOT_POUND_FORCE -> {
                        // The multiplier is the watts factor 1.3558179483 shifted by 1e12, rounded
                        // to an integer. For example, 2 gives about 2.7116e12 pW.
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1_355_817_948_329.0).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1_355_817_948.3).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1_355_817.9483).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1_355.8179483).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 1.3558179483).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue * 0.0013558179).formatString()
                        // This factor is shorter than the neighbouring ones, so megawatt results
                        // from this branch carry only about five significant figures. For example,
                        // 1 gives 1.3558e-6 MW.
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue * 1.3558e-6).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue * 1.355817948e-9).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue * 1.355817948e-12).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue * 1.355817948e-15).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue * 1.355817948e-18).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 1.3558179483).formatString()
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = updatedFieldValue
                        // Horsepower is this field divided by 550, so an entry of 550 gives
                        // exactly 1 hp. The horsepower branch uses the inverse factor of 550.
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue / 550).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue * 0.0013558179).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 1.3558179483).formatString()
                    }
                    // One horsepower is taken as 745.69987158 W here. The other SI factors are
                    // that value shifted by powers of ten; for example, 2 hp gives about 1491.4 W
                    // and 1.4914 kW.
                    PowerFieldType.HORSEPOWER -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 745699871582286.0).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 745699871582.286).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 745699871.58).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 745699.87158).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 745.69987158).formatString()
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue * 0.7456998716).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue * 0.0007456999).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue * 7.456998715e-7).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue * 7.456998715e-10).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue * 7.456998715e-13).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue * 7.456998715e-16).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 745.69987158).formatString()
                        // The Int literal 550 is promoted to Double, so 2 hp gives 1100.0 in the
                        // foot-pound-force field. This is the exact inverse of the divide-by-550
                        // step in the foot-pound-force branch.
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 550).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = updatedFieldValue
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue * 0.7456998716).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 745.69987158).formatString()
                    }
                    // Kilovolt-amperes is handled exactly like kilowatts, with the same factors as
                    // the kilowatt branch. For example, 3 kVA gives 3000 W, 3000 J/s and 3000 VA.
                    PowerFieldType.KILOVOLT_AMPERES -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e15).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.WATTS] = (updatedValue * 1_000.0).formatString()
                        // Kilowatts receives the raw text because this branch treats
                        // kilovolt-amperes and kilowatts as equal. The two fields therefore show
                        // the same string.
                        conversionValues[PowerFieldType.KILOWATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = (updatedValue * 1_000.0).formatString()
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 737.56214928).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1.3410220896).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = updatedFieldValue
                        conversionValues[PowerFieldType.VOLT_AMPERES] = (updatedValue * 1_000.0).formatString()
                    }
                    // Volt-amperes is handled exactly like watts. For example, 10 VA gives 10000
                    // mW, 0.01 kW and 0.01 kVA, with the raw text copied into watts and joules per
                    // second.
                    PowerFieldType.VOLT_AMPERES -> {
                        conversionValues[PowerFieldType.PICOWATTS] = (updatedValue * 1e12).formatString()
                        conversionValues[PowerFieldType.NANOWATTS] = (updatedValue * 1e9).formatString()
                        conversionValues[PowerFieldType.MICROWATTS] = (updatedValue * 1e6).formatString()
                        conversionValues[PowerFieldType.MILLIWATTS] = (updatedValue * 1_000.0).formatString()
                        // Watts takes the unformatted text, the same pairing as joules per second
                        // below, so all three one-to-one fields show identical input.
                        conversionValues[PowerFieldType.WATTS] = updatedFieldValue
                        conversionValues[PowerFieldType.KILOWATTS] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.MEGAWATTS] = (updatedValue / 1e6).formatString()
                        conversionValues[PowerFieldType.GIGAWATTS] = (updatedValue / 1e9).formatString()
                        conversionValues[PowerFieldType.TERAWATTS] = (updatedValue / 1e12).formatString()
                        conversionValues[PowerFieldType.PETAWATTS] = (updatedValue / 1e15).formatString()
                        conversionValues[PowerFieldType.EXAWATTS] = (updatedValue / 1e18).formatString()
                        conversionValues[PowerFieldType.JOULES_PER_SECOND] = updatedFieldValue
                        conversionValues[PowerFieldType.FOOT_POUND_FORCE] = (updatedValue * 0.7375621493).formatString()
                        conversionValues[PowerFieldType.HORSEPOWER] = (updatedValue * 1.3410221E-3).formatString()
                        conversionValues[PowerFieldType.KILOVOLT_AMPERES] = (updatedValue / 1_000.0).formatString()
                        conversionValues[PowerFieldType.VOLT_AMPERES] = updatedFieldValue
                    }
                }
            } catch (e: Exception) {
                // Unparsable text, or any other exception raised while filling the map, clears the
                // fields through resetFields before the next line restores the edited field.
                conversionValues.resetFields()
                // Putting the typed text back after the reset keeps partial input such as "-" or
                // "." visible in the field being edited, while every other field has gone through
                // resetFields.
                conversionValues[updatedFieldType] = updatedFieldValue
            }
        } else conversionValues.resetFields()
        // Returns the same map instance that was passed in. A caller that keeps its own reference
        // already sees the changes without using the return value.
        return conversionValues
    }
}
