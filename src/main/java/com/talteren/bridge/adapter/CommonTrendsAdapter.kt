package com.talteren.bridge.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rockingzoo.R
import com.talteren.network.bean.TrendsEntity

/** Rows of a trends list (author, follow state, text, likes); [type] is the list kind (3 = super talks). */
class CommonTrendsAdapter(val type: Int, ctx: Context) :
    BaseQuickAdapter<TrendsEntity, BaseViewHolder>(R.layout.item_common_trends) {

    override fun convert(holder: BaseViewHolder, item: TrendsEntity) {
        holder.setText(R.id.tv_user_name, item.userInfo?.nickname ?: item.userInfo?.name)
        holder.setText(R.id.tv_follow_state, if (item.userInfo?.followed == true) R.string.followed else R.string.trend_follow)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_likes, item.likes.toString())
    }
}
