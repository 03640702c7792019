/*
 * Supplies a fixed, in-memory list of the eleven calculators the app offers. Each entry pairs an
 * icon, a title, instruction text, an optional equation image and a CalculatorType. Nothing is
 * loaded or changed at run time: the list is built once when an instance is created, and every
 * read returns that same list. Text and images are Android resource ids, which are resolved later
 * by whatever code displays them.
 */
package com.cyritro.mouserApplication.data.local.calculators

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.data.model.CalculatorType

/**
 * Holds no state beyond the list below, so separate instances behave the same way, and creating
 * more than one only builds the list again.
 */
class CalculatorMemorySource : CalculatorSource {

    /**
     * Consumers receive the entries in the order they are written here. Only RESISTOR_COLOR and
     * OHMS_LAW supply an equation drawable. The other nine pass 0, which Android never assigns as
     * a resource id, so code that reads this argument must treat 0 as having no image. Each
     * CalculatorType appears exactly once, so a type matches a single entry. Adding a calculator
     * means adding an entry here, with a type, an icon, a title and instruction resources.
     */
    override val calculators: List<Calculator> = listOf(
                Calculator(
                        R.drawable.ic_resistor,
                        R.string.conversion_calculator_resistor_color_title,
                        R.string.resistor_instruction_text,
                        R.drawable.resistor_equation,
                        CalculatorType.RESISTOR_COLOR
                ),
                Calculator(
                        R.drawable.ic_ohms,
                        R.string.conversion_calculator_ohms_law_title,
                        R.string.ohms_instruction_text,
                        R.drawable.ohms_equation,
                        CalculatorType.OHMS_LAW
                ),
                Calculator(
                        R.drawable.ic_btu,
                        R.string.conversion_calculator_btu_to_jules_title,
                        R.string.btu_instructions_text,
                        0,
                        CalculatorType.BTU_TO_JOULES_CONVERSION
                ),
                Calculator(
                        R.drawable.ic_capacitance,
                        R.string.conversion_calculator_capacitance_title,
                        R.string.capacitance_instructions_text,
                        0,
                        CalculatorType.CAPACITANCE_CONVERSION
                ),
                Calculator(
                        R.drawable.ic_decimal,
                        R.string.conversion_calculator_decimal_to_fraction_title,
                        R.string.decimal_fraction_instructions_text,
                        0,
                        CalculatorType.DECIMAL_TO_FRACTION
                ),
                Calculator(
                        R.drawable.ic_length,
                        R.string.conversion_calculator_length_title,
                        R.string.length_instructions_text,
                        0,
                        CalculatorType.LENGTH_CONVERSION
                ),
                Calculator(
                        R.drawable.ic_power,
                        R.string.conversion_calculator_power_title,
                        R.string.power_instructions_text,
                        0,
                        CalculatorType.POWER_CONVERSION
                ),
                Calculator(
                        R.drawable.ic_pressure,
                        R.string.conversion_calculator_pressure_title,
                        R.string.pressure_instructions_text,
                        0,
                        CalculatorType.PRESSURE_CONVERSION
                ),
                Calculator(
                        R.drawable.ic_temperature,
                        R.string.conversion_calculator_temperature_title,
                        R.string.temperature_instructions_text,
                        0,
                        CalculatorType.TEMPERATURE_CONVERSION
                ),
                Calculator(
                        R.drawable.ic_volume,
                        R.string.conversion_calculator_volume_and_mass_title,
                        R.string.volume_mass_instructions_text,
                        0,
                        CalculatorType.VOLUME_AND_MASS
                ),
                Calculator(
                        R.drawable.ic_weight,
                        R.string.conversion_calculator_weight_title,
                        R.string.weight_instructions_text,
                        0,
                        CalculatorType.WEIGHT_CONVERSION
                )
        )
}
