/*
 * Binds each message to an item_message1 row: its time as MM/dd HH:mm, its logo with a default
 * avatar, and its text as a left-side chat bubble whose links can be tapped.
 */
package com.qz.video.im

import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.bean.MessageItemEntityArray
import com.google.android.material.imageview.ShapeableImageView
import com.qz.video.utils.BuildChannelFlags
import com.qz.video.utils.TextLinkUtils
import com.rockingzoo.R

class SecretaryAdapter : BaseQuickAdapter<MessageItemEntityArray.ItemsEntity, BaseViewHolder>(R.layout.item_message1) {

    override fun convert(holder: BaseViewHolder, item: MessageItemEntityArray.ItemsEntity) {

        holder.getViewOrNull<TextView>(R.id.msg_date_time_tv)?.text = TimeUtils.convertDateFormat(item.time, "MM/dd HH:mm")

        // The default avatar is chosen by BuildChannelFlags and is used as both the placeholder
        // and the error image.
        val icon = if (BuildChannelFlags.isYoushouOrRhlive) R.mipmap.ys_default_profile
        else R.mipmap.zj_head_n_img
        val logoUrl = item.content?.data?.logourl
        // With no logo URL, Glide clears the recycled row's image and shows the default icon.
        holder.getViewOrNull<ShapeableImageView>(R.id.user_logo_iv)?.loadImage(logoUrl, icon, icon)
        val text = item.content?.data?.text ?: ""
        if (!text.isEmpty()) {
            holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.setBackgroundResource(R.drawable.shape_item_chat_content_left_text_bg)
            // The text is parsed and then linkified; only a non-empty Spannable result gets
            // LinkMovementMethod, which lets its link spans respond to taps.
            val content: CharSequence = TextLinkUtils.parseText(context, text, false)
            val linkContent = TextLinkUtils.linkify(context, content, false)
            if (!TextUtils.isEmpty(linkContent) && linkContent is Spannable) {
                holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.movementMethod = LinkMovementMethod.getInstance()
                holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.text = linkContent
            } else {
                holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.text = linkContent
            }
        } else {
            holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.text = ""
            holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.setBackgroundResource(0)
        }

    }
}
