/*
 * Robolectric tests that launch the main screen through AppRun and drive the Tools tab, which is
 * bottom-bar item 3 and a fragment tagged "tools", together with its calculators. openTools
 * launches the app and returns the tab. list() finds the calculators RecyclerView among the tab's
 * child fragments, and open() taps a row by title and waits until the newest calculator fragment
 * carries that title. Fields are reached through helpers that dig the EditText out of a
 * CalculatorEditTextField, or the Spinner out of a ResistorSpinnerField, and they idle after each
 * change so the calculator can react. A local server runs for each test, and teardown stops it and
 * clears the API URL property.
 */
package com.cyritro.mouserApplication.ui.tools

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cyritro.mouserApplication.AppRun
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.CalculatorEditTextField
import com.cyritro.mouserApplication.ui.calculator.formula.CalculatorFormulaDialogFragment
import com.cyritro.mouserApplication.ui.calculator.ohms.OhmsCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorCalculatorFragment
import com.cyritro.mouserApplication.ui.calculator.resistor.ResistorSpinnerField
import com.cyritro.mouserApplication.ui.calculators.CalculatorAdapter
import com.cyritro.mouserApplication.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplay

/** The Tools tab's jobs, run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ToolsJobsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own AppRun.
     */
    private val run = AppRun()
    /**
     * Set by openTools. Any helper that reads activity before openTools has run throws, because
     * this is lateinit.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * A getter, so after main.recreate() it returns the recreated activity.
     */
    private val activity get() = main.get()

    @Before fun start() { run.startServer() }
    /**
     * Stops the server and clears the API URL system property so the next test does not inherit
     * this one's address.
     */
    @After fun stop() { run.stopServer(); System.clearProperty(AppRun.API_URL) }

    /**
     * Each table row is one calculator: a field to type into, a value to type, another field to
     * read and the text that field should show. Examples: 100 Celsius gives 212 Fahrenheit. 2
     * pounds per square inch times 144 gives 288 per square foot. 4700 pF gives 4.7 nF. 3.75 is 3
     * 3/4, so the denominator is 4.
     */
    @Test
    fun eachConversionCalculatorFillsTheOtherFieldsAndTakesANonNumberWithoutACrash() {
        // Calculator, field typed in, value, field read, what it shows; then what a non-number gives.
        val table = listOf(
            Row(R.string.conversion_calculator_btu_to_jules_title, R.id.btuCalculatorBtuField, "2", R.id.btuCalculatorJoulesField, "2110.111705"),
            Row(R.string.conversion_calculator_capacitance_title, R.id.capacitanceCalculatorPicofaradField, "4700", R.id.capacitanceCalculatorNanofaradField, "4.7"),
            Row(R.string.conversion_calculator_decimal_to_fraction_title, R.id.decimalFractionCalculatorDecimalField, "3.75", R.id.decimalFractionCalculatorDenominatorField, "4"),
            Row(R.string.conversion_calculator_length_title, R.id.lengthCalculatorMilesField, "1", R.id.lengthCalculatorKilometersField, "1.609344"),
            Row(R.string.conversion_calculator_power_title, R.id.powerCalculatorWattsField, "1", R.id.powerCalculatorKilowattsField, "0.001"),
            Row(R.string.conversion_calculator_pressure_title, R.id.pressureCalculatorPoundsPerInchField, "2", R.id.pressureCalculatorPoundsPerFootField, "288"),
            Row(R.string.conversion_calculator_temperature_title, R.id.temperatureCalculatorCelsiusField, "100", R.id.temperatureCalculatorFahrenheitField, "212"),
            Row(R.string.conversion_calculator_volume_and_mass_title, R.id.volumeMassCalculatorLitersField, "1", R.id.volumeMassCalculatorCubicCentimetersField, "1000"),
            Row(R.string.conversion_calculator_weight_title, R.id.weightCalculatorUsShortTonField, "1", R.id.weightCalculatorPoundsField, "2000"))
        // One launch serves every row; going back after each calculator returns to the list.
        openTools()
        for (row in table) {
            val name = activity.getString(row.title)
            val calculator = open(name)
            // Typing a number fills the read field with the converted value.
            type(calculator, row.typed, row.value)
            assertEquals(name, row.expected, text(calculator, row.read))
            type(calculator, row.typed, "x")
            // A non-number stays in the typed field and empties the read field, and the calculator
            // does not crash.
            assertEquals("$name, non-number", listOf("x", ""), listOf(text(calculator, row.typed), text(calculator, row.read)))
            // Going back and idling returns to the list so the next open() can find its row.
            activity.onBackPressedDispatcher.onBackPressed()
            AppRun.idle()
        }
    }

    @Test
    fun ohmsLawCalculatesOnceTwoFieldsAreFilledResetsAndKeepsItsValuesOnRecreation() {
        openTools()
        var ohms = open(activity.getString(R.string.conversion_calculator_ohms_law_title))
        val calculate = { ohms.requireView().findViewById<Button>(R.id.calculatorCalculateButton) }
        type(ohms, R.id.ohmsCalculatorVoltageField, "12")
        assertFalse(calculate().isEnabled)
        type(ohms, R.id.ohmsCalculatorCurrentField, "2")
        assertTrue(calculate().isEnabled)
        // Recreating the activity replaces the fragment; current() then finds the new one, whose
        // fields must still hold the typed values.
        main.recreate()
        AppRun.idle()
        ohms = current() as OhmsCalculatorFragment
        assertEquals(listOf("12", "2"), listOf(text(ohms, R.id.ohmsCalculatorVoltageField), text(ohms, R.id.ohmsCalculatorCurrentField)))
        assertTrue(calculate().isEnabled)
        calculate().performClick()
        assertEquals(listOf("6", "24"), listOf(text(ohms, R.id.ohmsCalculatorResistanceField), text(ohms, R.id.ohmsCalculatorPowerField)))

        // Reset empties all four fields and disables calculate again.
        ohms.requireView().findViewById<Button>(R.id.calculatorResetButton).performClick()
        assertEquals(listOf("", "", "", ""), ohmsFields.map { text(ohms, it) })
        assertFalse(calculate().isEnabled)

        // A non-number leaves the fields as they are.
        type(ohms, R.id.ohmsCalculatorVoltageField, "12V")
        type(ohms, R.id.ohmsCalculatorCurrentField, "2")
        calculate().performClick()
        assertEquals(listOf("12V", "2", "", ""), ohmsFields.map { text(ohms, it) })
    }

    @Test
    fun resistorBandsGiveValueToleranceAndPpmAndTheBandCountChangesTheRows() {
        openTools()
        var resistor = open(activity.getString(R.string.conversion_calculator_resistor_color_title))
        val result = { resistor.requireView().findViewById<TextView>(R.id.resistorCalculatorResultTextView).text.toString() }
        // The drop-downs start in four-band form: the fifth and sixth rows are hidden.
        assertEquals(listOf(true, true, true, true, false, false), bandRows.map { spinnerField(resistor, it).isShown })
        // Yellow, violet, red multiplier, gold tolerance.
        listOf(5, 8, 5, 2).forEachIndexed { band, colour -> pick(resistor, bandRows[band], colour) }
        // In four-band form the result ends with a trailing space where a temperature coefficient
        // would go.
        assertEquals("4.7 kOhms 5% ", result())
        // The drawn resistor: the multiplier and tolerance take the fourth and fifth bands.
        val colours = listOf(R.color.resistor_band_yellow, R.color.resistor_band_violet, null, R.color.resistor_band_red, R.color.resistor_band_gold, null)
        // A null entry expects an undrawn band, which drawnBands reports as TRANSPARENT.
        assertEquals(colours.map { it?.let { activity.getColor(it) } ?: Color.TRANSPARENT }, drawnBands(resistor))
        assertTrue(resistor.requireView().findViewById<Button>(R.id.resistorCalculatorMatchingProductsButton).isEnabled)
        // The matching products button picks a band count of 4, 5 or 6 at random; the rows follow it.
        val counts = List(20) {
            resistor.requireView().findViewById<Button>(R.id.resistorCalculatorMatchingProductsButton).performClick()
            AppRun.idle()
            bandRows.count { spinnerField(resistor, it).isShown }
        }.toSet()
        assertTrue(counts.toString(), counts.size > 1 && counts.all { it in 4..6 })

        // Six bands: red, red, black, black multiplier, green tolerance, brown temperature coefficient.
        pick(resistor, R.id.resistorCalculatorNumberOfBandsField, 2)
        assertEquals(listOf(true, true, true, true, true, true), bandRows.map { spinnerField(resistor, it).isShown })
        assertEquals("", result())
        listOf(3, 3, 1, 3, 5, 1).forEachIndexed { band, colour -> pick(resistor, bandRows[band], colour) }
        // The digits 2, 2, 0 times 1 give 220 Ohms, followed by the tolerance and the temperature
        // coefficient.
        assertEquals("220 Ohms 0.5% 100", result())
        // After recreation the result and every band's selected position must survive.
        main.recreate()
        AppRun.idle()
        resistor = current() as ResistorCalculatorFragment
        assertEquals("220 Ohms 0.5% 100", result())
        assertEquals(listOf(3, 3, 1, 3, 5, 1), bandRows.map { spinner(resistor, it).selectedItemPosition })

        // Five bands: no temperature coefficient row. Reset clears the bands and keeps the count.
        pick(resistor, R.id.resistorCalculatorNumberOfBandsField, 1)
        assertEquals(listOf(true, true, true, true, true, false), bandRows.map { spinnerField(resistor, it).isShown })
        pick(resistor, bandRows[0], 2)
        resistor.requireView().findViewById<Button>(R.id.resistorCalculatorResetButton).performClick()
        AppRun.idle()
        // Reset returns the first band to position 0 but keeps the band count at position 1.
        assertEquals(listOf(0, 1), listOf(spinner(resistor, bandRows[0]).selectedItemPosition,
            spinner(resistor, R.id.resistorCalculatorNumberOfBandsField).selectedItemPosition))
        // Reset also clears every drawn band, empties the result and disables the
        // matching-products button.
        assertEquals(List(6) { Color.TRANSPARENT }, drawnBands(resistor))
        assertEquals("", result())
        assertFalse(resistor.requireView().findViewById<Button>(R.id.resistorCalculatorMatchingProductsButton).isEnabled)
    }

    @Test
    fun theKeyRowInsertsScientificNotationDoubleZeroAndMinusIntoTheFocusedField() {
        openTools()
        val length = open(activity.getString(R.string.conversion_calculator_length_title))
        val keys = length.requireView().findViewById<View>(R.id.calculatorKeyboardView)
        val miles = edit(length, R.id.lengthCalculatorMilesField)
        // The key row stays hidden until a field has focus and the keyboard opens. While it is
        // open, the bottom bar is hidden.
        assertFalse(keys.isShown)
        miles.requestFocus()
        keyboard(open = true)
        assertTrue(keys.isShown)
        assertFalse(activity.findViewById<View>(R.id.bottomBarLayout).isShown)
        miles.setText("1")
        // Placing the cursor after the "1" makes the keys insert at the end.
        miles.setSelection(1)
        listOf(R.id.calculatorDoubleZeroButton, R.id.calculatorScientificNotationButton, R.id.calculatorMinusButton)
            .forEach { length.requireView().findViewById<Button>(it).performClick() }
        // The keys insert "00", then "e", then "-", giving "100e-".
        assertEquals("100e-", miles.text.toString())
        miles.append("3")
        // "100e-3" is 0.1 miles, and 0.1 × 1.609344 = 0.1609344 km.
        assertEquals("0.1609344", text(length, R.id.lengthCalculatorKilometersField))
        keyboard(open = false)
        assertFalse(keys.isShown)
        assertTrue(activity.findViewById<View>(R.id.bottomBarLayout).isShown)
    }

    @Test
    fun theFormulaDialogShowsTheEquationOfOhmsLawAndTheResistorColourCode() {
        openTools()
        for ((title, equation) in listOf(R.string.conversion_calculator_ohms_law_title to R.drawable.ohms_equation,
                R.string.conversion_calculator_resistor_color_title to R.drawable.resistor_equation)) {
            open(activity.getString(title))
            // Clicks the equation action in the activity's options menu, which shows the formula
            // dialog fragment.
            shadowOf(activity).clickMenuItem(R.id.action_equation)
            AppRun.idle()
            // single() also checks that exactly one formula dialog is attached.
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CalculatorFormulaDialogFragment>().single()
            val image = dialog.requireView().findViewById<ImageView>(R.id.calculatorFormulaImageView)
            // The shadow records which drawable resource the image was created from.
            assertEquals(equation, shadowOf(image.drawable).createdFromResId)
            assertEquals(activity.getString(R.string.conversion_calculator_formula_title),
                dialog.requireView().findViewById<Toolbar>(R.id.calculatorFormulaToolbar).title)
            // Triggers the close action through the dialog toolbar's own menu.
            dialog.requireView().findViewById<Toolbar>(R.id.calculatorFormulaToolbar).menu.performIdentifierAction(R.id.action_close_formula, 0)
            AppRun.idle()
            // Closing removes the dialog fragment. Going back then returns to the list for the
            // next calculator.
            assertTrue(activity.supportFragmentManager.fragments.none { it is CalculatorFormulaDialogFragment })
            activity.onBackPressedDispatcher.onBackPressed()
            AppRun.idle()
        }
        open(activity.getString(R.string.conversion_calculator_length_title))
        // A calculator without a formula, such as length, hides the equation action.
        assertFalse(shadowOf(activity).optionsMenu.findItem(R.id.action_equation).isVisible)
    }

    @Test
    fun theToolsListOpensEachCalculatorOnAPhone() {
        openTools()
        val titles = listOf(R.string.conversion_calculator_resistor_color_title, R.string.conversion_calculator_ohms_law_title,
            R.string.conversion_calculator_btu_to_jules_title, R.string.conversion_calculator_capacitance_title,
            R.string.conversion_calculator_decimal_to_fraction_title, R.string.conversion_calculator_length_title,
            R.string.conversion_calculator_power_title, R.string.conversion_calculator_pressure_title,
            R.string.conversion_calculator_temperature_title, R.string.conversion_calculator_volume_and_mass_title,
            R.string.conversion_calculator_weight_title).map { activity.getString(it) }
        // The adapter's list order must match this fixed order of the eleven titles.
        assertEquals(titles, (list().adapter as CalculatorAdapter).currentList.map { activity.getString(it.title) })
        for (title in titles) {
            val calculator = open(title)
            assertEquals(title, activity.supportActionBar?.title)
            // The title shown in the action bar and the one the fragment's getCalculator() reports
            // must both match the row tapped.
            assertEquals(title, calculator.getCalculator().title.let { activity.getString(it) })
            activity.onBackPressedDispatcher.onBackPressed()
            AppRun.idle()
            // Back restores the Tools title in the action bar.
            assertEquals(activity.getString(R.string.conversion_calculator_title), activity.supportActionBar?.title)
        }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun theToolsListStandsBesideTheCalculatorOnATablet() {
        // The sw600dp qualifier gives the tablet layout, where the list and the calculator sit
        // together in the tab's child fragments.
        val tools = openTools()
        val detail = { tools.childFragmentManager.findFragmentById(R.id.toolsCalculatorContainer) }
        // The detail container starts with the resistor calculator before any row is tapped.
        AppRun.waitFor { detail() as? ResistorCalculatorFragment }
        // Row 1 is the Ohm's law calculator in the list's order.
        val row = AppRun.waitFor { list().findViewHolderForAdapterPosition(1) }
        row.itemView.performClick()
        AppRun.idle()
        assertTrue(detail() is OhmsCalculatorFragment)
        // On a tablet the list stays shown after a calculator opens, next to it.
        assertTrue(list().isShown)
        assertTrue(detail()!!.requireView().isShown)
    }

    // ---- helpers

    private class Row(val title: Int, val typed: Int, val value: String, val read: Int, val expected: String)

    /**
     * The order here is voltage, current, resistance, power, which the list assertions rely on.
     */
    private val ohmsFields = listOf(R.id.ohmsCalculatorVoltageField, R.id.ohmsCalculatorCurrentField,
        R.id.ohmsCalculatorResistanceField, R.id.ohmsCalculatorPowerField)

    /**
     * Index 0 is the first band; pick lists and shown-row lists are matched to these rows by
     * index.
     */
    private val bandRows = listOf(R.id.resistorCalculatorFirstBandField, R.id.resistorCalculatorSecondBandField,
        R.id.resistorCalculatorThirdBandField, R.id.resistorCalculatorFourthBandField,
        R.id.resistorCalculatorFifthBandField, R.id.resistorCalculatorSixthBandField)

    /** Starts the app and taps the Tools tab. */
    private fun openTools(): ToolsFragment {
        main = run.launch()
        /**
         * Item 3 of the bottom bar opens the Tools tab.
         */
        activity.findViewById<AHBottomNavigation>(R.id.bottomBar).currentItem = 3
        return AppRun.waitFor { activity.supportFragmentManager.findFragmentByTag("tools") as? ToolsFragment }
    }

    /**
     * The cast throws when no fragment is tagged "tools".
     */
    private fun tools() = activity.supportFragmentManager.findFragmentByTag("tools") as ToolsFragment

    /**
     * Every child fragment's view is searched, and the first calculators list found is used; on a
     * tablet that view sits next to the calculator's. waitFor repeats the search until a list is
     * found.
     */
    private fun list(): RecyclerView = AppRun.waitFor {
        tools().childFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.calculatorsRecyclerView) }.firstOrNull()
    }

    /**
     * The last calculator fragment among the tab's children, or null if there is none. After an
     * open or a recreation this is the newest one.
     */
    private fun current(): BaseCalculatorFragment? = tools().childFragmentManager.fragments.filterIsInstance<BaseCalculatorFragment>().lastOrNull()

    /** Taps the list row titled [title] and waits for the calculator it opens. */
    private fun open(title: String): BaseCalculatorFragment {
        val list = list()
        // The row is found by comparing the resolved title strings of the adapter's current items.
        val position = (list.adapter as CalculatorAdapter).currentList.indexOfFirst { activity.getString(it.title) == title }
        list.scrollToPosition(position)
        // Waits until the scrolled-to row has a bound holder, then taps it.
        AppRun.waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        // Waits for a calculator that has a view and the requested title, so a calculator still on
        // its way out is not returned.
        return AppRun.waitFor { current()?.takeIf { it.view != null && activity.getString(it.getCalculator().title) == title } }
    }

    private fun edit(calculator: BaseCalculatorFragment, field: Int): EditText =
        calculator.requireView().findViewById<CalculatorEditTextField>(field).findViewById(R.id.calculatorEntryFieldEditText)

    private fun type(calculator: BaseCalculatorFragment, field: Int, value: String) {
        edit(calculator, field).setText(value)
        // Idling after setText lets the calculator react before the caller reads other fields.
        AppRun.idle()
    }

    private fun text(calculator: BaseCalculatorFragment, field: Int) = edit(calculator, field).text.toString()

    private fun spinnerField(calculator: BaseCalculatorFragment, field: Int) =
        calculator.requireView().findViewById<ResistorSpinnerField>(field)

    private fun spinner(calculator: BaseCalculatorFragment, field: Int) = spinnerField(calculator, field).findViewById<Spinner>(R.id.calculatorSpinner)

    /** Picks the option at [position] in a band's drop-down. */
    private fun pick(calculator: BaseCalculatorFragment, field: Int, position: Int) {
        spinner(calculator, field).setSelection(position)
        // Idling lets the Spinner's selection reach the calculator before the next pick or
        // assertion.
        AppRun.idle()
    }

    private fun drawnBands(calculator: BaseCalculatorFragment) = listOf(R.id.resistorBandOne, R.id.resistorBandTwo,
        R.id.resistorBandThree, R.id.resistorBandFour, R.id.resistorBandFive, R.id.resistorBandSix)
        .map { (calculator.requireView().findViewById<View>(it).background as? ColorDrawable)?.color ?: Color.TRANSPARENT }

    /** The soft keyboard opening or closing: the window's visible frame shrinks by its height, then the window lays out. */
    private fun keyboard(open: Boolean) {
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
        val height = root.rootView.height
        // The display is set to half the root view's height to open the keyboard, and back to the
        // full height to close it. The test expects the layout listener to treat the shrunken
        // frame as an open keyboard.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(if (open) height / 2 else height)
        // Dispatching a global layout makes listeners on the view tree react to the new frame
        // without a real relayout.
        root.viewTreeObserver.dispatchOnGlobalLayout()
        AppRun.idle()
    }
}
