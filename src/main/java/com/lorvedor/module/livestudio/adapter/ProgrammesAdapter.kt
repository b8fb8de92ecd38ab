/*
 * Fills each programme row with its title, an audit label and an icon. The icon is loaded through
 * Coil from a URL built from the programme's icon id.
 */
package com.lorvedor.module.livestudio.adapter

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.talteren.network.AppResources
import com.talteren.network.bean.studio.LiveProgramBean
import com.obtavo.app_base.adapter.MyBaseQuickAdapter

/**
 * 节目单
 */
class ProgrammesAdapter : MyBaseQuickAdapter<LiveProgramBean, BaseViewHolder>(LiveStudioLayouts.item_programmes, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: LiveProgramBean) {
        super.convert(helper, item)
        helper.setText(LiveStudioIds.tv_program, item.title)
        // The audit label is hidden only when audit equals 2. Any other value shows it.
        helper.setGone(LiveStudioIds.tv_audit, item.audit == 2)
        val iv = helper.getView<ImageView>(LiveStudioIds.iv_icon)
        // Coil's shared loader for this context queues the request asynchronously and draws the
        // result into the row's ImageView. The icon id is turned into a URL by AppResources.
        iv.context.imageLoader
            .enqueue(ImageRequest.Builder(iv.context)
                .data(AppResources.getProgramIconUrl(item.iconId))
                .target(iv)
                .build())
    }

}
