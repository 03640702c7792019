/*
 * Displays one scanned product passed in through the fragment arguments and routes its buttons to
 * ScannerProductPresenter. init runs in a fixed order: inject, attach the view, hand the
 * deserialized product to the presenter, then set the toolbar title. The product reaches the
 * screen only when the presenter calls showProductContent back. The view-part and add-to-cart
 * buttons forward the part number, and the stepper's current quantity, to the presenter, which
 * answers with loading, error or navigation callbacks. onDestroyView detaches the presenter.
 */
package com.cyritro.mouserApplication.ui.scannerproduct

import android.app.AlertDialog
import android.os.Bundle
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.ScannerProduct
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.invisible
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.base.BaseFragment
import com.cyritro.mouserApplication.ui.main.MainActivity
import com.cyritro.mouserApplication.ui.main.MouserTab
import com.cyritro.mouserApplication.ui.parttab.PartTabFragment
import kotlinx.android.synthetic.main.fragment_scanner_product.*
import javax.inject.Inject

class ScannerProductFragment : BaseFragment(), ScannerProductContract.View {
    @Inject
    lateinit var scannerProductPresenter: ScannerProductPresenter

    companion object {
        const val BUNDLE_SCANNED_PART = "BUNDLE_SCANNED_PART"

        /**
         * Stores the product as a Serializable under BUNDLE_SCANNED_PART, which keeps it in the
         * fragment arguments when the fragment is re-created.
         */
        fun newInstance(product: ScannerProduct): ScannerProductFragment {
            val fragment = ScannerProductFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_SCANNED_PART, product)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun checkBundleData() {
        val bundle = this.arguments
        // With no arguments bundle nothing reaches the presenter. With a bundle, the cast throws
        // if the key is missing or holds another type, since a null cannot be cast to the non-null
        // ScannerProduct.
        bundle?.let {
            val scannerProduct = it.getSerializable(BUNDLE_SCANNED_PART)
            scannerProductPresenter.setScannerProduct(scannerProduct as ScannerProduct)
        }
    }

    /**
     * Reverses showLoading: the progress bar is hidden and the add-to-cart button is shown again.
     */
    override fun hideLoading() {
        scannerProductProgressBar.gone()
        scannerProductAddToCartButton.visible()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_scanner_product

    override fun init() {
        (requireActivity().application as MouserApplication).component.inject(this)
        setUpPresenter()
        checkBundleData()
        setUpToolbar()
    }

    override fun navigateToCart() {
        (requireActivity() as MainActivity).setCurrentBottomBarItem(MouserTab.CART)
    }

    override fun navigateToPartPage(partNumber: String) {
        // Replaces whatever is in fragment_container with the part tab for this part number and
        // adds the transaction to the back stack, so Back returns to this result screen.
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fragment_container, PartTabFragment.newInstance(null, "", partNumber)).addToBackStack(null).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scannerProductPresenter.detachView()
    }

    fun setUpPresenter() {
        scannerProductPresenter.attachView(this)
    }

    fun setUpToolbar() {
        (activity as MainActivity).supportActionBar!!.setTitle(R.string.scanner_results)
    }

    override fun showBuyPartError() {
        AlertDialog.Builder(activity, R.style.MouserDialogStyle).setTitle(R.string.part_buy_error_title).setMessage(R.string.part_buy_error_description).setCancelable(true).setPositiveButton(R.string.dialog_ok_text) { dialog, _ -> dialog.dismiss() }.create().show()
    }

    override fun showError() {
        androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.MouserDialogStyle).setTitle(R.string.dialog_error_title).setMessage(getString(R.string.scanner_part_error)).setPositiveButton(R.string.dialog_ok_text, null).create().show()
    }

    override fun showLoading() {
        scannerProductProgressBar.visible()
        scannerProductAddToCartButton.invisible()
    }

    override fun showProductContent(scannedProduct: ScannerProduct) {
        scannerProductOrderNumberTextView.text = getString(R.string.scanner_order_number_text, scannedProduct.orderNumber)
        scannerProductImageView.loadUrlWithPlaceholder(scannedProduct.productImageLink)
        scannerProductMouserPartNumberTextView.text = scannedProduct.mouserPartNumber
        scannerProductManufacturerTextView.text = scannedProduct.manufacturer
        scannerProductDescriptionTextView.text = scannedProduct.mouserDescription
        scannerProductIbnTextView.text = scannedProduct.ibnCode
        val quantity = scannedProduct.quantity

        // The stepper starts at the scanned quantity. The cart button reads the stepper's value at
        // click time, so a quantity the user changes replaces the scanned amount.
        scannerProductStepperView.setQuantity(quantity)
        scannerProductViewPartButton.setOnClickListener {
            scannerProductPresenter.loadPartInformation(scannedProduct.mouserPartNumber)
        }
        scannerProductAddToCartButton.setOnClickListener { scannerProductPresenter.buyPart(scannedProduct.mouserPartNumber, scannerProductStepperView.quantity) }
    }
}
