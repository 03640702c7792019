/*
 * Defines the barcode scanner screen and its presenter. The presenter turns a scanned barcode or
 * an info request into view calls for loading, errors, the info popup and product navigation.
 */
package com.cyritro.mouserApplication.ui.scanner

import com.cyritro.mouserApplication.data.model.ScannerProduct
import com.cyritro.mouserApplication.ui.base.MvpView

interface ScannerContract {
    interface View : MvpView {

        fun showInfoPopup()

        fun navigateToProductPage(product: ScannerProduct)

        fun showLoading()
        fun hideLoading()
        fun showError(isConnectionError: Boolean)
    }

    interface Presenter {
        fun loadPartInformation(barcode: String)
        fun loadScannerInfo()
        fun setUpPresenter()
    }
}
