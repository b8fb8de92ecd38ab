package com.qz.video.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig

/** The privacy notice, with a link to the full policy when the server gave one. */
object PrivacyNoticeDialog {
    @JvmStatic
    fun show(activity: Activity, cancelable: Boolean): AlertDialog {
        val url = AppLocalConfig.getPrivacyPolicyUrl()
        val text = activity.getString(R.string.privacy_notice) + if (url.isNullOrEmpty()) "" else "\n$url"
        return AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_notice)
            .setMessage(text)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
