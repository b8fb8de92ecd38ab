package com.qz.video.dialog

import android.app.Activity

/** Comment input of the image viewer: a top-level reply to one trend; each sent comment adds one to the count. */
class CommentDialog(activity: Activity, commentsCount: String?, userName: String?) : ReplyDialog(activity) {
    private var count = commentsCount?.toIntOrNull() ?: 0
    private var trendsId = 0
    private var countListener: ((Int) -> Unit)? = null

    init {
        setOnReplySuccessListener { countListener?.invoke(++count) }
    }

    fun setTrendsId(tid: Int) {
        trendsId = tid
    }

    fun setOnCommentCountListener(listener: (Int) -> Unit) {
        countListener = listener
    }

    override fun show() {
        if (isShowing) return
        showReply(trendsId, 0, null)
    }
}
