/*
 * Binds one followed-user row for each AttentionList item, mapping its fields onto the avatar and
 * frame, the live and solo entrances, online state, title, levels, certification and guild tag.
 * The adapter calls convert for each row it binds. Rows are recycled, so each optional view is
 * shown or hidden in every branch to keep an earlier item's state from leaking through. Views are
 * looked up with getViewOrNull, so a layout that lacks an id just skips that section. Click
 * listeners are attached again on every bind and capture the current model.
 */
package com.qz.video.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.ext.setAnchorLevel
import com.lorvedor.module.livestudio.extension.setNobleLevel as setNobleIcon
import com.lorvedor.module.livestudio.extension.setVipLevel
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.module.livestudio.util.AvatarFrameUtils
import com.lorvedor.module.livestudio.util.SvgaPlayUtil
import com.lorvedor.module.livestudio.view.ChatAnchorStateView
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImage as loadUrl
import com.brivatix.resources.view.LocalSVGAPlayerView
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.auto_service.IAppModuleService
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.AttentionList
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.app.YZBApplication
import com.rockingzoo.R
import lib.helper.base.resource.ResourceUtils
import lib.base.ui.utils.UserLevelUtils

/**
 * The row layout is fixed, and no item list is passed in at construction.
 */
class AttentionAchorAdapter :
    BaseQuickAdapter<AttentionList, BaseViewHolder>(R.layout.item_layout_tab_attention_anchor_online) {

    /**
     * Runs once per row bind, and each section below reads only model. The frame section is the
     * exception: it attaches its frame against iv_head_image.
     */
    override fun convert(holder: BaseViewHolder, model: AttentionList) {
        try {
            // Replaced on every bind, so a recycled row opens the profile of its current
            // model.name and never the previous user's.
            holder.itemView.setOnClickListener {
                UserCenterActivity.start(
                    this@AttentionAchorAdapter.context,
                    model.name
                )
            }

            holder.getViewOrNull<ImageView>(R.id.iv_head_image)?.let {
                it.loadImage(model.thumb, R.drawable.load_logo_icon_small, R.drawable.load_logo_icon_small)
            }

            // Chooses one avatar decoration in priority order. A pendant frame from pendentId
            // comes first, then a remote frame for the noble level, then a bundled frame for
            // levels 6 and 7, then a corner badge for other noble levels. With no pendant and
            // nobleLevel 0 or less, the frame is hidden.
            holder.getViewOrNull<LocalSVGAPlayerView>(R.id.iv_head_image_frame)?.let { headFrame ->
                headFrame.visibility = View.VISIBLE
                // A null url becomes an empty string, so a single isNotEmpty check decides whether
                // a pendant frame exists.
                var headFrameUrl = AppResources.getUiType16ByLevel(model.pendentId).url ?: ""
                var badge: ImageView? = holder.getViewOrNull(R.id.iv_bottom_right_badge)
                var baseImgDrawableId = 0

                // Hidden up front so only the last noble fallback turns the badge on, and a
                // recycled row cannot keep an old badge.
                badge?.let {
                    it.visibility = View.GONE
                }

                if (headFrameUrl.isNotEmpty()) {
                    headFrame.let {
                        AvatarFrameUtils.loadFrame(it.context, it,
                            holder.getView(R.id.iv_head_image), headFrameUrl)
                    }
                } else if (model.nobleLevel > 0) {
                    // Reached only when there is no pendant url; the noble level's remote frame
                    // takes its place.
                    headFrameUrl = AppResources.getUiType13ByLevel(model.nobleLevel).url ?: ""
                    if (headFrameUrl.isNotEmpty()) {
                        headFrame.let {
                            AvatarFrameUtils.loadFrame(it.context, it,
                                holder.getView(R.id.iv_head_image), headFrameUrl)
                        }
                    } else if (model.nobleLevel == 6 || model.nobleLevel ==7) {
                        // Example: nobleLevel 7 picks ic_emperor and nobleLevel 6 picks ic_king.
                        // Either is loaded as a local frame with the fixed 300 and 368 arguments.
                        baseImgDrawableId = if (model.nobleLevel == 7) R.mipmap.ic_emperor else R.mipmap.ic_king
                        headFrame.let {
                            AvatarFrameUtils.loadLocalFrame(it, holder.getView(R.id.iv_head_image), baseImgDrawableId, 300, 368)
                        }
                    } else {
                        // Other positive levels are resolved by resource name, so nobleLevel 3
                        // looks up ic_vip_head3. The frame view is then hidden and the badge shows
                        // that drawable instead.
                        baseImgDrawableId =
                            ResourceUtils.getDrawableIdByName(headFrame.resources, headFrame.context, "ic_vip_head${model.nobleLevel}")
                        headFrame.visibility = View.GONE
                        badge?.let {
                            it.visibility = View.VISIBLE
                        }
                        badge?.setImageResource(baseImgDrawableId)
                    }
                } else {
                    // No pendant and no positive noble level leaves the avatar undecorated.
                    headFrame.visibility = View.GONE
                }
            }

            // The bundled asset plays only while live. Otherwise the animation is stopped and
            // cleared before hiding, so a reused row does not keep animating.
            holder.getViewOrNull<LocalSVGAPlayerView>(R.id.iv_living_hint)?.let { view ->
                if (model.isLiving) {
                    view.visibility = View.VISIBLE
                    view.playAsset("svga_living_status_hint.svga")
                } else {
                    view.stopAnimation(true)
                    view.clear()
                    view.visibility = View.GONE
                }
            }

            holder.getViewOrNull<TextView>(R.id.tv_nick_name)?.let {
                it.text = model.nickName
            }

            // Shown only while model.isLiving. A click records point 34 and then enters the live
            // studio for model.vid.
            holder.getViewOrNull<View>(R.id.layout_live_room_entrance)?.let { view ->
                if (model.isLiving) {
                    view.visibility = View.VISIBLE

                    view.setOnClickListener(ClickListener {
                        // 数据埋点记录
                        BuriedPointCache.recordClickPoint(34)
                        // The view's context is cast to Activity, so the list must be hosted with
                        // an Activity as its context or this click throws.
                        LiveStudioManager.enterLiveStudio(
                            view.context as Activity, model.vid,
                            ScrollableLiveStudioAdapter.StudioType.LIVE
                        )
                    })
                } else {
                    view.visibility = View.GONE
                }
            }

            // Fetched outside the let so it can be toggled together with the solo entrance; either
            // view may be missing on its own.
            val soloState = holder.getViewOrNull<View>(R.id.tv_solo_state)
            // Shown only when the anchor is solo-waiting and the app-wide isMiLiaoEnabled flag is
            // on. If either is false, both views are hidden.
            holder.getViewOrNull<View>(R.id.layout_live_solo_entrance)?.let { view ->
                if (model.isSoloWaiting && YZBApplication.getInstance().isMiLiaoEnabled) {
                    soloState?.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE

                    view.setOnClickListener(ClickListener {
                        // 数据埋点记录
                        BuriedPointCache.recordClickPoint(34)

                        // The service is loaded at click time. When it is null, the click only
                        // records the point.
                        val instance: IAppModuleService? = AutoService.loadAppModuleService()

                        if (null != instance) {
                            instance.goLiveWaitingCallActivity(view.context, "", model.name)
                        }
                    })
                } else {
                    soloState?.visibility = View.GONE
                    view.visibility = View.GONE
                }
            }

            // Visible in both branches; only the showOnline or showOffline call differs.
            holder.getViewOrNull<ChatAnchorStateView>(R.id.layout_im_status_hint_container)?.let { view ->
                if (model.onlineStatus) {
                    view.visibility = View.VISIBLE
                    view.showOnline()

                } else {
                    view.visibility = View.VISIBLE
                    view.showOffline()
                }
            }

            // Prefers the animated title file over the static icon. When userTitleId has neither,
            // the view is hidden.
            holder.getViewOrNull<LocalSVGAPlayerView>(R.id.iv_title_label_hint)?.let { hint ->
                val titleId = model.userTitleId
                val titleFileUrl = AppResources.getUserTitleFileUrl(titleId) ?:""
                val titleImg = AppResources.getUserTitleIcon(titleId) ?:""

                if (titleFileUrl.isNotEmpty()) {
                    hint.visibility = View.VISIBLE

                    hint.context?.let {
                        // Loading is asynchronous, and the callback sets and starts the animation
                        // on hint once loadSvga delivers the video item.
                        SvgaPlayUtil.loadSvga(it, titleFileUrl) { _, _, videoItem ->
                            hint.setVideoItem(videoItem)
                            hint.startAnimation()
                        }
                    }
                } else if (titleImg.isNotEmpty()) {
                    hint.visibility = View.VISIBLE
                    hint.let {
                        it.loadUrl(titleImg)
                    }
                } else {
                    hint.visibility = View.GONE
                }
            }

            holder.getViewOrNull<TextView>(R.id.user_level_tv)?.let { textView ->
                UserLevelUtils.setUserLevel(textView, model.userLevel)
            }

            holder.getViewOrNull<ImageView>(R.id.iv_vip_level)?.let{
                it.setVipLevel(model.userVipLevel)
            }

            holder.getViewOrNull<ImageView>(R.id.iv_anchor_level)?.let {
                it.setAnchorLevel(model.userAnchorLevel)
            }

            holder.getViewOrNull<ImageView>(R.id.iv_noble_icon)?.let {
                it.setNobleIcon(5, model.nobleLevel)
            }

            holder.getViewOrNull<TextView>(R.id.official_cert_level_name)?.let { textView ->
                val cert = AppConfig.findCertificationById(model.certification.toString())
                var certName = cert?.name
                if (cert != null && !certName.isNullOrEmpty()) {
                    textView.visibility = View.VISIBLE
                    textView.text = cert?.name
                } else {
                    textView.visibility = View.GONE
                }
            }

            holder.getViewOrNull<TextView>(R.id.tv_user_union_name)?.let {
                val guildTag = model.guildTag
                // Hidden when there is no guild tag or its name is null or empty.
                if (null == guildTag || guildTag!!.name.isNullOrEmpty()) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    it.text = guildTag.name

                    // Types 0 to 3 pick blue, red, green and yellow backgrounds. Any other type
                    // sets no background, so the view keeps whatever it already had.
                    when( guildTag.type) {
                        0 -> it.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg)
                        1 -> it.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg)
                        2 -> it.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg)
                        3 -> it.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg)
                        else -> {
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // An exception stops the rest of this bind. Views already set keep their new state,
            // and later views keep their old state.
            e.printStackTrace()
        }
    }


}
