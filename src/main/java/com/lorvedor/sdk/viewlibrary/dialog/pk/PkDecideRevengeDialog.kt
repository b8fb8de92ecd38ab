/*
 * Shows a two-button dialog after a lost PK. The agree button closes the dialog and then runs the
 * callback given at construction. The cancel button only closes it.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkDecideRevengeBinding

/** After a lost PK: ask the winner for a revenge PK ([onAgree]) or let it be. */
class PkDecideRevengeDialog(private val onAgree: () -> Unit = {}) : DialogFragment() {
    // The binding is set in onCreateView, so reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var binding: DialogPkDecideRevengeBinding
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPkDecideRevengeBinding.inflate(inflater, container, false)
        binding.tvAgree.setOnClickListener { dismiss(); onAgree() }
        binding.tvCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        const val TAG = "PkDecideRevengeDialog"
    }
}
