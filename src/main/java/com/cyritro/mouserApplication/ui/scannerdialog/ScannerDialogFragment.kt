/*
 * Shows a non-cancelable dialog where a part number can be typed and looked up. The dialog is
 * built in onCreateDialog, which also injects and attaches the presenter. The Find button sends
 * the text to the presenter, which switches the button and the progress bar through showLoading
 * and hideLoading, shows error alerts or opens the product screen in the parent's container. The
 * presenter is detached in onDestroyView.
 */
package com.cyritro.mouserApplication.ui.scannerdialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.ScannerProduct
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.scannerproduct.ScannerProductFragment
import javax.inject.Inject

class ScannerDialogFragment : DialogFragment(), ScannerDialogContract.View {

    /**
     * Set by dependency injection in onCreateDialog, so it must not be used before that method
     * runs.
     */
    @Inject lateinit var scannerDialogPresenter: ScannerDialogPresenter

    private lateinit var findButton: Button
    private lateinit var loadingProgressBar: ProgressBar

    override fun closeDialog() {
        requireDialog().dismiss()
    }

    /**
     * Each error opens a separate alert on top of this dialog; OK closes only that alert.
     */
    fun displayErrorDialog(errorMessageStringResource: Int) {
        AlertDialog.Builder(activity, R.style.MouserDialogStyle)
            .setTitle(R.string.scanner_dialog_barcode_title)
            .setMessage(errorMessageStringResource)
            .setCancelable(true)
            .setPositiveButton(
                R.string.dialog_ok_text,
                DismissClickListener.instance
            )
            .create()
            .show()
    }

    override fun hideLoading() {
        findButton.visible()
        loadingProgressBar.gone()
    }

    override fun navigateToProductPage(
        product: ScannerProduct
    ) {
        // Replaces the screen in the parent's fragment_container and adds it to the back stack, so
        // back returns to the previous screen.
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                ScannerProductFragment.newInstance(
                    product
                )
            )
            .addToBackStack(null)
            .commit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activty = requireActivity()
        (activty.application as MouserApplication).component.inject(this)
        scannerDialogPresenter.attachView(this)

        // There is no parent because the AlertDialog supplies the container for this view.
        val view = activty.layoutInflater.inflate(R.layout.dialog_scanner, null)

        findButton = view.findViewById(R.id.scannerDialogFindButton)
        findButton.setOnClickListener {
            // The text is read when the button is clicked, so the number is whatever is in the
            // field at that moment.
            val inputEditText: EditText = view.findViewById(R.id.scannerDialogIbmEditText)
            scannerDialogPresenter.loadPartInformation(inputEditText.text.toString())
        }
        loadingProgressBar = view.findViewById(R.id.scannerDialogProgressBar)

        // Not cancelable, so the dialog closes only through closeDialog or a dismiss call.
        return AlertDialog.Builder(activty, R.style.MouserDialogStyle)
            .setView(view)
            .setCancelable(false)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops the presenter from calling views that no longer exist.
        scannerDialogPresenter.detachView()
    }

    override fun showError() {
        displayErrorDialog(R.string.scanner_part_error)
    }

    override fun showInvalidIbmError() {
        displayErrorDialog(R.string.barcode_empty_ibm_text)
    }

    override fun showLoading() {
        // Hiding the button while loading prevents a second lookup from being started before the
        // first one finishes.
        findButton.gone()
        loadingProgressBar.visible()
    }

    /**
     * Dismisses the dialog when the user presses OK.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            // Closes only the alert that was clicked; the scanner dialog stays open.
            dialogInterface.dismiss()
        }

        companion object {
            /**
             * The listener holds no state, so every error alert can share this one instance.
             */
            val instance = DismissClickListener()
        }
    }
}
