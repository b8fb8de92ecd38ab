/*
 * Opens the reply-to-anchor input under the fragment's child fragment manager and routes each
 * submitted comment to forwardMessage.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.view.CommendInputDialogFragment

//弹出 回复主播 输入面板
private fun `showReplyAnchorInput`(fragment: ScrollRtcWatcherFragment) {
    val fm = fragment.childFragmentManager
    CommendInputDialogFragment.showReply(fm) { content, target ->
        fragment.forwardMessage(content, target)
    }
}
