/*
 * Shows each won prize as an icon, its name and a count label. The list starts empty and is filled
 * through the base adapter.
 */
package com.lorvedor.module.livestudio.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.talteren.network.bean.PrizeData
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import common.base.ui.image.loader.ImageLoader2

class PrizeSuccessAdapter : MyBaseQuickAdapter<PrizeData.Prize, BaseViewHolder>(LiveStudioLayouts.item_prize_success, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: PrizeData.Prize) {
        super.convert(helper, item)
        // The count is prefixed with "x", so a number of 3 shows as "x3".
        helper.setText(LiveStudioIds.number_tv,"x"+item.number).setText(LiveStudioIds.name_tv,item.name)
        // The prize icon loads through ImageLoader2 straight from item.icon.
        ImageLoader2.load(helper.getView<ImageView>(LiveStudioIds.img),item.icon)
    }
}
