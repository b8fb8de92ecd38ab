/*
 * Opens the at-comment input under the fragment's child fragment manager with the AtParameter's
 * name and target user name, then forwards each submitted comment to forwardMessage.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.talteren.network.livedatabus.AtParameter

//弹出 at 输入面板
private fun `showAtCommentInput`(fragment: ScrollRtcWatcherFragment, value: AtParameter) {
    val fm = fragment.childFragmentManager
    CommendInputDialogFragment.showAtComment(
        fm,
        value.getName(),
        value.getTargetUserName()
    ) { content, target ->
        fragment.forwardMessage(content, target)
    }
}
