package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import com.lorvedor.module.livestudio.LiveStringRes

/** Tells the viewer they joined (or renewed, [renew]) the fan club [levelName] of [anchorNickName]. */
class FansJoinConfirmDialog(context: Context, renew: Boolean, levelName: String, anchorNickName: String) {
    private val dialog = AlertDialog.Builder(context)
        .setMessage(context.getString(if (renew) LiveStringRes.fans_renew_success else LiveStringRes.fans_join_success, anchorNickName, levelName))
        .setPositiveButton(android.R.string.ok, null)
        .create()

    fun show() = dialog.show()
}
