package com.qz.video.dialog

import androidx.appcompat.app.AlertDialog
import com.obtavo.app_base.lifecycle.ActivityStack
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig

/** Asks the user to agree to the privacy policy before logging in; onAgree runs on agreement. */
class AppPrivacyNoticeDialog(private val onAgree: () -> Unit) {
    fun showDialog() {
        val activity = ActivityStack.getInstance().getCurrentAppCompatActivity() ?: return
        val url = AppLocalConfig.getPrivacyPolicyUrl()
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_notice)
            .setMessage(activity.getString(R.string.privacy_notice) + if (url.isNullOrEmpty()) "" else "\n$url")
            .setPositiveButton(android.R.string.ok) { _, _ -> onAgree() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
