/*
 * Fills the base notice dialog from a list that show sets, one message per line through each
 * item's toString, with the default OK button. onClosed goes to the base, which runs it once when
 * the dialog is dismissed.
 */
package com.qz.video.dialog

import androidx.fragment.app.FragmentManager
import com.rockingzoo.R

/** Lists the messages that arrived while the user was away, when coming back home. */
class SmsMessageBackHomeDialog : NoticeTextDialog() {
    private var messages: List<*> = emptyList<Any>()
    override val titleText: CharSequence get() = getString(R.string.home_back_messages_title)
    /**
     * An empty list gives an empty message, and an item that is null shows as "null".
     */
    override val messageText: CharSequence get() = messages.joinToString("\n")

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager, messages: List<*>, onClosed: () -> Unit) {
            SmsMessageBackHomeDialog().apply {
                this.messages = messages
                this.onClosed = onClosed
            }.show(fm, SmsMessageBackHomeDialog::class.java.name)
        }
    }
}
