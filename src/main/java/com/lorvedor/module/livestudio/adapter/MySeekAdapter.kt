/*
 * Fills each seek-list row from a SeekUserBean: a live badge, an online state, the seek button,
 * the name, place and age text, the avatar, and certification and level badges. The badges go
 * through an app module service looked up on each bind, and are skipped when the lookup returns
 * null.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioDrawables
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.view.AnchorStateView
import com.lorvedor.module.livestudio.view.SeekSeekButton
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.TimeUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.SeekUserBean
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import common.base.ui.image.loader.ImageLoader2

/**
 * The list starts empty and is filled through the base adapter's data methods.
 */
class MySeekAdapter : MyBaseQuickAdapter<SeekUserBean, BaseViewHolder>(LiveStudioLayouts.item_seek_anchor, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: SeekUserBean) {
        super.convert(helper, item)
        // When the user is not live, the badge is hidden and its image cleared, so a recycled row
        // does not keep the previous user's live image.
        if (item.living) {
            Glide.with(context).load(LiveStudioDrawables.ic_attention_living).into(helper.getView<ImageView>(LiveStudioIds.living_img))
            helper.getView<View>(LiveStudioIds.living_layout).visibility = View.VISIBLE
        } else {
            helper.getView<View>(LiveStudioIds.living_layout).visibility = View.GONE
            helper.getView<ImageView>(LiveStudioIds.living_img).setImageBitmap(null)
        }

        if (item.online) {
            helper.getView<AnchorStateView>(LiveStudioIds.state_view).setOnline()
        } else {
            helper.getView<AnchorStateView>(LiveStudioIds.state_view).setOffline()
        }

        // The seek state is passed straight to the custom button, which decides how to draw it.
        helper.getView<SeekSeekButton>(LiveStudioIds.seek_bt).setSeek(item.seek)

        // A null nickname or location becomes an empty string, so a recycled row never shows a
        // stale value.
        helper.setText(LiveStudioIds.name_tv, item.nickname ?: "")
        helper.setText(LiveStudioIds.place_tv, item.location ?: "")
        // Age and constellation both come from birthday, joined by the age suffix and a bullet.
        helper.setText(LiveStudioIds.info_tv, TimeUtils.age(item.birthday) + "岁•" + TimeUtils.constellation(item.birthday))

        // A null avatar URL is passed as an empty string. Each service call below looks the
        // service up again and does nothing if it is null. The second argument to setUserLevel, 1
        // or 5, picks which level badge is drawn.
        ImageLoader2.load(helper.getView<ImageView>(LiveStudioIds.head_img), item.logourl ?: "")

        //认证
        AutoService.loadAppModuleService()?.setCertification(helper.getView<TextView>(LiveStudioIds.guan_v),
                NumberUtils.certFlag(item.cert))
        //用户等级
        AutoService.loadAppModuleService()?.setUserLevel(helper.getView(LiveStudioIds.user_level_new_tv), 1, item.level)
        //贵族等级
        AutoService.loadAppModuleService()?.setUserLevel(helper.getView(LiveStudioIds.user_vip_level_new_iv), 5, item.nobleLevel)
    }
}
