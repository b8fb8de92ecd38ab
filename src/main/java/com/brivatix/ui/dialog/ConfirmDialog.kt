/*
 * Centred yes/no dialog. Every constructor argument has a default, so the class also gets the
 * no-argument constructor that fragment recreation needs. A recreated dialog has no message and
 * does nothing on confirm.
 */
package com.brivatix.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager

/** Yes/no question; [onConfirm] runs on the confirm button. */
class ConfirmDialog(
    private val msg: String? = null,
    fragmentManager: FragmentManager? = null,
    private val cancelText: String = "取消",
    private val confirmText: String = "确定",
    private val cancelable: Boolean = true,
    private val onConfirm: () -> Unit = {}
) : BaseCenterDialog(fragmentManager) {
    constructor(msg: String?, block: () -> Unit) : this(msg, null, onConfirm = block)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before the dialog is built so that DialogFragment applies it to the new dialog.
        isCancelable = cancelable
        return AlertDialog.Builder(requireContext())
            .setMessage(msg)
            .setNegativeButton(cancelText, null)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .create()
    }
}
