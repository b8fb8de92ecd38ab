package com.talteren.bridge.adapter

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rockingzoo.R
import com.talteren.network.bean.TrendsEntity

/** Rows of a trends list (author, follow state, text, likes); [type] is the list kind (3 = super talks). A row opens the trend's detail. */
class CommonTrendsAdapter(val type: Int, ctx: Context) :
    BaseQuickAdapter<TrendsEntity, BaseViewHolder>(R.layout.item_common_trends) {

    init {
        // a tap on a trend opens its detail page
        setOnItemClickListener { _, view, position ->
            val item = data[position]
            view.context.startActivity(Intent().setClassName(view.context, "com.qz.video.activity_new.TrendsDetailActivity")
                .putExtra("trends_tid", item.tid).putExtra("position", position).putExtra("type", type)
                .putExtra("isFollow", item.userInfo?.followed == true).putExtra("name", item.userInfo?.name))
        }
    }

    override fun convert(holder: BaseViewHolder, item: TrendsEntity) {
        holder.setText(R.id.tv_user_name, item.userInfo?.nickname ?: item.userInfo?.name)
        holder.setText(R.id.tv_follow_state, if (item.userInfo?.followed == true) R.string.followed else R.string.trend_follow)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_likes, item.likes.toString())
    }
}
