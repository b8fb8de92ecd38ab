/*
 * Binds each PersonalListEntity into item_personal_list through BaseQuickAdapter, which holds the
 * data and calls convert for each row.
 */
package com.qz.video.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtavo.datalayer_public_related.bean.PersonalListEntity
import com.rockingzoo.R
import common.base.ui.image.loader.ImageLoader2

/** The mine tab's menu cells: icon and title. */
class PersonalListAdapter : BaseQuickAdapter<PersonalListEntity, BaseViewHolder>(R.layout.item_personal_list) {
    override fun convert(holder: BaseViewHolder, item: PersonalListEntity) {
        // A null title is shown as empty text, so a recycled row never keeps its old title.
        holder.setText(R.id.tv_personal_title, item.title ?: "")
        ImageLoader2.load(holder.getView<ImageView>(R.id.iv_personal_icon), item.icon)
    }
}
