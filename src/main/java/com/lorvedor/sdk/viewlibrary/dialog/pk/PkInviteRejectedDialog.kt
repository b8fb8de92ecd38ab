/*
 * Shows a one-button notice that the named anchor refused the PK invite. The message is built from
 * the constructor's nickname, and the confirm button just closes the dialog.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkInviteRejectedBinding

/** Tells the inviting anchor that [nickname] refused the PK. */
class PkInviteRejectedDialog(private val nickname: String? = null) : DialogFragment() {
    lateinit var binding: DialogPkInviteRejectedBinding
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPkInviteRejectedBinding.inflate(inflater, container, false)
        // A null nickname becomes an empty string, so the message then starts with a space before
        // the fixed text.
        binding.tvMessage.text = "${nickname.orEmpty()} 拒绝了你的PK邀请"
        binding.tvConfirm.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        const val TAG = "PkInviteRejectedDialog"
    }
}
