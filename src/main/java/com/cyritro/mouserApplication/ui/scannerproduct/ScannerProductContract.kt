/*
 * Defines the two sides of the scanned-product screen: the presenter receives the product and the
 * user's actions (view part, buy a quantity), and the view shows loading, content and errors and
 * navigates to the part page or the cart.
 */
package com.cyritro.mouserApplication.ui.scannerproduct

import com.cyritro.mouserApplication.data.model.ScannerProduct
import com.cyritro.mouserApplication.ui.base.MvpView

interface ScannerProductContract {

    interface Presenter {
        fun buyPart(partNumber: String, quantity: Int)

        fun loadPartInformation(partNumber: String)

        fun setScannerProduct(scannerProduct: ScannerProduct)
    }

    interface View : MvpView {
        fun hideLoading()

        fun navigateToCart()

        fun navigateToPartPage(partNumber: String)

        fun showBuyPartError()

        fun showError()

        fun showLoading()

        fun showProductContent(scannedProduct: ScannerProduct)
    }
}
