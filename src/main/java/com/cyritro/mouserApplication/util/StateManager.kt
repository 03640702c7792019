/*
 * Contract for saving state into, and restoring it from, a nullable Bundle.
 */
package com.cyritro.mouserApplication.util

import android.os.Bundle

interface StateManager {
    fun saveState(outState: Bundle?)
    fun restoreState(savedInstanceState: Bundle?)
}
