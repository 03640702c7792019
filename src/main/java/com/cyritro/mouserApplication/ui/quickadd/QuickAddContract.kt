/*
 * Defines the two-way contract for quick add: the dialog forwards buy and scan actions to the
 * Presenter, which answers through the View's loading, error and navigation callbacks.
 */
package com.cyritro.mouserApplication.ui.quickadd

import com.cyritro.mouserApplication.ui.base.MvpView

/**
 * @file QuickAddContract.kt
 * The View/Presenter interfaces for [QuickAddDialogFragment]
 */

interface QuickAddContract {
    interface View : MvpView {
        fun showLoading()
        fun hideLoading()
        fun showBuyPartError()
        fun navigateToCart()
        fun navigateToScanBarcode()
    }

    interface Presenter {
        fun buyPart(partNumber: String, quantity: Int)
        fun scanBarcode()
    }
}
