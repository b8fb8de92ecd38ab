/*
 * Fills a NoticeTextDialog with the teenager-mode title and offer text, and starts
 * TeenagerStartBeforeActivity from onAction.
 */
package com.talteren.bridge.dialog

import com.qz.video.dialog.NoticeTextDialog
import com.rockingzoo.R
import com.talteren.bridge.activity.TeenagerStartBeforeActivity

/** Offers teenager mode; the button opens its explanation page. */
class TeenagerShowDialog : NoticeTextDialog() {
    /**
     * Reads the string on every access, so the fragment must be attached when it is read.
     */
    override val titleText: CharSequence get() = getString(R.string.teenager_mode)
    override val messageText: CharSequence get() = getString(R.string.home_teenager_offer)

    override fun onAction() {
        TeenagerStartBeforeActivity.start(requireContext())
    }
}
