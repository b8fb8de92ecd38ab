/*
 * Builds a callback that hands each submitted comment and its reply target to the fragment's
 * forwardMessage.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.view.ReplyTarget

private fun `SampleInputForwarder`(fragment: ScrollRtcWatcherFragment): (String, ReplyTarget) -> Unit {
    return { content, target ->
        fragment.forwardMessage(content, target)
    }
}
