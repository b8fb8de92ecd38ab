package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context

/** "Your noble level is too low for this gift"; confirming runs [onUpgrade] (open the noble centre). */
class NobleUpgradeDialog(private val context: Context, private val onUpgrade: () -> Unit) {
    fun show() {
        AlertDialog.Builder(context)
            .setMessage("A higher noble level is needed to send this gift")
            .setPositiveButton("Upgrade") { _, _ -> onUpgrade() }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
