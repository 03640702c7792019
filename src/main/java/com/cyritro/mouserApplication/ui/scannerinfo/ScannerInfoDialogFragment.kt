/*
 * Shows a title-less informational dialog built from the barcode scanner info layout and styled
 * with the app's dialog theme.
 */
package com.cyritro.mouserApplication.ui.scannerinfo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cyritro.mouserApplication.R

class ScannerInfoDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_barcode_scanner_info, null)
        val builder = AlertDialog.Builder(activity, R.style.MouserDialogStyle)
                .setView(view)
        val dialog = builder.create()
        // Asks for the soft keyboard to be visible when the dialog window appears; the window is
        // nullable here, hence the safe call.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
