/*
 * Drives each unit calculator through its factory and checks the field map after every convert
 * call. The single-field convert takes the changed field and its text and rewrites the other
 * fields in place. The ohms calculator instead takes the whole map and returns the solved one. The
 * checks pin the numbers and the text formatting, where whole results have no decimal point and
 * some tiny values use E notation. They also pin what unparsable or blank input does: the typed
 * text stays and the other fields empty.
 */
package com.cyritro.mouserApplication.data.local.calculators

import com.cyritro.mouserApplication.data.local.calculators.btu.BTUConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.capacitance.CapacitanceConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.decimalfraction.DecimalFractionConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.length.LengthConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.ohms.OhmsConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.power.PowerConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.pressure.PressureConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.resistor.ResistorConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.temperature.TemperatureConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.volumemass.VolumeMassConversionCalculator_Factory
import com.cyritro.mouserApplication.data.local.calculators.weight.WeightConversionCalculator_Factory
import com.cyritro.mouserApplication.data.model.CalculatorType
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.btu.BtuFieldType
import com.cyritro.mouserApplication.ui.calculator.capacitance.CapacitanceFieldType
import com.cyritro.mouserApplication.ui.calculator.decimalfraction.DecimalFractionFieldType
import com.cyritro.mouserApplication.ui.calculator.length.LengthFieldType
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsFieldType
import com.cyritro.mouserApplication.ui.calculator.power.PowerFieldType
import com.cyritro.mouserApplication.ui.calculator.pressure.PressureFieldType
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorFieldType
import com.cyritro.mouserApplication.ui.calculator.temperature.TemperatureFieldType
import com.cyritro.mouserApplication.ui.calculator.volumemass.VolumeMassFieldType
import com.cyritro.mouserApplication.ui.calculator.weight.WeightFieldType
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The conversion rules of every calculator that the Tools list offers, through the factories that
 * the application component uses, on a field map seeded the way the calculator screens seed it.
 */
class ConversionCalculatorsTest {

    /**
     * Maps each field type of the calculator, in enum order, to empty text; the map is mutable
     * because convert writes into it.
     */
    private fun fields(types: Array<out CalculatorFieldType>): MutableMap<CalculatorFieldType, String> =
        types.associateWithTo(LinkedHashMap()) { "" }

    @Test
    fun calculatorListOffersEachTypeOnceWithEquationsOnlyForResistorAndOhms() {
        // The list follows CalculatorType's declaration order with no type missing or repeated,
        // and only the resistor and ohms entries have a nonzero equation.
        val calculators = CalculatorMemorySource().calculators
        assertEquals(CalculatorType.values().toList(), calculators.map { it.calculatorType })
        assertEquals(
            listOf(CalculatorType.RESISTOR_COLOR, CalculatorType.OHMS_LAW),
            calculators.filter { it.equation != 0 }.map { it.calculatorType })
    }

    @Test
    fun btuConvertsBothWaysAndClearsOnBadOrBlankInput() {
        val calculator = BTUConversionCalculator_Factory.create().get()
        val values = fields(BtuFieldType.values())
        // 2 × 1055.05585262 = 2110.11170524, shown to six decimals as 2110.111705; the reverse
        // step gives exactly 1.
        calculator.convert(values, BtuFieldType.BTU, "2")
        assertEquals("2110.111705", values[BtuFieldType.JOULES])
        calculator.convert(values, BtuFieldType.JOULES, "1055.05585262")
        assertEquals("1", values[BtuFieldType.BTU])
        // "1e" does not parse, so BTU empties while JOULES keeps the typed text.
        calculator.convert(values, BtuFieldType.JOULES, "1e")
        assertEquals(mapOf(BtuFieldType.BTU to "", BtuFieldType.JOULES to "1e"), values)
        // A blank entry empties both fields rather than keeping the space.
        calculator.convert(values, BtuFieldType.BTU, " ")
        assertEquals(mapOf(BtuFieldType.BTU to "", BtuFieldType.JOULES to ""), values)
    }

    @Test
    fun capacitanceScalesByPowersOfTen() {
        val calculator = CapacitanceConversionCalculator_Factory.create().get()
        val values = fields(CapacitanceFieldType.values())
        // 4700 pF is 4.7 nF and 0.0047 µF, while farads come out in E notation as 4.7E-9.
        calculator.convert(values, CapacitanceFieldType.PICOFARAD, "4700")
        assertEquals("4.7", values[CapacitanceFieldType.NANOFARAD])
        assertEquals("0.0047", values[CapacitanceFieldType.MICROFARAD])
        assertEquals("4.7E-9", values[CapacitanceFieldType.FARAD])
        // 0.000001 F = 10^6 pF = 1 µF.
        calculator.convert(values, CapacitanceFieldType.FARAD, "0.000001")
        assertEquals("1000000", values[CapacitanceFieldType.PICOFARAD])
        assertEquals("1", values[CapacitanceFieldType.MICROFARAD])
    }

