/*
 * This fragment dialog keeps the room id in its arguments bundle and reads it back when the alert
 * is built. The companion show creates the instance and attaches that bundle.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.pay.RechargeLauncher

/** The recharge-award privilege of room [roomId]; recharging opens the recharge screen. */
class RechargeAwardDialog : BaseCenterDialog() {
    /**
     * An absent roomId argument prints as an empty string. Recharge launches the recharge screen,
     * and Close only dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage("Recharge award of room ${arguments?.getString("roomId") ?: ""}")
        .setPositiveButton("Recharge") { _, _ -> RechargeLauncher.launch(requireContext(), true) }
        .setNegativeButton("Close", null)
        .create()

    companion object {
        fun show(fm: FragmentManager, roomId: String) {
            RechargeAwardDialog().apply { arguments = Bundle().apply { putString("roomId", roomId) } }
                .show(fm, RechargeAwardDialog::class.java.simpleName)
        }
    }
}
