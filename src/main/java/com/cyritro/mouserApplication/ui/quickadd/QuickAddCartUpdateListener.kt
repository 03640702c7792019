/*
 * Callback a dialog's target fragment receives after a part is added to the cart.
 */
package com.cyritro.mouserApplication.ui.quickadd

interface QuickAddCartUpdateListener {
    fun cartUpdated()
}
