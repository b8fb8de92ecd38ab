package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/** Tells why a kick-out was refused ([type] 1: the user's VIP level protects them). */
class KickedOutDialog(context: Context, type: Int, message: String?) {
    private val dialog = AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).create()

    fun show() = dialog.show()
}