    @Test
    fun decimalBecomesASimplifiedFractionAndBack() {
        val calculator = DecimalFractionConversionCalculator_Factory.create().get()
        val values = fields(DecimalFractionFieldType.values())
        // 0.75 = 75/100, reduced by 25 to 3/4, next to the whole part 3.
        calculator.convert(values, DecimalFractionFieldType.DECIMAL, "3.75")
        assertEquals("3", values[DecimalFractionFieldType.WHOLE_NUMBER])
        assertEquals("3", values[DecimalFractionFieldType.NUMERATOR])
        assertEquals("4", values[DecimalFractionFieldType.DENOMINATOR])
        // Changing the whole part keeps 3/4, so 2 + 0.75 = 2.75; then denominator 8 gives 2 + 3/8
        // = 2.375.
        calculator.convert(values, DecimalFractionFieldType.WHOLE_NUMBER, "2")
        assertEquals("2.75", values[DecimalFractionFieldType.DECIMAL])
        calculator.convert(values, DecimalFractionFieldType.DENOMINATOR, "8")
        assertEquals("2.375", values[DecimalFractionFieldType.DECIMAL])
        // 0.0001 is already in lowest terms as 1/10000.
        calculator.convert(values, DecimalFractionFieldType.DECIMAL, "0.0001")
        assertEquals(listOf("0", "1", "10000"), listOf(values[DecimalFractionFieldType.WHOLE_NUMBER],
            values[DecimalFractionFieldType.NUMERATOR], values[DecimalFractionFieldType.DENOMINATOR]))
        // A whole decimal leaves the fraction as 0/1.
        calculator.convert(values, DecimalFractionFieldType.DECIMAL, "2")
        assertEquals(listOf("0", "1"), listOf(values[DecimalFractionFieldType.NUMERATOR], values[DecimalFractionFieldType.DENOMINATOR]))
        // An unparsable numerator keeps its text and empties the other three fields.
        calculator.convert(values, DecimalFractionFieldType.NUMERATOR, "1/")
        assertEquals(mapOf(DecimalFractionFieldType.DECIMAL to "", DecimalFractionFieldType.WHOLE_NUMBER to "",
            DecimalFractionFieldType.NUMERATOR to "1/", DecimalFractionFieldType.DENOMINATOR to ""), values)
    }

    @Test
    fun lengthUsesTheExactImperialDefinitions() {
        val calculator = LengthConversionCalculator_Factory.create().get()
        val values = fields(LengthFieldType.values())
        // E notation is accepted as input: 2.54E7 nm = 25.4 mm = 1 in, since the inch is exactly
        // 25.4 mm.
        calculator.convert(values, LengthFieldType.NANOMETERS, "2.54E7")
        assertEquals("1", values[LengthFieldType.INCHES])
        assertEquals("25.4", values[LengthFieldType.MILLIMETERS])
        // One mile is exactly 5280 ft and 1.609344 km.
        calculator.convert(values, LengthFieldType.MILES, "1")
        assertEquals("1.609344", values[LengthFieldType.KILOMETERS])
        assertEquals("5280", values[LengthFieldType.FEET])
    }

    @Test
    fun ohmsLawSolvesTheOtherTwoFromEachPair() {
        val calculator = OhmsConversionCalculator_Factory.create().get()
        // One consistent solution: 12 V / 2 A = 6 ohms and 12 V × 2 A = 24 W.
        val solved = mapOf(OhmsFieldType.VOLTAGE to "12", OhmsFieldType.CURRENT to "2",
            OhmsFieldType.RESISTANCE to "6", OhmsFieldType.POWER to "24")
        val pairs = listOf(
            OhmsFieldType.VOLTAGE to OhmsFieldType.CURRENT, OhmsFieldType.VOLTAGE to OhmsFieldType.RESISTANCE,
            OhmsFieldType.VOLTAGE to OhmsFieldType.POWER, OhmsFieldType.CURRENT to OhmsFieldType.RESISTANCE,
            OhmsFieldType.CURRENT to OhmsFieldType.POWER, OhmsFieldType.RESISTANCE to OhmsFieldType.POWER)
        // For each of the six pairs, a fresh map with only those two filled must come back holding
        // all four values; the message names the failing pair.
        for ((first, second) in pairs) {
            val values = fields(OhmsFieldType.values())
            values[first] = solved.getValue(first)
            values[second] = solved.getValue(second)
            assertEquals("$first and $second", solved, calculator.convert(values))
        }
        // One value alone solves nothing: voltage comes back as given and power stays empty in the
        // map passed in.
        val single = fields(OhmsFieldType.values()).apply { put(OhmsFieldType.VOLTAGE, "12") }
        assertEquals("12", calculator.convert(single)[OhmsFieldType.VOLTAGE])
        assertEquals("", single[OhmsFieldType.POWER])
    }

