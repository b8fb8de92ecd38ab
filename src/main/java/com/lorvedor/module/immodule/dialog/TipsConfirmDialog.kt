/*
 * Builds and shows a new platform AlertDialog on each show() call, so two calls stack two dialogs.
 * OK passes the positive button to onConfirm as the clicked view, and either button then dismisses
 * the dialog.
 */
package com.lorvedor.module.immodule.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View

/** Asks to confirm [tips]; "OK" runs [onConfirm], "Cancel" only closes. */
class TipsConfirmDialog(private val context: Context, private val tips: String, private val onConfirm: View.OnClickListener) {
    fun show() {
        AlertDialog.Builder(context)
            .setMessage(tips)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                onConfirm.onClick((dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
            }
            .show()
    }
}
