/*
 * Defines the manual part-number dialog and its presenter. The presenter turns an entered number
 * into loading, error or invalid-input calls, product navigation or closing the dialog.
 */
package com.cyritro.mouserApplication.ui.scannerdialog

import com.cyritro.mouserApplication.data.model.ScannerProduct
import com.cyritro.mouserApplication.ui.base.MvpView

interface ScannerDialogContract {
    interface View : MvpView {
        fun navigateToProductPage(product: ScannerProduct)
        fun closeDialog()
        fun showError()
        fun showInvalidIbmError()
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter {
        fun loadPartInformation(barcode: String)
        fun closeScannerDialog()
        fun dismissError()
    }
}