    @Test
    fun powerFormatsEveryUnitFromPetawatts() {
        val calculator = PowerConversionCalculator_Factory.create().get()
        val values = fields(PowerFieldType.values())
        // 1 PW = 10^15 W, which is 0.001 EW and 10^12 kW; the kilowatts are written out in full
        // digits, not E notation.
        calculator.convert(values, PowerFieldType.PETAWATTS, "1")
        assertEquals("0.001", values[PowerFieldType.EXAWATTS])
        assertEquals("1000000000000", values[PowerFieldType.KILOWATTS])
        // 1 W is 0.001 kW, and 0.0013410221 hp matches 1/745.69987158227, mechanical horsepower in
        // watts, to ten decimals.
        calculator.convert(values, PowerFieldType.WATTS, "1")
        assertEquals("0.001", values[PowerFieldType.KILOWATTS])
        assertEquals("0.0013410221", values[PowerFieldType.HORSEPOWER])
    }

    @Test
    fun pressureGoesThroughMillimetresOfWaterBothWays() {
        val calculator = PressureConversionCalculator_Factory.create().get()
        val values = fields(PressureFieldType.values())
        // 1 kgf/cm² is 10000 mmH2O and 98066.5 Pa, since 1 mmH2O is 9.80665 Pa.
        calculator.convert(values, PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS, "1")
        assertEquals("10000", values[PressureFieldType.MILLIMETERS_OF_WATER])
        assertEquals("98066.5", values[PressureFieldType.PASCALS])
        // 1000 mmH2O is a tenth of that, so 0.1 kgf/cm² and 9806.65 Pa.
        calculator.convert(values, PressureFieldType.MILLIMETERS_OF_WATER, "1000")
        assertEquals("0.1", values[PressureFieldType.KILOGRAMS_PER_SQUARE_CENTIMETERS])
        assertEquals("9806.65", values[PressureFieldType.PASCALS])
        // A square foot holds 144 square inches, so 2 psi = 288 psf.
        calculator.convert(values, PressureFieldType.POUNDS_PER_SQUARE_INCH, "2")
        assertEquals("288", values[PressureFieldType.POUNDS_PER_SQUARE_FOOT])
    }

    @Test
    fun resistorBandsGiveValueToleranceAndPpm() {
        val calculator = ResistorConversionCalculator_Factory.create().get()
        // RESULT is left out of the seeded map; the empty-text assertion below shows that convert
        // adds it.
        val values = fields(ResistorFieldType.values().filter { it != ResistorFieldType.RESULT }.toTypedArray())
        // Four bands means two digits, a multiplier and a tolerance; the result stays empty until
        // the tolerance is set.
        calculator.convert(values, ResistorFieldType.NUMBER_OF_BANDS, "4")
        calculator.convert(values, ResistorFieldType.FIRST_BAND, "4")
        calculator.convert(values, ResistorFieldType.SECOND_BAND, "7")
        calculator.convert(values, ResistorFieldType.MULTIPLIER_BAND, "100")
        assertEquals("", values[ResistorFieldType.RESULT])
        // 47 × 100 = 4700 ohms, written as 4.7 kOhms; the trailing space stands where the six-band
        // result shows its ppm.
        calculator.convert(values, ResistorFieldType.TOLERANCE_BAND, "5")
        assertEquals("4.7 kOhms 5% ", values[ResistorFieldType.RESULT])

        // Switching from four to five bands clears the first band, so each band is entered again.
        calculator.convert(values, ResistorFieldType.NUMBER_OF_BANDS, "5")
        assertEquals("", values[ResistorFieldType.FIRST_BAND])
        // Five bands take three digits, and 100 × 10000 = 1000000 ohms, shown as 1 MOhms at 1%.
        listOf(ResistorFieldType.FIRST_BAND to "1", ResistorFieldType.SECOND_BAND to "0",
            ResistorFieldType.THIRD_BAND to "0", ResistorFieldType.MULTIPLIER_BAND to "10000",
            ResistorFieldType.TOLERANCE_BAND to "1").forEach { (type, value) -> calculator.convert(values, type, value) }
        assertEquals("1 MOhms 1% ", values[ResistorFieldType.RESULT])

        calculator.convert(values, ResistorFieldType.NUMBER_OF_BANDS, "6")
        // Six bands add a ppm band after the tolerance, and 220 × 1 = 220 ohms.
        listOf(ResistorFieldType.FIRST_BAND to "2", ResistorFieldType.SECOND_BAND to "2",
            ResistorFieldType.THIRD_BAND to "0", ResistorFieldType.MULTIPLIER_BAND to "1",
            ResistorFieldType.TOLERANCE_BAND to "0.5", ResistorFieldType.PPM_BAND to "100ppm").forEach { (type, value) -> calculator.convert(values, type, value) }
        assertEquals("220 Ohms 0.5% 100ppm", values[ResistorFieldType.RESULT])
        // Only the first two digits and the multiplier change; the third band, tolerance and ppm
        // stay, so 330 × 0.01 = 3.3 ohms.
        listOf(ResistorFieldType.FIRST_BAND to "3", ResistorFieldType.SECOND_BAND to "3",
            ResistorFieldType.MULTIPLIER_BAND to "0.01").forEach { (type, value) -> calculator.convert(values, type, value) }
        assertEquals("3.3 Ohms 0.5% 100ppm", values[ResistorFieldType.RESULT])
    }

