/*
 * Shows a two-button prompt whose confirm opens the recharge screen with fromLive true; show adds
 * it to a FragmentManager under a fixed tag.
 */
package com.talteren.bridge.pay

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rockingzoo.R

/** Quick recharge prompt inside a room: leads to the recharge screen. */
class RechargePayDialog : DialogFragment() {
    /**
     * requireContext throws if the fragment is already detached when confirm is pressed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.recharge_prompt)
            .setPositiveButton(R.string.confirm) { _, _ -> RechargeLauncher.launch(requireContext(), true) }
            .setNegativeButton(R.string.cancel, null)
            .create()

    companion object {
        fun show(fm: FragmentManager) {
            RechargePayDialog().show(fm, "RechargePayDialog")
        }
    }
}
