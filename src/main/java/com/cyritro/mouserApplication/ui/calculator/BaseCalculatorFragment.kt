/*
 * Base screen for the calculators: it wraps a subclass layout in a shared calculator frame and
 * feeds field edits to a view model, whose values flow back into the fields. onViewCreated runs
 * subclass setup, then wires the keyboard listener and extra key buttons, then binds the
 * calculator. Binding seeds the view model with one empty entry per field type and observes its
 * values. Fields report edits and focus through the CalculatorFieldListener callbacks, and the
 * last focused field is where the extra key buttons insert text. Field listeners are attached in
 * onResume and cleared in onPause, and the keyboard listener is unregistered in onDestroyView.
 */
package com.cyritro.mouserApplication.ui.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Calculator
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.calculator.formula.CalculatorFormulaDialogFragment
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.main.OnBackPressed

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import timber.log.Timber

abstract class BaseCalculatorFragment :
    Fragment(),
    CalculatorFieldListener,
    OnBackPressed {

    /**
     * Layout resource for child class.
     */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * Calculator for this display type.
     */
    abstract fun getCalculator(): Calculator

    /**
     * ViewModel for this calculator type
     */
    abstract fun getCalculatorTypeViewModel(): BaseCalculatorViewModel

    /**
     * Fields for this calculator.
     */
    abstract fun getCalculatorFields(): List<CalculatorField>

    /**
     * Tracks which field has focus.
     */
    private var focusedField: CalculatorEditTextField? = null

    /**
     * Track if equation action menu should be shown.
     */
    private var showEquationAction = false

    /**
     * Handle for the keyboard listener registered with the current view.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    /**
     * Tags a field with the type its edits are reported under, in the call form the screens use.
     */
    protected fun CalculatorField.setCalculatorFieldType(fieldType: CalculatorFieldType) {
        calculatorFieldType = fieldType
    }

    /**
     * Hide reset button.
     */
    fun hideResetButton() {
        // Uses requireView, so this must be called while the fragment's view exists, for example
        // from setUpCalculator.
        requireView().findViewById<Button>(R.id.calculatorResetButton).gone()
    }

    /**
     * Bind the calculator information to the layout.
     */
    fun bindCalculator() {
        getCalculator().also {
            (activity as AppCompatActivity).supportActionBar?.setTitle(it.title)
            // A resource id of 0 is not a valid resource, so it means the calculator has no
            // instructions and the text view is hidden instead of filled.
            if (it.instructions != 0) {
                requireView().findViewById<TextView>(R.id.calculatorInstructionsTextView).text =
                    getString(it.instructions)
            } else {
                requireView().findViewById<TextView>(R.id.calculatorInstructionsTextView).gone()
            }
            // Only a nonzero equation id turns the flag on, and nothing in this class sets it back
            // to false; invalidateOptionsMenu makes onPrepareOptionsMenu run again so the equation
            // item becomes visible.
            if (it.equation != 0) {
                showEquationAction = true
                requireActivity().invalidateOptionsMenu()
            }
        }
        requireView().findViewById<Button>(R.id.calculatorResetButton).setOnClickListener {
            getCalculatorTypeViewModel().resetClicked()
        }
        // Each field type maps to an empty string, and duplicate types collapse into one key;
        // fields typed A and B give {A="", B=""}. If the view model already holds a value,
        // setFields keeps that value and the observer pushes it into the fields.
        getCalculatorTypeViewModel().also { vm ->
            vm.setFields(getCalculatorFields().map {
                it.calculatorFieldType to ""
            }.toMap().toMutableMap())
            // The observer is tied to the view lifecycle, so it stops with the view and a fresh
            // one is added on the next onViewCreated.
            vm.fieldValues.observe(viewLifecycleOwner, Observer {
                applyFieldValues(it)
            })
        }
    }

    /**
     * Set up the calculator.
     */
    abstract fun setUpCalculator()

    /**
     * Leave calculator.
     */
    fun leaveCalculator() {
        parentFragmentManager.popBackStack()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Set up keyboard listeners.
     */
    fun setUpKeyboardListeners() {
        // Drops any earlier registration first, so calling this again does not leave two keyboard
        // listeners active.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    // The listener is registered on the activity and may fire while the fragment
                    // has no view; if the key row is not found, nothing happens, and that includes
                    // the bottom bar toggle.
                    view?.findViewById<LinearLayout>(R.id.calculatorKeyboardView)?.also {
                        Timber.d("Keyboard Calculator View Not Null")
                        if (isOpen) {
                            Timber.d("Keyboard Calculator View Visible")
                            (requireActivity() as MainActivity).hideBottomBar()
                            view?.findViewById<LinearLayout>(R.id.calculatorKeyboardView)?.visible()
                        } else {
                            Timber.d("Keyboard Calculator View Not Visible")
                            (requireActivity() as MainActivity).showBottomBar()
                            view?.findViewById<LinearLayout>(R.id.calculatorKeyboardView)?.gone()
                        }
                    }
                }
            })
        // The extra key buttons insert into whichever field last reported focus.
        requireView().findViewById<Button>(R.id.calculatorScientificNotationButton).setOnClickListener {
            insertAtCursor("e")
        }
        requireView().findViewById<Button>(R.id.calculatorDoubleZeroButton).setOnClickListener {
            insertAtCursor("00")
        }
        requireView().findViewById<Button>(R.id.calculatorMinusButton).setOnClickListener {
            insertAtCursor("-")
        }
    }

    /**
     * Insert text at position of cursor in EditText who has focus.
     */
    fun insertAtCursor(character: String) {
        // Does nothing until some field has reported focus through calculatorFieldHasFocus.
        focusedField?.also { calculatorEditTextField ->
            val current = calculatorEditTextField
                .findViewById<EditText>(R.id.calculatorEntryFieldEditText).text.toString()
            // With a selection, the text goes after its end and nothing is replaced. Example: text
            // "123" with the cursor at 2 and "00" gives "12003".
            val cursorPosition = calculatorEditTextField
                .findViewById<EditText>(R.id.calculatorEntryFieldEditText).selectionEnd
            val builder: StringBuilder = StringBuilder(current)
            builder.insert(
                cursorPosition,
                character
            )
            // The whole text is replaced, and the cursor then moves to the end rather than to just
            // after the insertion; for "12003" it lands at 5.
            calculatorEditTextField.findViewById<EditText>(R.id.calculatorEntryFieldEditText).setText(builder)
            calculatorEditTextField.findViewById<EditText>(R.id.calculatorEntryFieldEditText).setSelection(
                calculatorEditTextField.findViewById<EditText>(R.id.calculatorEntryFieldEditText).text.length
            )
        }
    }

    /**
     * Show equation for calculator.
     */
    fun showFormulaDialog(@StringRes calculatorFormula: Int) {
        CalculatorFormulaDialogFragment.newInstance(calculatorFormula).also {
            it.show(requireActivity().supportFragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's menu callbacks below would not be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The shared frame is inflated first, then the subclass layout is attached inside its
        // calculatorContainer, and the frame is returned as the view.
        val view = inflater.inflate(R.layout.fragment_calculator, container, false)
        inflater.inflate(
            getLayoutResId(),
            view.findViewById<ViewGroup>(R.id.calculatorContainer),
            true
        )
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            R.menu.menu_conversion_calculator,
            menu
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclass setup runs before the key buttons are wired and before binding seeds the view
        // model and starts observing it.
        setUpCalculator()
        setUpKeyboardListeners()
        bindCalculator()
    }

    override fun onDestroyView() {
        // Pairs with registerEventListener so the activity-level listener does not outlive this
        // view.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, the up button included, leaves the calculator, and every item is
        // reported as handled.
        if (item.itemId == R.id.action_equation) {
            showFormulaDialog(getCalculator().equation)
        } else {
            leaveCalculator()
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The flag starts false, so the equation action stays hidden until bindCalculator finds a
        // calculator with an equation.
        menu.findItem(R.id.action_equation).isVisible = showEquationAction
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Resize mode lets the layout shrink above the keyboard while this screen is resumed;
        // onPause switches the window to pan mode.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Only when showCalculatorMasterDetail is 0 does the fragment show the up arrow and route
        // the system back press to onBackPressed.
        if (requireContext().resources.getInteger(R.integer.showCalculatorMasterDetail) == 0) {
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackPressed()
                    }
                }
            )
        }
        // Fields report edits and focus to this fragment only while it is resumed.
        getCalculatorFields().forEach {
            it.setFieldListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        getCalculatorFields().forEach {
            it.setFieldListener(null)
        }
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Matches the keyboard-closed branch of the listener, so a stopped screen leaves the
        // bottom bar shown and the key row hidden.
        Timber.d("Keyboard Calculator View Not Visible")
        (requireActivity() as MainActivity).showBottomBar()
        requireView().findViewById<LinearLayout>(R.id.calculatorKeyboardView).gone()
    }

    override fun onBackPressed() {
        // Same steps as leaveCalculator.
        parentFragmentManager.popBackStack()
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Apply Values to the fields when values change.
     */
    fun applyFieldValues(fieldValues: Map<CalculatorFieldType, String>) {
        // A type missing from the map gives an empty string, so its field is cleared.
        getCalculatorFields().forEach {
            it.setFieldValue(fieldValues[it.calculatorFieldType] ?: "")
        }
    }

    override fun calculatorFieldValueChanges(fieldValue: String, fieldType: CalculatorFieldType) {
        // The subclass view model decides how the new value changes the other fields.
        getCalculatorTypeViewModel().calculatorFieldChanged(fieldValue, fieldType)
    }

    override fun calculatorFieldHasFocus(
        focusedCalculatorEditTextField: CalculatorEditTextField
    ) {
        // Kept until another field reports focus; it is not cleared when focus leaves a field.
        focusedField = focusedCalculatorEditTextField
    }

    companion object {
        /** Argument key under which each calculator screen's newInstance stores its Calculator. */
        const val BUNDLE_CALCULATOR = "BUNDLE_CALCULATOR"
    }
}
