/*
 * Creates ViewModels by looking up the requested class in a map of SavedStateVDCFactory instances.
 * Each is handed the SavedStateHandle that AbstractSavedStateViewModelFactory supplies for the
 * owner and default arguments.
 */
package com.cyritro.mouserApplication.util

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelFactory(
    private val viewModelMap: Map<Class<out ViewModel>, SavedStateVDCFactory<out ViewModel>>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The key must be the exact requested class; a class missing from the map throws
        // IllegalStateException.
        return viewModelMap[modelClass]?.create(handle) as? T
            ?: throw IllegalStateException("Unknown ViewModel class")
    }

    interface Factory {
        fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): ViewModelProvider.Factory
    }
}
