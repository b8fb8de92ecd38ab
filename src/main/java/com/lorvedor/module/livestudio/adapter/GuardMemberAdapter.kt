/*
 * Binds a list of guard members into rows that show an avatar with a guard frame, a nickname, an
 * expiry and total-days line, a guard level badge, a fans level badge and one action button. The
 * frame and badge styling come from two server configs: the advanced config is chosen whenever its
 * url is set, and otherwise guardianType picks a remote frame or a bundled fallback drawable. Taps
 * are not handled here; they are forwarded to followMember with the bound position and an action
 * code. The isAnchor flag, fixed at construction, decides whether rows offer a manager button or a
 * follow button.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res2.DrawableIds
import com.lorvedor.module.livestudio.LiveColorRes
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.LiveStudioDrawables
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.util.AvatarFrameUtils
import com.lorvedor.module.livestudio.util.FansLevelUtil
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.brivatix.common.util.TimeUtils
import com.talteren.network.AppResources

/**
 * followMember receives the row position plus 0 for the follow button or 1 for the manager button.
 */
class GuardMemberAdapter(
    private val isAnchor: Boolean,
    private val followMember: (position: Int, type: Int) -> Unit
) : RecyclerView.Adapter<GuardMemberAdapter.GuardMemberHolder>() {

    /**
     * Rows backing the list. Callers can read it and change its contents, but only this class can
     * replace the reference.
     */
    var members = arrayListOf<GuardListMember>()
        private set

    override fun getItemCount() = members.size

    override fun onBindViewHolder(holder: GuardMemberHolder, position: Int) {
        val item = members[position]
        holder.itemView.run {
            val context = context
            val ivLogo = findViewById<AppCompatImageView>(LiveStudioIds.user_logo)
            // A null logoUrl is passed on as an empty string.
            ivLogo.loadImage(
                data = item.logoUrl ?: "",
                DrawableIds.zj_head_n_img, DrawableIds.zj_head_n_img
            )
            findViewById<AppCompatTextView>(LiveStudioIds.nickname).text = item.nickname
            // The sign line joins the formatted expiry text with the accumulated guard days, which
            // TimeUtils.hoursToDays converts from totalGuardianHour.
            val stringDescription1 = String.format(
                context.getString(LiveStringRes.guard_deadline_str),
                FansLevelUtil.toFansGroupExpireTime(item.expireTime)
            )
            val stringDescription2 =
                "，累计守护${TimeUtils.hoursToDays(item.totalGuardianHour)}天"
            findViewById<AppCompatTextView>(LiveStudioIds.tv_sign).text =
                stringDescription1 + stringDescription2
            val guardLevelView = findViewById<TextView>(LiveStudioIds.user_guard_level_tv)
            guardLevelView.text = item.guardianLevel.toString()
            // Both frame configs are fetched up front. The advanced one wins whenever its url is
            // non-empty, and guardianType is consulted only otherwise.
            val guardAdvanceFrame = AppResources.getUiType18ByLevel(item.guardianAdvanceType)
            val guardNormalFrame = AppResources.getUiType15ByLevel(item.guardianType)
            val headBg = findViewById<AppCompatImageView>(LiveStudioIds.head_bg)
            if (!guardAdvanceFrame.url.isNullOrEmpty()) {
                // Advance types 1 and 2 draw the remote advanced frame with live styling, and type
                // 3 uses love styling. For example, advance type 3 gives the ic_guard_love_level
                // badge with guard_love text.
                when (item.guardianAdvanceType) {
                    1 -> {
                        AvatarFrameUtils.loadFrame(
                            context,
                            headBg,
                            ivLogo,
                            guardAdvanceFrame.url
                        )
                        guardLevelView.setBackgroundResource(LiveStudioDrawables.ic_guard_live_level)
                        guardLevelView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                LiveColorRes.guard_live
                            )
                        )
                        guardLevelView.visibility = View.VISIBLE
                        headBg.visibility = View.VISIBLE
                    }

                    2 -> {
                        AvatarFrameUtils.loadFrame(
                            context,
                            headBg,
                            ivLogo,
                            guardAdvanceFrame.url
                        )
                        guardLevelView.setBackgroundResource(LiveStudioDrawables.ic_guard_live_level)
                        guardLevelView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                LiveColorRes.guard_live
                            )
                        )
                        guardLevelView.visibility = View.VISIBLE
                        headBg.visibility = View.VISIBLE
                    }

                    3 -> {
                        AvatarFrameUtils.loadFrame(
                            context,
                            headBg,
                            ivLogo,
                            guardAdvanceFrame.url
                        )
                        guardLevelView.setBackgroundResource(LiveStudioDrawables.ic_guard_love_level)
                        guardLevelView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                LiveColorRes.guard_love
                            )
                        )
                        guardLevelView.visibility = View.VISIBLE
                        headBg.visibility = View.VISIBLE
                    }

                    else -> {
                        // Any other type hides the level badge and makes the frame INVISIBLE
                        // rather than GONE, so it keeps its space. Every branch sets both views'
                        // visibility, so a recycled row never keeps a previous member's state.
                        guardLevelView.visibility = View.GONE
                        headBg.visibility = View.INVISIBLE
                    }
                }
            } else {
                when (item.guardianType) {
                    1 -> { //普通版
                        // With no remote normal frame, the bundled drawable is loaded with 300 and
                        // 368 passed as its size; otherwise the remote url is loaded with that
                        // same drawable as placeholder.
                        if (guardNormalFrame.url.isNullOrEmpty()) {
                            AvatarFrameUtils.loadLocalFrame(
                                headBg, ivLogo,
                                DrawableIds.ic_guard_normal1, 300, 368
                            )
                        } else {
                            AvatarFrameUtils.loadFrameWithPlaceholder(
                                context, headBg, ivLogo, guardNormalFrame.url,
                                DrawableIds.ic_guard_normal1
                            )
                        }
                        guardLevelView.setBackgroundResource(LiveStudioDrawables.ic_guard_live_level)
                        guardLevelView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                LiveColorRes.guard_live
                            )
                        )
                        guardLevelView.visibility = View.VISIBLE
                        headBg.visibility = View.VISIBLE
                    }

                    // Type 2 keeps the live badge styling of type 1 but swaps in the
                    // ic_guard_live1 frame.
                    2 -> { //直播版
                        if (guardNormalFrame.url.isNullOrEmpty()) {
                            AvatarFrameUtils.loadLocalFrame(
                                headBg, ivLogo,
                                DrawableIds.ic_guard_live1, 300, 368
                            )
                        } else {
                            AvatarFrameUtils.loadFrameWithPlaceholder(
                                context, headBg, ivLogo, guardNormalFrame.url,
                                DrawableIds.ic_guard_live1
                            )
                        }
                        guardLevelView.setBackgroundResource(LiveStudioDrawables.ic_guard_live_level)
                        guardLevelView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                LiveColorRes.guard_live
                            )
                        )
                        guardLevelView.visibility = View.VISIBLE
                        headBg.visibility = View.VISIBLE
                    }

                    // Type 3 uses the love frame together with the love badge background and
                    // color.
                    3 -> { //爱人版
                        if (guardNormalFrame.url.isNullOrEmpty()) {
                            AvatarFrameUtils.loadLocalFrame(
                                headBg, ivLogo,
                                DrawableIds.ic_guard_love1, 300, 368
                            )
                        } else {
                            AvatarFrameUtils.loadFrameWithPlaceholder(
                                context, headBg, ivLogo, guardNormalFrame.url,
                                DrawableIds.ic_guard_love1
                            )
                        }
                        guardLevelView.setBackgroundResource(LiveStudioDrawables.ic_guard_love_level)
                        guardLevelView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                LiveColorRes.guard_love
                            )
                        )
                        guardLevelView.visibility = View.VISIBLE
                        headBg.visibility = View.VISIBLE
                    }

                    else -> {
                        // An unknown guardianType ends in the same hidden state as an unknown
                        // advanced type.
                        guardLevelView.visibility = View.GONE
                        headBg.visibility = View.INVISIBLE
                    }
                }
            }
            // A drawable id of 0 means this fans level has no badge, so the view is hidden; any
            // other id becomes the background, with the level number as text.
            val levelRes = FansLevelUtil.toFansLevelLiveDrawable(item.level)
            if (levelRes == 0) {
                findViewById<AppCompatTextView>(LiveStudioIds.user_level_tv).visibility = View.GONE
            } else {
                findViewById<AppCompatTextView>(LiveStudioIds.user_level_tv).run {
                    visibility = View.VISIBLE
                    setBackgroundResource(levelRes)
                    text = item.level.toString()
                }
            }
            // The listener captures position at bind time, so followMember gets the index this row
            // had when it was last bound.
            findViewById<AppCompatImageView>(LiveStudioIds.ic_attention).setOnClickListener {
                followMember(position, 0)
            }
            val setManagerView = findViewById<TextView>(LiveStudioIds.set_manager)
            setManagerView.setOnClickListener {
                followMember(position, 1)
            }
            // The anchor sees a manager button on every row and never a follow button.
            if (isAnchor) { //主播可设置管理
                setManagerView.visibility = View.VISIBLE
                findViewById<AppCompatImageView>(LiveStudioIds.ic_attention).visibility = View.GONE
            } else { //本人不需要关注按钮
                setManagerView.visibility = View.GONE
                val name = UserSession.accessor.getUserName()
                // The current user's own row is recognised by comparing item.name with the session
                // user name.
                val isMe = item.name == name
                val attentionView = findViewById<AppCompatImageView>(LiveStudioIds.ic_attention)
                if (isMe) {
                    attentionView.visibility = View.GONE
                } else {
                    attentionView.visibility = View.VISIBLE
                    // A followed member shows the selected look and is disabled, so the follow
                    // callback can fire only for members not yet followed.
                    attentionView.isSelected = item.isFollowed
                    attentionView.isEnabled = item.isFollowed.not()
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardMemberHolder {
        // Inflating against parent with attachToRoot false gives the row its layout params and
        // leaves attaching it to RecyclerView.
        val itemView = LayoutInflater.from(parent.context).inflate(
            LiveStudioLayouts.live_studio_guard_member_item,
            parent, false
        )
        return GuardMemberHolder(itemView)
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up every view with
     * findViewById on each bind.
     */
    inner class GuardMemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
