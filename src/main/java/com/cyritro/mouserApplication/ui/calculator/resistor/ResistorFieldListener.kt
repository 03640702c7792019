/*
 * Callback through which a spinner reports the color resource picked for a resistor band.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

interface ResistorFieldListener {

    fun onColorBandSelected(resistorFieldType: ResistorFieldType, color: Int)
}
