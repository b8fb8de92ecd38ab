/*
 * Shows a two-button confirmation dialog for deleting a live notice and runs the caller's callback
 * only when the positive button is tapped.
 */
package com.qz.video.dialog.manager

import androidx.fragment.app.FragmentActivity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.rockingzoo.R

object NoticeDeleteDialogConfirmManager {

    fun showNoticeDeleteDialog(activity: FragmentActivity?, confirmClick: () -> Unit) {
        // A null activity shows no dialog, so confirmClick never runs.
        if (activity == null) return
        // The dialog is hosted by the activity's fragment manager. The negative button only
        // dismisses it, and the positive one dismisses it before invoking confirmClick.
        CustomCenterDialog.Builder(activity.supportFragmentManager)
            .setTitle(activity.getString(R.string.dialog_title_confirm_delete_live_notice))
            .setNegativeButton(
                negativeButton = "取消",
                onClick = {
                    it.dismiss()
                }
            )
            .setPositiveButton(
                positiveButton = "确定",
                onClick = {
                    it.dismiss()
                    confirmClick.invoke()
                }
            ).build()
            .show()
    }

}
