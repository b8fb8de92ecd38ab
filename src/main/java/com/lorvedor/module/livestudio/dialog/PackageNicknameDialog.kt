package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.app.AlertDialog

/** Asks for a new nickname (rename card); it stays open until the caller dismisses it after the rename. */
class PackageNicknameDialog(private val activity: Activity, private val onNickname: (String) -> Unit) {
    private var dialog: AlertDialog? = null

    fun show() {
        dialog = textInputDialog(activity, "New nickname", false, "", keepOpen = true, onText = onNickname).also { it.show() }
    }

    fun dismiss() { dialog?.dismiss() }
}
