/*
 * Supplies the base notice dialog's texts, with the message read from AppConfig.getUbDesc() each
 * time the view is built. The button goes to an onOpen callback that show sets, and the base then
 * closes the dialog and runs onClosed once.
 */
package com.qz.video.dialog

import androidx.fragment.app.FragmentManager
import com.rockingzoo.R
import com.talteren.network.AppConfig

/** The return award ("welcome back") offer; its button opens the award page. */
class BackHomeAwardDialog : NoticeTextDialog() {
    private var onOpen: (() -> Unit)? = null
    override val titleText: CharSequence get() = getString(R.string.home_back_award_title)
    override val messageText: CharSequence get() = AppConfig.getUbDesc()
    override val actionText: CharSequence get() = getString(R.string.home_back_award_action)

    override fun onAction() {
        // If onOpen was never set, the button only closes the dialog.
        onOpen?.invoke()
    }

    companion object {
        @JvmStatic
        fun show(fm: FragmentManager, onOpen: () -> Unit, onClosed: () -> Unit) {
            BackHomeAwardDialog().apply {
                this.onOpen = onOpen
                this.onClosed = onClosed
            }.show(fm, BackHomeAwardDialog::class.java.name)
        }
    }
}
