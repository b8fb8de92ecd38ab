package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import com.talteren.bridge.pay.RechargeLauncher

/** "Not enough coins to send this gift"; recharging opens the recharge screen. */
class SendGiftTipDialog(private val context: Context) {
    fun show() {
        AlertDialog.Builder(context).setMessage("Not enough coins to send this gift")
            .setPositiveButton("Recharge") { _, _ -> RechargeLauncher.launch(context, true) }
            .setNegativeButton("Cancel", null).show()
    }
}
