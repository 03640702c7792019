package com.cyritro.mouserApplication.data.local.calculators.ohms

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.extensions.formatString
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsFieldType
import javax.inject.Inject

/**
 * Fills in the two missing Ohm's law quantities from two filled ones among voltage, resistance,
 * current and power.
 */
class OhmsConversionCalculator @Inject constructor() : ConversionCalculator {

    /**
     * Blank fields read as 0.0. All four fields are parsed before any write, so non-numeric text
     * throws, is swallowed below, and the map comes back unchanged.
     */
    override fun convert(conversionValues: MutableMap<CalculatorFieldType, String>): Map<CalculatorFieldType, String> {
        try {
            // Get voltage
            val voltageText = conversionValues[OhmsFieldType.VOLTAGE] ?: ""
            val voltage = voltageText.takeIf { it.isNotBlank() }?.toDouble()
                    ?: 0.0
            // Get Resistance
            val resistanceText = conversionValues[OhmsFieldType.RESISTANCE] ?: ""
            val resistance =
                resistanceText.takeIf { it.isNotBlank() }?.toDouble() ?: 0.0
            // Get Current
            val currentText = conversionValues[OhmsFieldType.CURRENT] ?: ""
            val current = currentText.takeIf { it.isNotBlank() }?.toDouble() ?: 0.0
            // Get power
            val powerText = conversionValues[OhmsFieldType.POWER] ?: ""
            val power = powerText.takeIf { it.isNotBlank() }?.toDouble() ?: 0.0


            // Pairs are tried in a fixed order: voltage first, then current, then resistance with
            // power. With three fields filled, the first matching pair wins and the others are
            // overwritten. For example, filling voltage, current and resistance recomputes
            // resistance from V/I. A single filled field matches no branch and changes nothing.
            when {
                // Solving For Power and resistance With Current and Voltage(P=IV and R=V/I)
                voltageText.isNotBlank() -> when {
                    // Dividing by a zero current gives Infinity, or NaN for 0/0, instead of an
                    // exception, so the catch does not cover it.
                    currentText.isNotBlank() -> {
                        // Solving For Power
                        val resultPower = voltage * current
                        conversionValues[OhmsFieldType.POWER] = resultPower.formatString()
                        // Solving For Resistance
                        val resultResistance = voltage / current
                        conversionValues[OhmsFieldType.RESISTANCE] = resultResistance.formatString()

                    }
                    // solve For Current and Power with Voltage and Resistance(I = V/R and P = (V^2)/R)
                    resistanceText.isNotBlank() -> {
                        // Solve For CURRENT
                        val resultCurrent = voltage / resistance
                        // 12 V / 6 Ω = 2 A; the power below is 144 / 6 = 24 W.
                        conversionValues[OhmsFieldType.CURRENT] = resultCurrent.formatString()
                        // Solve For POWER
                        val resultPower = (voltage * voltage / resistance)
                        conversionValues[OhmsFieldType.POWER] = resultPower.formatString()
                    }
                    // Solve For Current and Resistance with Voltage and Power(R = (V^2)/P and I = P/V)
                    powerText.isNotBlank() -> {
                        // Solve For Current
                        val resultCurrent = (power / voltage)
                        // 24 W / 12 V = 2 A; the resistance below is 144 / 24 = 6 Ω.
                        conversionValues[OhmsFieldType.CURRENT] = resultCurrent.formatString()
                        // Solve For Resistance
                        val resultResistance = (voltage * voltage / power)
                        conversionValues[OhmsFieldType.RESISTANCE] = resultResistance.formatString()
                    }
                }
                // Solve Voltage, Power and Resistance With current (V=IR and P=RI^2)
                currentText.isNotBlank() -> when {
                    // Solve For Voltage and Power with current and Resistance
                    resistanceText.isNotBlank() -> {
                        // Solve For Voltage
                        val resultVoltage = current * resistance
                        // 2 A × 6 Ω = 12 V; the power below is 4 × 6 = 24 W.
                        conversionValues[OhmsFieldType.VOLTAGE] = resultVoltage.formatString()
                        // Solve for Power
                        val resultPower = current * current * resistance
                        conversionValues[OhmsFieldType.POWER] = resultPower.formatString()
                    }
                    // Solve For Voltage and Resistance with Current and Power
                    powerText.isNotBlank() -> {
                        // Solve for Voltage
                        val resultVoltage = (power / current)
                        // 24 W / 2 A = 12 V; the resistance below is 24 / 4 = 6 Ω.
                        conversionValues[OhmsFieldType.VOLTAGE] = resultVoltage.formatString()
                        // Solve For Resistance
                        val resultResistance = (power / (current * current))

                        conversionValues[OhmsFieldType.RESISTANCE] = resultResistance.formatString()

                    }
                }
                // Solve Voltage and current with Resistance and Power
                resistanceText.isNotBlank() && powerText.isNotBlank() -> {
                    // Solve For Voltage
                    val resultVoltage = kotlin.math.sqrt(power * resistance)
                    // sqrt(24 × 6) = 12 V; the current below is sqrt(24 / 6) = 2 A. A negative
                    // product gives NaN rather than an exception.
                    conversionValues[OhmsFieldType.VOLTAGE] = resultVoltage.formatString()
                    // Solve For current
                    val resultCurrent = kotlin.math.sqrt(power / resistance)
                    conversionValues[OhmsFieldType.CURRENT] = resultCurrent.formatString()
                }

            }
        } catch (_: Exception) {

        }
        // Returns the same map instance it was given, mutated in place.
        return conversionValues
    }

    override fun convert(
        conversionValues: MutableMap<CalculatorFieldType, String>,
        updatedFieldType: CalculatorFieldType,
        updatedFieldValue: String
    ): Map<CalculatorFieldType, String> {
        TODO("Not yet implemented")
    }

}
