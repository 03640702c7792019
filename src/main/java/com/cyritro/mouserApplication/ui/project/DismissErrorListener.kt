/*
 * Closes the clicked dialog without any other action; the project order error dialog uses it.
 */
package com.cyritro.mouserApplication.ui.project

import android.content.DialogInterface

object DismissErrorListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
