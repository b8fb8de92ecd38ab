/*
 * Gives the base notice dialog fixed texts and keeps its default OK button. The action opens
 * WebViewActivity on the VIP url.
 */
package com.qz.video.dialog

import android.content.Intent
import com.qz.video.activity.WebViewActivity
import com.rockingzoo.R
import com.talteren.network.AppConfig

/** Invites to open VIP; the button opens the VIP page (AppConfig.getBvUrl()). */
class HomeOpenVipDialog : NoticeTextDialog() {
    override val titleText: CharSequence get() = getString(R.string.home_open_vip_title)
    override val messageText: CharSequence get() = getString(R.string.home_open_vip_message)

    override fun onAction() {
        // With a null url nothing opens, but the base still closes the dialog.
        val url = AppConfig.getBvUrl() ?: return
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("extra_key_url", url))
    }
}
