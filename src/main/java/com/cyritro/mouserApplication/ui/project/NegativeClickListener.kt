/*
 * Runs the supplied action first, then dismisses the dialog; confirmation dialogs use it for their
 * negative button.
 */
package com.cyritro.mouserApplication.ui.project

import android.content.DialogInterface

class NegativeClickListener(private val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action()
        dialog?.dismiss()
    }
}
