package com.cyritro.mouserApplication.ui.main

/**
 * Interface for handling the on back pressed
 */
interface OnBackPressed {

    /** OnBackPressed#onBackPressed:
     *
     * Action for when back is pressed
     */
    fun onBackPressed()
}
