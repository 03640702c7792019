/*
 * Numeric quantity stepper that inflates its own layout and keeps a count in step with an edit
 * text through plus and minus buttons, typed input and setQuantity. Every change to quantity ends
 * in updateQuantityText, which rewrites the field. The text watcher then parses that text back, so
 * the count and the field agree.
 */
package com.cyritro.mouserApplication.ui.common

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.cyritro.mouserApplication.R
import kotlinx.android.synthetic.main.view_stepper.view.*

class StepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // Only this class writes the count; outside callers go through increase, decrease, reset or
    // setQuantity.
    var quantity = 0
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_stepper, this, true)
        this.setBackgroundResource(R.drawable.cart_rounded_quantity_edit_text_outline)

        // Listeners are attached only after inflation, because the synthetic view references
        // resolve against the inflated children.
        setUpButtonListeners()
        setUpTextWatcher()
    }

    fun decrease() {
        // Stops at zero, so the minus button never takes the count below 0.
        if (quantity > 0) {
            quantity--
            updateQuantityText()
        }
    }

    fun increase() {
        quantity++
        updateQuantityText()
    }

    fun reset() {
        quantity = 0
        updateQuantityText()
    }

    private fun setUpButtonListeners() {
        stepperIncreaseButton.setOnClickListener {
            increase()
        }

        stepperDecreaseButton.setOnClickListener {
            decrease()
        }
    }

    private fun setUpTextWatcher() {
        // Keeps the quantity in sync with what the user types; blank or invalid input resets it
        stepperQuantityEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (s.isNotBlank()) {
                        val parsedQuantity = s.toString().toInt()
                        // setText in updateQuantityText fires this watcher again, and this check
                        // ends that second pass. Example: quantity is 0 and the user types "05"; 5
                        // differs, so quantity becomes 5 and the field is rewritten to "5", which
                        // parses to 5 and stops.
                        if (parsedQuantity != quantity) {
                            quantity = parsedQuantity
                            updateQuantityText()
                        }
                    } else {
                        reset()
                    }
                } catch (e: NumberFormatException) {
                    reset()
                }
            }
        })

        // Shows the starting 0; the watcher sees an equal value and changes nothing.
        updateQuantityText()
    }

    private fun updateQuantityText() {
        stepperQuantityEditText.setText("$quantity")
        // setText puts the cursor at the start, so it is moved to the end for further typing.
        stepperQuantityEditText.setSelection(stepperQuantityEditText.text.length)
    }

    // Takes the count as text; anything toInt rejects resets it to 0 instead of throwing.
    fun setQuantity(quantity: String) {
        try {
            this.quantity = quantity.toInt()
            updateQuantityText()
        } catch (e: NumberFormatException) {
            reset()
        }
    }
}