    @Test
    fun temperatureConvertsEveryScale() {
        val calculator = TemperatureConversionCalculator_Factory.create().get()
        val values = fields(TemperatureFieldType.values())
        // The expected values match the standard formulas, for example Rømer 100 × 21/40 + 7.5 =
        // 60, Delisle (100 − 100) × 3/2 = 0 and Rankine 373.15 × 9/5 = 671.67.
        calculator.convert(values, TemperatureFieldType.CELSIUS, "100")
        assertEquals(mapOf(TemperatureFieldType.CELSIUS to "100", TemperatureFieldType.FAHRENHEIT to "212",
            TemperatureFieldType.NEWTON to "33", TemperatureFieldType.DELISLE to "0",
            TemperatureFieldType.KELVIN to "373.15", TemperatureFieldType.REAUMUR to "80",
            TemperatureFieldType.RANKINE to "671.67", TemperatureFieldType.ROMER to "60"), values)
        // Each expected value, entered alone in a fresh map, must convert back to exactly 100, so
        // the round trip from every other scale lands on the same Celsius text.
        for (type in TemperatureFieldType.values().filter { it != TemperatureFieldType.CELSIUS }) {
            val expected = values.getValue(type)
            val again = fields(TemperatureFieldType.values())
            calculator.convert(again, type, expected)
            assertEquals("from $type", "100", again[TemperatureFieldType.CELSIUS])
        }
        // A lone minus sign is not a number, so Celsius empties.
        calculator.convert(values, TemperatureFieldType.KELVIN, "-")
        assertEquals("", values[TemperatureFieldType.CELSIUS])
    }

    @Test
    fun volumeConvertsMetricAndImperialUnits() {
        val calculator = VolumeMassConversionCalculator_Factory.create().get()
        val values = fields(VolumeMassFieldType.values())
        // 10^6 mm³ = 1000 cm³ = 1 litre.
        calculator.convert(values, VolumeMassFieldType.CUBIC_MILLIMETERS, "1000000")
        assertEquals("1", values[VolumeMassFieldType.LITRES])
        assertEquals("1000", values[VolumeMassFieldType.CUBIC_CENTIMETERS])
        // 1 litre in US and imperial gallons, both to six decimals.
        calculator.convert(values, VolumeMassFieldType.LITRES, "1")
        assertEquals("0.264172", values[VolumeMassFieldType.US_GALLONS])
        assertEquals("0.219969", values[VolumeMassFieldType.IMPERIAL_GALLONS])
    }

    @Test
    fun weightConvertsFromMicrogramsToTons() {
        val calculator = WeightConversionCalculator_Factory.create().get()
        val values = fields(WeightFieldType.values())
        // 907184740000 µg = 907.18474 kg, which is one US short ton of 2000 lb.
        calculator.convert(values, WeightFieldType.MICROGRAMS, "907184740000")
        assertEquals("1", values[WeightFieldType.US_SHORT_TON])
        assertEquals("2000", values[WeightFieldType.POUNDS])
        // Unparsable kilograms empty the pounds field but keep the typed "x".
        calculator.convert(values, WeightFieldType.KILOGRAMS, "x")
        assertEquals("", values[WeightFieldType.POUNDS])
        assertEquals("x", values[WeightFieldType.KILOGRAMS])
    }
}
