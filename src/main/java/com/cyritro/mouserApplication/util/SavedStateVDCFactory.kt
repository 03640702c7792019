/*
 * Creates a ViewModel of type T from a SavedStateHandle given by the caller.
 */
package com.cyritro.mouserApplication.util

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface SavedStateVDCFactory<T : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
}
