/*
 * Builds a callback forwarding content and target to the fragment along with the comment's
 * anonymity flag.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.view.ReplyTarget
import com.lorvedor.sdk.viewlibrary.interfaces.CommentReply

private fun `ReplyCommentForwarder`(
    fragment: ScrollRtcWatcherFragment,
    iLiveStudioComment: CommentReply?,
): (String, ReplyTarget) -> Unit {
    return { content, target ->
        val isAnonymous = iLiveStudioComment?.isAnonymous
        fragment.forwardMessage(content, target, isAnonymous)
    }
}
