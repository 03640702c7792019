/*
 * Exposes the available calculators behind one read-only property.
 */
package com.cyritro.mouserApplication.data.local.calculators

import com.cyritro.mouserApplication.data.model.Calculator

interface CalculatorSource {

    val calculators: List<Calculator>
}
