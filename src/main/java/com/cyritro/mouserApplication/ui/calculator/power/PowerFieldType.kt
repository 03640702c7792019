package com.cyritro.mouserApplication.ui.calculator.power

import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

/**
 * Specifies what field in the power calculator is changing (for value type)
 */
enum class PowerFieldType : CalculatorFieldType {

    /**
     * These are SI multiples from pico (10^-12) to exa (10^18) watts, and each step is a factor of
     * 1000.
     */
    PICOWATTS, NANOWATTS, MICROWATTS, MILLIWATTS, WATTS, KILOWATTS, MEGAWATTS, GIGAWATTS, TERAWATTS, PETAWATTS, EXAWATTS,

    JOULES_PER_SECOND, FOOT_POUND_FORCE, HORSEPOWER, KILOVOLT_AMPERES, VOLT_AMPERES
}
