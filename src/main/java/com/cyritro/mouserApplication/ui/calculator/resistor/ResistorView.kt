/*
 * Draws a resistor from an inflated layout with six band views and colors the bands by field type.
 * setResistorBands is the entry point: an empty map clears every band to transparent, and
 * otherwise only the listed bands are recolored through setBandColor.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorFieldType.*


class ResistorView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ViewGroup.inflate(context, R.layout.view_resistor, this)
    }

    fun resetBands() {
        findViewById<View>(R.id.resistorBandOne).setBackgroundColor(Color.TRANSPARENT)
        findViewById<View>(R.id.resistorBandTwo).setBackgroundColor(Color.TRANSPARENT)
        findViewById<View>(R.id.resistorBandThree).setBackgroundColor(Color.TRANSPARENT)
        findViewById<View>(R.id.resistorBandFour).setBackgroundColor(Color.TRANSPARENT)
        findViewById<View>(R.id.resistorBandFive).setBackgroundColor(Color.TRANSPARENT)
        findViewById<View>(R.id.resistorBandSix).setBackgroundColor(Color.TRANSPARENT)
    }

    // color is a color resource id resolved through ContextCompat, not a raw ARGB value. Any field
    // type besides the five named ones lands on band six.
    fun setBandColor(resistorFieldType: ResistorFieldType, color: Int) {
        val bandView = when (resistorFieldType) {
            FIRST_BAND -> findViewById<View>(R.id.resistorBandOne)
            SECOND_BAND -> findViewById<View>(R.id.resistorBandTwo)
            THIRD_BAND -> findViewById<View>(R.id.resistorBandThree)
            MULTIPLIER_BAND -> findViewById<View>(R.id.resistorBandFour)
            TOLERANCE_BAND -> findViewById<View>(R.id.resistorBandFive)
            else -> findViewById<View>(R.id.resistorBandSix)
        }

        bandView.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    // Bands missing from a non-empty map keep whatever color they had, so a caller wanting a full
    // redraw must pass every band, or an empty map first.
    fun setResistorBands(selectedBands: Map<ResistorFieldType, Int>) {
        if (selectedBands.isEmpty()) {
            resetBands()
        } else {
            for (entry in selectedBands) {
                setBandColor(entry.key, entry.value)
            }
        }
    }
}
