/*
 * Adapter for the live rank strip. Each cell shows the nickname, else the name, else nothing. The
 * tag text is blank when tagType is -1 and otherwise shows the tag description.
 */
package com.qz.video.adapter.recycler

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.rockingzoo.R
import com.talteren.network.bean.rank.RankLiveEntity

/** The hot page's live rank strip: anchor and tag. */
class RankLiveAdapter : MyBaseQuickAdapter<RankLiveEntity, BaseViewHolder>(R.layout.item_hot_rank_live, ArrayList()) {
    override fun convert(holder: BaseViewHolder, item: RankLiveEntity) {
        holder.setText(R.id.tv_hot_rank_nickname, item.nickname ?: item.name ?: "")
        holder.setText(R.id.tv_hot_rank_tag, if (item.tagType == -1) "" else item.tagDesc ?: "")
    }
}
