/*
 * A plain Dialog inflates its layout once at construction. showTip fills in the gift name and hint
 * and shows the dialog, and either button only closes it.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.lorvedor.module.livestudio.databinding.DialogMemedaCountOverLayoutBinding

/** Shown when the free-gift countdown ends: the free gift [giftName] can be sent now. */
class FreeGiftTipDialog(context: Context) : Dialog(context) {
    private val binding = DialogMemedaCountOverLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvGiftConfirm.setOnClickListener { dismiss() }
        binding.tvGiftGet.setOnClickListener { dismiss() }
    }

    fun showTip(giftName: String?, explain: String?) {
        // A null name or hint becomes an empty string, so a reused dialog drops the text of an
        // earlier call.
        binding.tvGiftDesc.text = giftName ?: ""
        binding.tvAwardHint.text = explain ?: ""
        show()
    }
}
