/*
 * Holds the resistor color-code calculator's screen state as LiveData: the band count, the color
 * picked for each band, the result text and whether matching products can be shown. Field edits
 * enter through calculatorFieldChanged, which clears band colors when the count changes, passes
 * the field map to the injected conversion calculator, and publishes the returned map and its
 * RESULT entry. Band colors are kept in the SavedStateHandle under "resistor_bands" and are edited
 * in place and then reassigned.
 */
package com.cyritro.mouserApplication.ui.calculator.resistor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.cyritro.mouserApplication.data.local.calculators.ConversionCalculator
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.calculator.BaseCalculatorViewModel
import com.cyritro.mouserApplication.ui.calculator.CalculatorFieldType
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import com.cyritro.mouserApplication.util.SavedStateVDCFactory

import javax.inject.Named

import kotlin.random.Random

class ResistorCalculatorViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    @Named("Resistor")
    private val conversionCalculator: ConversionCalculator,
    private val screenRecorder: ScreenRecorder,
    private val analyticsHelper: GoogleAnalyticsHelper
) : BaseCalculatorViewModel(savedStateHandle) {

    /**
     * Maps each band to the color resource id it was given; the empty map is used only when the
     * handle has no saved entry under this key.
     */
    private val _selectedResistorBands = savedStateHandle.getLiveData("resistor_bands", mutableMapOf<ResistorFieldType, Int>())
    val selectedResistorBands: LiveData<MutableMap<ResistorFieldType, Int>>
        get() = _selectedResistorBands

    /**
     * Starts at 4, so a band count exists before any field event arrives.
     */
    private val _numberOfBands = MutableLiveData<Int>(4)
    val numberOfBands: LiveData<Int>
        get() = _numberOfBands

    private val _resistorResult = MutableLiveData<String>()
    val resistorResult: LiveData<String>
        get() = _resistorResult

    private val _displayMatchingProductsEnabled = MutableLiveData<Boolean>()
    val displayMatchingProductsEnabled: LiveData<Boolean>
        get() = _displayMatchingProductsEnabled

    init {
        screenRecorder.setScreenName("Calculator - Resistor Color Code")
        analyticsHelper.sendCustomDimenstions("Calculator", "Tools", "Resistor Color Code")
    }

    override fun calculatorFieldChanged(value: String, calculatorFieldType: CalculatorFieldType) {
        if (calculatorFieldType == ResistorFieldType.NUMBER_OF_BANDS) {
            // Throws NumberFormatException for a non-numeric value; the band-count options supply
            // "4", "5" or "6".
            val numBands = value.toInt()

            if (numberOfBands.value == null || numberOfBands.value != numBands) {
                _numberOfBands.value = numBands

                // A different count makes the colors picked for the old layout stale, so they are
                // cleared.
                clearResistorBands()
            }
        }

        // Requires the base class's field map to hold a value, or the !! throws.
        val updatedFieldValues = conversionCalculator.convert(_fieldValues.value!! as MutableMap<CalculatorFieldType, String>, calculatorFieldType, value)

        _displayMatchingProductsEnabled.value = !updatedFieldValues[ResistorFieldType.RESULT].isNullOrBlank()

        // Skips reassignment when the text is unchanged, so observers are not notified again; a
        // missing RESULT is published as an empty string.
        if (resistorResult.value != updatedFieldValues[ResistorFieldType.RESULT]) {
            _resistorResult.value = updatedFieldValues[ResistorFieldType.RESULT] ?: ""
        }

        _fieldValues.value = updatedFieldValues
    }

    fun clearResistorBands() {
        // Clears the same map in place and then reassigns it; setting the value is what notifies
        // observers and writes the map back to the saved state.
        _selectedResistorBands.value = _selectedResistorBands.value?.apply { clear() }
    }

    override fun resetClicked() {
        (_fieldValues.value as MutableMap<CalculatorFieldType, String>?)?.let {
            // Every key except NUMBER_OF_BANDS is blanked, so a reset keeps the chosen band count.
            val keysToClear = it.filter { it.key != ResistorFieldType.NUMBER_OF_BANDS }
                    .mapValues { "" }
                    .keys

            keysToClear.forEach { key -> it[key] = "" }

            _fieldValues.value = it
        }

        clearResistorBands()

        _displayMatchingProductsEnabled.value = false
    }

    fun resistorBandSelected(resistorFieldType: ResistorFieldType, color: Int) {
        _selectedResistorBands.value = _selectedResistorBands.value?.apply {
            put(resistorFieldType, color)
        }
    }

    fun updateNumberOfBands() {
        // The upper bound of nextInt is exclusive, so this yields 4, 5 or 6.
        _numberOfBands.value = Random.nextInt(4, 7)
    }

    interface Factory : SavedStateVDCFactory<ResistorCalculatorViewModel>
}
