/*
 * Opens a notice dialog whose title and body come from a PlatformMessage. The companion show()
 * sets the message and close callback before showing the dialog, and uses the notice type's name
 * as the fragment tag.
 */
package com.qz.video.dialog

import androidx.fragment.app.FragmentManager
import com.talteren.network.bean.PlatformMessage

/** Shows a system or platform notice over the current screen. */
class SystemNoticeDialog : NoticeTextDialog() {
    enum class NoticeType { SYSTEM_NOTICE, PLATFORM_MESSAGE }

    private var message: PlatformMessage? = null
    /**
     * A null message, or a null title or content, shows as empty text.
     */
    override val titleText: CharSequence get() = message?.title ?: ""
    override val messageText: CharSequence get() = message?.content ?: ""

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager, message: PlatformMessage, type: NoticeType, onClosed: () -> Unit) {
            SystemNoticeDialog().apply {
                this.message = message
                this.onClosed = onClosed
            }.show(fm, type.name)
        }
    }
}
