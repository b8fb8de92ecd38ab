/*
 * Renders each comment with its avatar, name, text and a delete mark, and builds a reply section
 * below it by hand from the comment's replyList. A full bind and a payload bind both go through
 * bindReplies, so flipping a comment's expanded flag and notifying with a payload redraws only the
 * replies. Taps on a reply and on its delete are reported through the callbacks set by
 * setReplyListeners, as (comment position, reply index).
 */
package com.dorvilio.cycle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.cycle.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.cycle.CycleCommentEntity
import common.base.ui.image.loader.ImageLoader2

/**
 * Comment rows with their (expandable) replies. Delete shows on the user's own comments, and on
 * every comment for the post's owner ([isOwner]).
 */
class CycleCommentAdapter(list: MutableList<CycleCommentEntity>, private val isOwner: Boolean) :
    BaseQuickAdapter<CycleCommentEntity, BaseViewHolder>(R.layout.item_cycle_comment, list) {

    /**
     * Null until setReplyListeners runs, so reply taps before then are ignored.
     */
    private var onReplyClick: ((Int, Int) -> Unit)? = null
    private var onReplyDelete: ((Int, Int) -> Unit)? = null

    /** Taps on a reply (parent row, reply index), and on a reply's delete. */
    fun setReplyListeners(onClick: (Int, Int) -> Unit, onDelete: (Int, Int) -> Unit) {
        onReplyClick = onClick
        onReplyDelete = onDelete
    }

    private fun canDelete(item: CycleCommentEntity) = isOwner || item.userInfo?.name == AppLocalConfig.getUserId()

    override fun convert(holder: BaseViewHolder, item: CycleCommentEntity) {
        ImageLoader2.loadAvatar(holder.getView<ImageView>(R.id.iv_user_logo), item.userInfo?.logoUrl)
        holder.setText(R.id.tv_comment_name, item.userInfo?.nickname)
        holder.setText(R.id.tv_comment_content, item.content)
        // Gone rather than invisible, so the mark takes no space on rows the user may not delete.
        holder.setGone(R.id.author_delete, !canDelete(item))
        bindReplies(holder, item)
    }

    /** Payload 1 shows the replies, 2 hides them: only the reply part is redrawn. */
    override fun convert(holder: BaseViewHolder, item: CycleCommentEntity, payloads: List<Any>) = bindReplies(holder, item)

    private fun bindReplies(holder: BaseViewHolder, item: CycleCommentEntity) {
        val more = holder.getView<TextView>(R.id.tv_more)
        more.visibility = if (item.replyCount > 0) View.VISIBLE else View.GONE
        more.text = if (item.expanded) context.getString(R.string.cycle_hide_replies)
        else context.getString(R.string.cycle_replies, item.replyCount)
        val box = holder.getView<LinearLayout>(R.id.ll_replies)
        // A recycled holder still holds the previous comment's reply rows, so they are cleared
        // before the early return for a collapsed comment.
        box.removeAllViews()
        box.visibility = if (item.expanded) View.VISIBLE else View.GONE
        if (!item.expanded) return
        // Captured at bind time, so a reply tap reports the row position as it stood when the row
        // was bound.
        val parent = holder.bindingAdapterPosition
        item.replyList.orEmpty().forEachIndexed { index, reply ->
            val row = LinearLayout(context)
            row.addView(TextView(context).apply {
                text = "${reply.userInfo?.nickname}: ${reply.content}"
                // Zero width with weight 1 lets the reply text fill the space left beside the
                // optional delete label.
                layoutParams = LinearLayout.LayoutParams(0, -2, 1f)
                setOnClickListener { onReplyClick?.invoke(parent, index) }
            })
            if (canDelete(reply)) row.addView(TextView(context).apply {
                setText(R.string.cycle_delete)
                setOnClickListener { onReplyDelete?.invoke(parent, index) }
            })
            box.addView(row)
        }
    }
}
