/*
 * A labeled entry view: it inflates a title TextView and an EditText, reads its title, optional
 * symbol and bold flag from XML attributes, and reports the EditText's edits and focus gains to
 * one CalculatorFieldListener. The listener gets the raw text plus this field's
 * calculatorFieldType, so the type must be set before any text change. setFieldValue writes text
 * without notifying the listener, so a listener can update other fields without their writes
 * coming back as edits.
 */
package com.cyritro.mouserApplication.ui.calculator

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cyritro.mouserApplication.R

class CalculatorEditTextField(context: Context, attrs: AttributeSet)
  : LinearLayout(context, attrs), CalculatorField {

  var title: String = ""
  var symbol: String = ""
  var symbolResId: Int = 0
  var bold: Int = 0
  private var fieldListener: CalculatorFieldListener? = null

  /**
   * Read by afterTextChanged on every edit; reading it before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var calculatorFieldType: CalculatorFieldType

  init {
    View.inflate(context, R.layout.view_calculator_entry_field, this)
    orientation = LinearLayout.VERTICAL
    val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CalculatorEditTextField)
    // fieldTitle must be given: a missing attribute yields resource id 0, which getString cannot
    // resolve.
    title = context.getString(typedArray.getResourceId(R.styleable.CalculatorEditTextField_fieldTitle, 0))
    if (typedArray.hasValue(R.styleable.CalculatorEditTextField_fieldSymbol)) {
      symbolResId = typedArray.getResourceId(R.styleable.CalculatorEditTextField_fieldSymbol, 0)
      symbol = context.getString(symbolResId)
    }
    // Only the presence of fieldTextBold is checked, not its value, so bold stays 0 or becomes 1.
    if (typedArray.hasValue(R.styleable.CalculatorEditTextField_fieldTextBold)) {
      bold = 1
    }
    // Recycling before setUpViews is fine because title, symbol and bold have already been copied
    // into fields.
    typedArray.recycle()

    setUpViews()
  }

  fun setUpViews() {
    val calculatorEntryFieldTextView = findViewById<TextView>(R.id.calculatorEntryFieldTextView)
    // With title "Energy" and symbol "J" the label reads "Energy (J)"; a blank symbol adds no
    // suffix.
    val spannableStringBuilder = SpannableStringBuilder().append(title).append(if (symbol.isNotBlank()) " ($symbol)" else "")
    calculatorEntryFieldTextView.text = spannableStringBuilder
    val calculatorEntryFieldEditText = findViewById<EditText>(R.id.calculatorEntryFieldEditText)
    calculatorEntryFieldEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(editable: Editable?) {
        // Fires after every edit, including programmatic setText, and passes the whole current
        // text rather than the changed range.
        this@CalculatorEditTextField.fieldListener?.calculatorFieldValueChanges(editable.toString(), calculatorFieldType)
      }
    })
    calculatorEntryFieldEditText.onFocusChangeListener = object : OnFocusChangeListener {
      override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
          // Only gaining focus is reported; losing focus is ignored.
          this@CalculatorEditTextField.fieldListener?.calculatorFieldHasFocus(this@CalculatorEditTextField)
        }
      }
    }
    calculatorEntryFieldEditText.setTypeface(calculatorEntryFieldEditText.typeface, if (bold == 1) Typeface.BOLD else Typeface.NORMAL)
  }

  /**
   * Disabling hides the cursor and blocks focus, so no focus report or keyboard entry can start;
   * the background is swapped to show the state.
   */
  fun enabled(isEnabled: Boolean) {
    val calculatorEntryFieldEditText = findViewById<EditText>(R.id.calculatorEntryFieldEditText)
    calculatorEntryFieldEditText.isCursorVisible = isEnabled
    calculatorEntryFieldEditText.isFocusable = isEnabled
    calculatorEntryFieldEditText.isFocusableInTouchMode = isEnabled
    val backgroundResId = if (isEnabled) R.drawable.calculator_entry_field_background else R.drawable.calculator_entry_field_disabled_background
    calculatorEntryFieldEditText.setBackgroundResource(backgroundResId)
  }

  override fun setFieldListener(calculatorFieldListener: CalculatorFieldListener?) {
    fieldListener = calculatorFieldListener
  }

  override fun setFieldValue(fieldValue: String) {
    // Detach the listener so that setting the value here is not reported as a change.
    val savedListener = fieldListener
    fieldListener = null

    val calculatorEntryFieldEditText = findViewById<EditText>(R.id.calculatorEntryFieldEditText)
    calculatorEntryFieldEditText.setText(fieldValue)
    // Places the cursor after the new text.
    calculatorEntryFieldEditText.setSelection(fieldValue.length)

    // setText calls afterTextChanged synchronously, so that callback has already run with a null
    // listener before the saved one is restored here.
    fieldListener = savedListener
  }
}
