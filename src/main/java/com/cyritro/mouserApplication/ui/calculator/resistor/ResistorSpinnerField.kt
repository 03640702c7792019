/*
 * A titled spinner that lets the user pick one resistor band option and reports the pick in two
 * ways: the option's value string to the general field listener, and the option's color resource
 * to the resistor listener. The title and unit text come from XML attributes or from
 * setTitleAndSymbol. setSpinnerOptions fills a local list and the adapter with the same options,
 * so a selected position indexes both. Selections are ignored until setSpinnerOptions has run
 * once. setFieldValue moves the selection when the model pushes a value.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.calculator.CalculatorField
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldListener
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType

import kotlinx.android.synthetic.main.view_calculator_spinner_field.view.*

class ResistorSpinnerField(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), CalculatorField {

    private var fieldListener: CalculatorFieldListener? = null

    private var spinnerTitle: String

    private var spinnerType: String

    private val spinnerValues: MutableList<ResistorValue>

    private var selectedValue: String

    // Gates the selection callback; it stays false until setSpinnerOptions first runs.
    private var listenerAttached = false

    private var valueAdapter: ResistorValueAdapter? = null

    private var resistorFieldListener: ResistorFieldListener? = null

    init {
        spinnerTitle = ""

        spinnerType = ""

        spinnerValues = mutableListOf()

        selectedValue = ""

        inflate(context, R.layout.view_calculator_spinner_field, this)

        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ResistorSpinnerField
        )

        if (typedArray.hasValue(R.styleable.ResistorSpinnerField_spinnerTitle)) {
            val titleId = typedArray.getResourceId(R.styleable.ResistorSpinnerField_spinnerTitle, 0)
            spinnerTitle = context.getString(titleId)
        }

        if (typedArray.hasValue(R.styleable.ResistorSpinnerField_spinnerType)) {
            val typeId = typedArray.getResourceId(R.styleable.ResistorSpinnerField_spinnerType, 0)
            spinnerType = context.getString(typeId)
        }

        // The TypedArray must be recycled once its attributes are read.
        typedArray.recycle()

        updateTitle()

        setupSpinner()
    }

    // Must be assigned before the first selection callback, which reads it and casts it to
    // ResistorFieldType.
    override lateinit var calculatorFieldType: CalculatorFieldType

    private fun attachListener() {
        listenerAttached = true
    }

    private fun detachListener() {
        listenerAttached = false
    }

    private fun updateTitle() {
        // With title "Band" and type "x" the text is "Band (x)"; a blank type leaves just "Band".
        calculatorSpinnerTitleTextView.text = SpannableStringBuilder()
                .append(spinnerTitle)
                .append(if (spinnerType.isNotBlank()) " ($spinnerType)" else "")
    }

    private fun setupSpinner() {
        valueAdapter = ResistorValueAdapter(context, mutableListOf())

        calculatorSpinner.adapter = valueAdapter

        calculatorSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                if (listenerAttached) {
                    // The position indexes spinnerValues, which holds the same options that were
                    // given to the adapter.
                    val resistorValue = spinnerValues[position]

                    selectedValue = resistorValue.value

                    fieldListener?.calculatorFieldValueChanges(selectedValue, calculatorFieldType)

                    // Placeholder rows (empty value, null color) and band-count rows (null color)
                    // are not reported as color picks.
                    if (resistorValue.color != null && resistorValue.value.isNotBlank()) {
                        resistorFieldListener?.onColorBandSelected(calculatorFieldType as ResistorFieldType, resistorValue.color)
                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
    }

    fun setResistorFieldListener(resistorFieldListener: ResistorFieldListener) {
        this.resistorFieldListener = resistorFieldListener
    }

    override fun setFieldListener(calculatorFieldListener: CalculatorFieldListener?) {
        fieldListener = calculatorFieldListener
    }

    fun setSpinnerOptions(options: List<ResistorValue>) {
        detachListener()

        spinnerValues.clear()

        spinnerValues.addAll(options)

        valueAdapter?.updateResistorValues(options)

        attachListener()
    }

    fun setTitleAndSymbol(@StringRes title: Int, @StringRes type: Int) {
        // A resource id of 0 means no text, so an empty string is used instead of a lookup.
        spinnerTitle = if (title != 0) context.getString(title) else ""

        spinnerType = if (type != 0) context.getString(type) else ""

        updateTitle()
    }

    override fun setFieldValue(fieldValue: String) {
        if (fieldValue != selectedValue) {
            // A non-blank value is applied only while nothing is selected; a change from one
            // non-blank value to another is left alone.
            if (fieldValue.isNotBlank() && selectedValue.isBlank()) {
                selectedValue = spinnerValues.firstOrNull { it.value == fieldValue }?.value
                        ?: ""

                calculatorSpinner.setSelection(spinnerValues.indexOfFirst { it.value == fieldValue })
            } else if (fieldValue.isBlank()) {
                selectedValue = ""

                // Position 0 is the placeholder row in the option lists that have one.
                calculatorSpinner.setSelection(0)
            }
        }
    }
}
