/*
 * Keeps a calculator's field values in LiveData backed by the SavedStateHandle under one key. The
 * fragment seeds it through setFields and observes fieldValues, and subclasses react to edits in
 * calculatorFieldChanged.
 */
package com.cyritro.mouserApplication.ui.calculator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cyritro.mouserApplication.extensions.resetFields

abstract class BaseCalculatorViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val _fieldValues: MutableLiveData<Map<CalculatorFieldType, String>> =
        savedStateHandle.getLiveData(FIELD_VALUE_KEY)
    val fieldValues: LiveData<Map<CalculatorFieldType, String>>
        get() = _fieldValues

    var calculatorFields: MutableMap<CalculatorFieldType, String> = mutableMapOf()

    abstract fun calculatorFieldChanged(
        value: String,
        calculatorFieldType: CalculatorFieldType
    )

    open fun resetClicked() {
        if (_fieldValues.value != null) {
            // Assigning the same map back to value notifies observers, so the fragment redraws the
            // fields; an empty map is reassigned without being reset.
            _fieldValues.value = _fieldValues.value?.also {
                if (it.isNotEmpty()) it.resetFields()
            }
        }
    }

    fun setFields(calculatorFields: MutableMap<CalculatorFieldType, String>) {
        // The first call stores the given map in both places; once a value exists, such as one
        // restored from saved state, the argument is ignored and calculatorFields refers to the
        // stored map.
        if (_fieldValues.value == null) {
            this.calculatorFields = calculatorFields
            _fieldValues.value = calculatorFields
        } else {
            this.calculatorFields = _fieldValues.value!! as MutableMap<CalculatorFieldType, String>
        }
    }

    companion object {
        private const val FIELD_VALUE_KEY = "field_values"
    }
}
