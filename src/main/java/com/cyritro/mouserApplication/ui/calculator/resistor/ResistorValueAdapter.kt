/*
 * Supplies rows for a resistor value picker from resistorValues. The closed view shows only the
 * label on a transparent background, while each drop-down row is painted in the entry's band color
 * with contrasting text. The ArrayAdapter base is built with no items, so getCount and both view
 * methods read resistorValues instead. updateResistorValues swaps that list's contents in place
 * before notifying the widget.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.cyritro.mouserApplication.R

class ResistorValueAdapter(
    context: Context,
    var resistorValues: MutableList<ResistorValue>
) : ArrayAdapter<String>(context, 0) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Counts the external list, since the base adapter's own storage stays empty.
     */
    override fun getCount(): Int {
        return resistorValues.size
    }

    override fun getDropDownView(
        position: Int,
        recycledView: View?,
        parent: ViewGroup
    ): View {
        // Inflates a fresh row only when no recycled one is offered.
        val view: View? = recycledView ?: inflater.inflate(R.layout.item_resistor_value, parent, false)
        val resistorValueTextView = view?.findViewById<TextView>(R.id.resistorItemValueTextView)

        val resistorValue = resistorValues[position]
        resistorValueTextView?.setText(resistorValue.label)

        val colorRes = resistorValue.color
        if (colorRes != null) {
            val color = ContextCompat.getColor(context, colorRes)

            // Dark text on light band colors, white text otherwise
            var textColor  = R.color.white
            // Luminance runs from 0 to 1: white gives 1.0 and gets black text, while black gives
            // 0.0 and keeps white text.
            if (ColorUtils.calculateLuminance(color) >= 0.5) {
                textColor = R.color.primary_black
            }

            view?.setBackgroundColor(color)
            resistorValueTextView?.setTextColor(ContextCompat.getColor(context, textColor))

        } else {
            // Entries without a color fall back to black text on white, which also overwrites any
            // color left on a recycled row.
            resistorValueTextView?.setTextColor(ContextCompat.getColor(context, R.color.primary_black))
            view?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }

        return view!!
    }

    override fun getView(position: Int, recycledView: View?, parent: ViewGroup): View {
        var listItemView = recycledView
        if (listItemView == null) {
            listItemView = inflater.inflate(R.layout.item_resistor_value, parent, false)
        }
        val resistorValuesTextView = listItemView?.findViewById<TextView>(R.id.resistorItemValueTextView)

        resistorValuesTextView?.setText(resistorValues[position].label)

        // Reset on every bind so the closed view shows no band color.
        listItemView?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        return listItemView!!
    }

    fun updateResistorValues(resistorValue: List<ResistorValue>) {
        resistorValues.clear()
        resistorValues.addAll(resistorValue)
        notifyDataSetChanged()
    }
}
