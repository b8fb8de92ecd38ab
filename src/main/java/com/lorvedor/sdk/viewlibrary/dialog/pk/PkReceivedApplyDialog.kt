/*
 * Asks this anchor to answer another anchor's PK invite, showing the inviter's nickname and
 * avatar. Each of the two buttons dismisses the dialog and then runs its own callback. The dialog
 * cannot be cancelled from outside the buttons, so the anchor has to pick one of them.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkReceivedApplyBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage

/** An anchor invites this anchor to a PK: [onAgree] or [onRefuse]. */
class PkReceivedApplyDialog(
    private val nickname: String? = null,
    private val avatar: String? = null,
    private val onAgree: () -> Unit = {},
    private val onRefuse: () -> Unit = {}
) : DialogFragment() {
    lateinit var binding: DialogPkReceivedApplyBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The texts and callbacks are kept only in fields; close a recreated, empty dialog.
        if (savedInstanceState != null) {
            // showsDialog is turned off first so the recreated fragment does not put up a dialog
            // window of its own before it goes away.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPkReceivedApplyBinding.inflate(inflater, container, false)
        binding.nickname.text = "${nickname.orEmpty()} 邀请你PK"
        // The avatar goes to Glide with no placeholder or error image, since both default to 0 and
        // loadImage skips 0.
        binding.ivAvatar.loadImage(avatar)
        binding.btnAgree.setOnClickListener { dismiss(); onAgree() }
        binding.btnRefuse.setOnClickListener { dismiss(); onRefuse() }
        isCancelable = false
        return binding.root
    }

    companion object {
        const val TAG = "PkReceivedApplyDialog"
    }
}
