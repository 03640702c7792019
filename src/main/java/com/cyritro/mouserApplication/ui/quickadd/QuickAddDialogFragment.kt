/*
 * Dialog that lets the user enter a part number and quantity and add it to the cart, or jump to
 * the barcode scanner. The presenter is injected in onCreate, the layout is built and wired in
 * onCreateDialog, and the presenter is attached there and detached in onDestroyView. Button clicks
 * go to the presenter, which calls back into the loading, error and navigation methods here. On
 * success the target fragment is told the cart changed and the dialog closes itself.
 */
package com.cyritro.mouserApplication.ui.quickadd

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.extensions.gone
import com.cyritro.mouserApplication.extensions.invisible
import com.cyritro.mouserApplication.extensions.visible
import com.cyritro.mouserApplication.ui.common.StepperView
import com.cyritro.mouserApplication.ui.scanner.ScannerFragment

import javax.inject.Inject

/**
 * @file QuickAddDialogFragment.kt
 * The dialog view for adding a product to the cart via part number and quantity. Has a [QuickAddPresenter].
 */

class QuickAddDialogFragment : DialogFragment(), QuickAddContract.View {

    /**
     * Filled by the application component in onCreate; onCreateDialog needs it for the click
     * handlers and for attaching.
     */
    @Inject
    lateinit var quickAddPresenter: QuickAddPresenter

    /**
     * These views are assigned only in onCreateDialog, so the View callbacks must not run before
     * the dialog is built.
     */
    private lateinit var quickAddDialogProgressBar: ProgressBar
    private lateinit var quickAddDialogPartNumberField: EditText
    private lateinit var quickAddStepper: StepperView
    private lateinit var quickAddCartButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application as MouserApplication
        // DialogFragment runs onCreate before onCreateDialog, so the presenter exists by the time
        // the click listeners and setUpPresenter use it.
        application.component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = requireActivity().layoutInflater

        // Inflated with no parent because the AlertDialog built below hosts the layout.
        val rootView = layoutInflater.inflate(R.layout.dialog_quick_add, null).apply {
            quickAddDialogProgressBar = findViewById(R.id.quickAddDialogProgressBar)

            quickAddDialogPartNumberField = findViewById(R.id.quickAddDialogPartNumberEditText)


            quickAddStepper = findViewById<StepperView>(R.id.quickAddStepperView).apply {
                // Starts at 1 so a buy works without touching the stepper; the presenter ignores
                // quantities of 0 or less.
                setQuantity("1")
            }

            findViewById<Button>(R.id.quickAddScanBarcodeButton).apply {
                setOnClickListener {
                    quickAddPresenter.scanBarcode()
                }
            }
            quickAddCartButton = findViewById<Button>(R.id.quickAddCartButton).apply {
                setOnClickListener {
                    // Text and quantity are read at click time, so the latest edits are what get
                    // sent.
                    quickAddPresenter.buyPart(
                            quickAddDialogPartNumberField.text.toString(),
                            quickAddStepper.quantity
                    )
                }
            }
        }

        AlertDialog.Builder(activity, R.style.MouserDialogStyle).setView(rootView).create().apply {
            // Asks for the soft keyboard to show when the dialog opens, so the part number can be
            // typed at once.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }.also {
            // Attached before the dialog is returned, so presenter callbacks have a view from the
            // first click.
            setUpPresenter()

            return it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's detachView also clears its pending requests, so no result reaches this
        // fragment after its views are gone.
        quickAddPresenter.detachView()
    }

    fun setUpPresenter() = quickAddPresenter.attachView(this)

    override fun showBuyPartError() {
        // Shown as a separate dialog on the activity; the quick add dialog stays open so the user
        // can correct the input.
        androidx.appcompat.app.AlertDialog.Builder(requireActivity(), R.style.MouserDialogStyle)
                .setTitle(R.string.part_buy_error_title)
                .setMessage(R.string.part_buy_error_description)
                .setCancelable(true)
                .setPositiveButton(
                        R.string.dialog_ok_text
                ) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }


    override fun showLoading() {
        quickAddDialogProgressBar.visible()
        // Invisible rather than gone keeps the button's space, so the layout does not jump while
        // loading.
        quickAddCartButton.invisible()
    }

    override fun hideLoading() {
        quickAddDialogProgressBar.gone()
        quickAddCartButton.visible()
    }

    override fun navigateToCart() {
        (targetFragment as QuickAddCartUpdateListener).also {
            it.cartUpdated()
        }
        dismiss()

    }

    override fun navigateToScanBarcode() {
        // Replaces the main container with the scanner and adds it to the back stack, so back
        // returns to the previous screen.
        requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                ScannerFragment()
        ).addToBackStack(null).commit()
        dismiss()
    }
}
