/*
 * The view is inflated and wired in onCreate, so it exists only once the dialog is first shown. OK
 * closes the dialog and then starts the recharge screen from the dialog's own context, while No
 * just closes it.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogMoneyNotEnoughBinding
import com.talteren.bridge.pay.RechargeLauncher

/** "Not enough coins": OK opens the recharge screen, No closes. */
class InsufficientBalanceDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LiveStudioDialogMoneyNotEnoughBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        binding.tvOk.setOnClickListener {
            dismiss()
            RechargeLauncher.launch(context, true)
        }
        binding.tvNo.setOnClickListener { dismiss() }
    }
}
