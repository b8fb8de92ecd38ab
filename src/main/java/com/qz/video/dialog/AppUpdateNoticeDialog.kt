/*
 * Fills the NoticeTextDialog title, message and button from an UpdateInfoEntity that show sets
 * before the fragment is shown. onClosed goes to the base, which runs it once when the dialog is
 * dismissed.
 */
package com.qz.video.dialog

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.rockingzoo.R
import com.talteren.network.bean.UpdateInfoEntity

/** Tells about a new app version; the button opens its download page. */
class AppUpdateNoticeDialog : NoticeTextDialog() {
    private var info: UpdateInfoEntity? = null
    /**
     * With no info, or no version in it, the title gets an empty version.
     */
    override val titleText: CharSequence get() = getString(R.string.home_update_title, info?.updateVersion ?: "")
    override val messageText: CharSequence get() = info?.description ?: ""
    override val actionText: CharSequence get() = getString(R.string.home_update_action)

    override fun onAction() {
        // With no url the button only closes the dialog, because the base closes it after
        // onAction.
        val url = info?.url ?: return
        // runCatching catches any failure to start the activity, such as no app that can open the
        // url.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager, info: UpdateInfoEntity, onClosed: () -> Unit) {
            AppUpdateNoticeDialog().apply {
                this.info = info
                this.onClosed = onClosed
            }.show(fm, AppUpdateNoticeDialog::class.java.name)
        }
    }
}
