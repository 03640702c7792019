/*
 * Closes the clicked dialog without any other action; does nothing if the dialog is null.
 */
package com.cyritro.mouserApplication.ui.project

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
