/*
 * Shows a bottom-anchored, frameless profile card for one user in a live room, as a
 * DialogFragment. A companion launcher packs arguments into a Bundle, and onCreate reads them and
 * works out whether the target is the room's anchor or the logged-in user. onViewCreated hides the
 * details if the target is a mystery user, starts the asynchronous fetch, and wires the block,
 * shield and gift buttons. When the user info arrives, loadData sends it through setMysteryManView
 * (mystery users, after identity info) or bindUserDetails, then through bindUserInfo, which fills
 * the header, levels, tags and action buttons. The steps share the argument fields,
 * identifyEntity, nickname and the visibility of the avatar-frame view, which later bindings read
 * back.
 */
package com.lorvedor.module.livestudio.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.chat.IMChatDialog
import com.lorvedor.module.livestudio.extension.noble
import com.lorvedor.module.livestudio.extension.setNobleLevel
import com.lorvedor.module.livestudio.extension.setTextColorForUserRank
import com.lorvedor.module.livestudio.extension.setVipLevel
import com.lorvedor.module.livestudio.extension.textUserTitle
import com.lorvedor.module.livestudio.flow_event.FlowEventReportUser
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.module.livestudio.util.AvatarFrameUtils
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.lorvedor.module.livestudio.util.SvgaPlayUtil
import com.lorvedor.module.livestudio.util.setConstellation
import com.lorvedor.module.livestudio.util.setRealNameVerified
import com.lorvedor.module.livestudio.util.textSex
import com.lorvedor.module.livestudio.view.UserDialogLevelView
import com.lorvedor.module.livestudio.view.popup.CommonPopupWindow
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.extension.loadImageUrl as loadWithDefault
import com.lorvedor.sdk.viewlibrary.view.DynamicVipView
import com.qz.video.view.MyUserPhoto
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.toSafeInt as checkNumber
import com.brivatix.common.util.DensityUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.resources.view.LocalSVGAPlayerView
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.dialog.agentweb.WebViewUrls
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.cloud_event.SendGiftEvent
import com.talteren.network.livedatabus.AtParameter
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import common.ui.level.extension.setAppLevel

/**
 * Nearly every member finds views by id on the inflated layout. Methods that call requireView()
 * therefore must run between onViewCreated and view destruction, while those using view?. quietly
 * do nothing outside that window, so a slow network callback can reach either kind.
 */
class UserInfoDialog : DialogFragment() {

    /**
     * Account name of the target user. Outside code can read it, but only onCreate sets it, from
     * the "name" argument. It is the key for every fetch, follow, block, shield and report call.
     */
    var userName = ""
        private set
    private var videoId: String? = null
    private var isSelf: Boolean = false
    private var isAnchor: Boolean = false
    /**
     * Set only in bindUserDetails and read by the report button. A report sent before details
     * bind, or for a mystery user who stays hidden, therefore carries null.
     */
    private var nickname: String? = null
    /**
     * Stays null unless mystery mode fetched identity info. showFollowed, showFollowAdd and
     * setMysteryManView treat the user as hidden only when its identify flag is exactly false, so
     * a null entity counts as revealed.
     */
    private var identifyEntity: IdentifyEntity? = null
    private var isMystery = false
    private var isVoiceRoom = false
    /**
     * Only show() supplies it, and setupVoicePresent hides the gift button while it is null.
     */
    private var points: IntArray? = null
    /**
     * Only showWithAvatarFrame supplies it. It is read only on the hidden-mystery path when isGod
     * is set, to draw a frame over the portrait.
     */
    private var avatarFrameUrl: String? = null
    private var isGod = false
    private var isFromStreamer = false

    private val sharedPrefsName = "SP_GOD"

    /**
     * Opened on first access, in private mode, through the application context obtained from the
     * network client rather than this fragment's context.
     */
    private val sharedPrefs by lazy {
        EVBaseNetworkClient.getAppContext().getSharedPreferences(
            sharedPrefsName,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Each launcher builds a fresh dialog with a different subset of argument keys. Keys a
     * launcher leaves out read back as false or null in onCreate, so only show() can turn on
     * voice-room mode or pass gift points. All three use the class's simple name as the fragment
     * tag.
     */
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            videoId: String?,
            name: String,
            isGod: Boolean,
            isMystery: Boolean,
            isVoiceRoom: Boolean?,
            isFromStreamer: Boolean,
            point: IntArray?
        ) {
            val dialog = UserInfoDialog()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("vid", videoId)
            bundle.putBoolean("is_mystery", isMystery)
            bundle.putBoolean("is_God", isGod)
            // A null isVoiceRoom leaves the key out, which onCreate then reads as false.
            if (isVoiceRoom != null) {
                bundle.putBoolean("isVoiceRoom", isVoiceRoom)
            }
            bundle.putIntArray("point", point)
            bundle.putBoolean("key_is_from_streamer", isFromStreamer)
            dialog.arguments = bundle
            dialog.show(fragmentManager, UserInfoDialog::class.java.simpleName)
        }

        /**
         * Leaves out the video id, voice-room flag, points and avatar frame. The identify flow
         * also calls it to reopen this card for the revealed user.
         */
        fun showMinimal(
            fragmentManager: FragmentManager,
            name: String,
            isGod: Boolean,
            isMystery: Boolean,
            isFromStreamer: Boolean,
        ) {
            val dialog = UserInfoDialog()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putBoolean("is_mystery", isMystery)
            bundle.putBoolean("is_God", isGod)
            bundle.putBoolean("key_is_from_streamer", isFromStreamer)
            dialog.arguments = bundle
            dialog.show(fragmentManager, UserInfoDialog::class.java.simpleName)
        }

        /**
         * The only launcher that stores an avatar frame URL.
         */
        fun showWithAvatarFrame(
            fragmentManager: FragmentManager,
            name: String,
            isGod: Boolean,
            isMystery: Boolean,
            isFromStreamer: Boolean,
            isMan: Boolean,
            avatarFrame: String?,
        ) {
            val dialog = UserInfoDialog()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putBoolean("is_mystery", isMystery)
            bundle.putBoolean("is_God", isGod)
            bundle.putString("avatarFrameUrl", avatarFrame)
            bundle.putBoolean("key_is_from_streamer", isFromStreamer)
            dialog.arguments = bundle
            dialog.show(fragmentManager, UserInfoDialog::class.java.simpleName)
        }
    }

    /**
     * Both models are built only on first use, through the public getters below.
     */
    private val userModelLazy = lazy {
        UserModel()
    }

    val userModel: UserModel
        get() = userModelLazy.value

    private val followFriendModelLazy = lazy {
        FollowFriendModel()
    }

    val followFriendModel: FollowFriendModel
        get() = followFriendModelLazy.value

    /**
     * setStyle runs in the constructor so the frameless full-screen theme is set before the
     * framework creates the dialog in its later lifecycle steps.
     */
    init {
        //全屏样式显示
        setStyle(STYLE_NO_FRAME, R.style.FullScreenUserInfoDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取参数
        arguments?.also {
            userName = it.getString("name").toString()
            videoId = it.getString("vid")
            isMystery = it.getBoolean("is_mystery")
            // Only showWithAvatarFrame writes "avatarFrameUrl"; for the other launchers it reads
            // as null.
            isGod = it.getBoolean("is_God")
            // This reads false both when show() got a null flag and when another launcher opened
            // the card.
            isVoiceRoom = it.getBoolean("isVoiceRoom")
            points = it.getIntArray("point")
            avatarFrameUrl = it.getString("avatarFrameUrl")
            isFromStreamer = it.getBoolean("key_is_from_streamer")
        }
        // Both flags compare plain account names: isAnchor against the room's anchor and isSelf
        // against the logged-in user. An anchor opening their own card gets both flags true.
        isAnchor = userName == CurrentUserHelper.getAnchorName()
        isSelf = userName == UserSession.getUserName()
    }

    /**
     * 布局创建
     *
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching, because the DialogFragment places the returned view into its
        // dialog window itself.
        return inflater.inflate(R.layout.live_dialog_new_full_user_info_layout2, container, false)
    }

    /**
     * Sizing happens here because the dialog window exists by this point. In portrait the card
     * takes the full screen width at the bottom. Otherwise its width is the display's height in
     * pixels and it sits at the bottom end. For example, a 2400×1080 landscape display gives a
     * card 1080 px wide.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params: WindowManager.LayoutParams = attributes
            if (context.resources.configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                params.width = context.resources.displayMetrics.widthPixels
                setGravity(Gravity.BOTTOM)
            } else {
                params.width = context.resources.displayMetrics.heightPixels
                setGravity(Gravity.END or Gravity.BOTTOM)
            }
            attributes = params
            setWindowAnimations(R.style.Dialog_Anim_Slide)
        }
    }

    /**
     * setMysteryMode runs before loadData so a mystery target's details stay hidden while the
     * request is pending. The recorded click-point id depends only on the voice-room flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMysteryMode(isMystery)
        loadData()
        setupBlockShieldButtons()
        setupVoicePresent()
        BuriedPointCache.recordClickPoint(if (isVoiceRoom) 88 else 73)
    }

    /**
     * Mystery path: the user fetch is nested inside the identity callback so identifyEntity is
     * stored before setMysteryManView and the follow styling read it. setMysteryManView must run
     * before bindUserInfo because it may grey and disable the action row that bindUserInfo then
     * wires. The normal path binds details first, then actions.
     */
    fun loadData() {
        //神秘人，获取神秘人详情
        if (isMystery) {
            // The identity request uses the room's current video id, or an empty string when there
            // is none.
            userModel.getIdentifyInfo(
                userName,
                CurrentUserHelper.getVideoId() ?: ""
            ) {
                updateIdentifyEntity(it)
                userModel.getUserInfo(null, userName, CurrentUserHelper.getAnchorName(), {
                    setMysteryManView(it)
                    bindUserInfo(it)
                })
            }
            return
        }
        userModel.getUserInfo(null,
            userName,
            CurrentUserHelper.getAnchorName(),
            { entity ->
                bindUserDetails(entity)
                bindUserInfo(entity)
            })
    }

    /**
     * Wires the buttons that act on the target user. Each click handler returns early when the
     * host activity is finishing, and ignores taps on the viewer's own card.
     */
    fun bindUserInfo(entity: UserInfoEntity) {
        setupActionButton()
        bindFollowStatus(entity)
        bindFansGroupLevel(entity)
        if (isSelf) {
            setGreyStatusTexts()
        }
        view?.findViewById<TextView>(R.id.user_post_tv)?.setOnClickListener {
            if (ActivityUtils.isFinishing(context)) return@setOnClickListener
            if (isSelf)
                return@setOnClickListener
            // A stealthed user is @-mentioned under the mystery label, not their nickname. If
            // either the account name or the chosen label is null, the channel receives null
            // instead of a parameter.
            val name: String? = if (entity.liveStealth)
                    getString(R.string.mystery_man)
                else
                    entity.nickname
            // Observers of the "USER_INFO_DIALOG_AT_COMMENT" channel get the mention, and then the
            // card closes.
            LiveDataBusX.getInstance().with("USER_INFO_DIALOG_AT_COMMENT", AtParameter::class.java).value =
                entity.name?.let { name?.let { it1 -> AtParameter(it, it1) } }
            dismiss()
        }

        //主播本人查看时隐藏主页和@入口
        if (CurrentUserHelper.getAnchorName() == UserSession.getUserName()) {
            view?.findViewById<TextView>(R.id.home_page_tv)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.user_post_tv)?.visibility = View.GONE
        }

        view?.findViewById<TextView>(R.id.user_private_chat_tv)?.setOnClickListener {
            if (ActivityUtils.isFinishing(context)) return@setOnClickListener
            if (isSelf)
                return@setOnClickListener
            // Private chat needs the target's IM id. Without one, a toast is shown and the card
            // stays open.
            if (TextUtils.isEmpty(entity.imUser)) {
                ToastUtil.show(EVBaseNetworkClient.getAppContext(), getString(R.string.other_chat_error))
                return@setOnClickListener
            }
            // The chat dialog goes on the activity's fragment manager, not this fragment's, so
            // dismissing the card right after does not take the chat with it.
            activity?.let { activity ->
                IMChatDialog(
                    activity.supportFragmentManager,
                    entity.imUser,
                    entity.nickname,
                    entity.avatar,
                    videoId
                ) { }.show()
            }
            dismiss()
        }
        view?.findViewById<TextView>(R.id.home_page_tv)?.setOnClickListener {
            if (ActivityUtils.isFinishing(context)) return@setOnClickListener
            if (isSelf)
                return@setOnClickListener

            // The click-point id depends only on the voice-room flag.
            BuriedPointCache.recordClickPoint(if (isVoiceRoom) 83 else 68)
            // If no app module service is available, nothing opens but the card is still
            // dismissed.
            AutoService.loadAppModuleService()?.startUserCenterActivity(requireContext(), userName)
            dismiss()
        }
    }

    /**
     * Keeps the user hidden only when the viewer is not the anchor and the identity info says
     * unrevealed, so the anchor always sees real details. When hidden, the four actions are greyed
     * and disabled, and the identify entry is shown only if identifying is available and the
     * viewer is not the target. Every other case falls through to the normal detail binding.
     */
    private fun setMysteryManView(entity: UserInfoEntity) {
        if (!isAnchor && identifyEntity?.identify == false) {
            setGreyStatusTexts()
            setMysteryMode(true)
            // INVISIBLE rather than GONE keeps the entry's space in the layout when it is hidden.
            if (identifyEntity?.available == true && !isSelf) {
                view?.findViewById<AppCompatTextView>(R.id.tv_identify)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<AppCompatTextView>(R.id.tv_identify)?.visibility = View.INVISIBLE
            }
            view?.findViewById<AppCompatTextView>(R.id.tv_identify)?.setOnClickListener {
                if (ActivityUtils.isFinishing(context)) return@setOnClickListener
                dismiss()
                // Dismisses first, then opens the identify dialog with the price, or 0 when
                // unknown. Its success callback reopens this card through showMinimal with mystery
                // off, so the revealed user is fetched and shown normally.
                activity?.let { activity ->
                    IdentifyDialog.show(
                        activity.supportFragmentManager,
                        userName,
                        CurrentUserHelper.getVideoId() ?: "",
                        identifyEntity?.price ?: 0
                    ) {
                        showMinimal(activity.supportFragmentManager, userName, false, false, isFromStreamer)
                    }
                }
            }
            // With isGod set, the frame view is shown even in hidden mode. The frame itself is
            // loaded only when the frame URL and a context are both present.
            if (isGod) {
                view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility = View.VISIBLE
                context?.let { ctx ->
                    avatarFrameUrl?.let { url ->
                        AvatarFrameUtils.loadAvatarFrame(ctx,
                            requireView().findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke),
                            requireView().findViewById<MyUserPhoto>(R.id.live_user_portrait),
                            url)
                    }
                }
            }
            return
        }
        setMysteryMode(false)
        bindUserDetails(entity)
    }

    /**
     * Fills the non-mystery body of the card. Both loadData paths can reach it, and it calls
     * requireView(), so the response must arrive while the view still exists.
     */
    fun bindUserDetails(entity: UserInfoEntity) {
        nickname = entity.nickname
        requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).updateUi(entity.vipLevel.checkNumber(), entity.anchorLevel.checkNumber(), entity.fansGroupLevel.checkNumber())
        // Both level taps open the same level-page URL in a bottom web dialog at 70% height,
        // differing only in the "tab" query value: "anchor" here and "asset" for the second tap.
        // An unset base URL is passed as an empty string.
        requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).setLevelOnClickListener {
            WebViewBottomDialog.Builder(parentFragmentManager).setHeightRatio(0.7f).setUrl(WebViewUrls.buildUrl(AppConfig.getMyLevelUrl()
                ?: "", Pair("tab", "anchor"))).build().show()
        }
        requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).setCfLevelOnClickListener {
            WebViewBottomDialog.Builder(parentFragmentManager).setHeightRatio(0.7f).setUrl(WebViewUrls.buildUrl(AppConfig.getMyLevelUrl()
                ?: "", Pair("tab", "asset"))).build().show()
        }

        val honorDescUrl = entity.honorDescUrl.orEmpty()


        // The honor entry and its light count appear only when a description URL exists. Tapping
        // it opens that URL directly.
        if (honorDescUrl.isNotEmpty()) {
            requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).setHonorLevelTextAndMakeVisible(entity.honorLightNumber)
            requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).setHonorGiftClickListener(ClickListener {
                BuriedPointCache.recordClickPoint(if (isVoiceRoom) 87 else 72)
                WebViewBottomDialog.Builder(parentFragmentManager).setHeightRatio(0.7f).setUrl(honorDescUrl).build().show()
            })
        }


        // Header and backgrounds are bound before the text fields, and bindHeaderInfo also sets
        // the avatar frame that bindBadgeIcons reads.
        bindHeaderInfo(entity)

        // Location priority is the room location, then the registered location, then a fixed
        // fallback string. For example, an empty acLocation with location "Paris" shows "Paris".
        if (!TextUtils.isEmpty(entity.acLocation)) {
            //直播间位置
            view?.findViewById<TextView>(R.id.location_tv)?.text = entity.acLocation
        } else if (TextUtils.isEmpty(entity.location)) {
            view?.findViewById<TextView>(R.id.location_tv)?.text = getString(R.string.china)
        } else {
            //用户注册位置
            view?.findViewById<TextView>(R.id.location_tv)?.text = entity.location
        }

        view?.findViewById<TextView>(R.id.user_name_tv)?.text = entity.nickname

        // The sex tag is set only when a birthday is present, because textSex needs it.
        entity.birthday?.let {
            textSex(requireView().findViewById(R.id.user_level_sex), entity.sex, it)
        }

        // A titleId of 0 means no preset title. Otherwise the matching cached title decides: a
        // fileUrl ending in ".zip" (any case) plays as an animation, and anything else renders the
        // icon into the text view. If no cached title matches, neither view changes.
        if (entity.titleId != 0) {
            AppResources.getUserTitles()?.apply {
                for (userTitle in this) {
                    if (userTitle.id == entity.titleId) {
                        if (userTitle.fileUrl != null && userTitle.fileUrl!!.endsWith(
                                ".zip",
                                ignoreCase = true
                            )
                        ) {
                            view?.findViewById<LocalSVGAPlayerView>(R.id.user_title_svga)?.visibility =
                                View.VISIBLE
                            //下载播放
                            SvgaPlayUtil.loadSvga(requireContext(), userTitle.fileUrl!!) { width,
                                                                                          height,
                                                                                          videoItem ->

                                val layoutParams = requireView().findViewById<LocalSVGAPlayerView>(R.id.user_title_svga).layoutParams
                                // The view height is 18 dp, and the width keeps the animation's
                                // aspect ratio. For example, a 90×30 animation gets a width of 3 ×
                                // dp2px(18) pixels.
                                layoutParams.width =
                                    (width / height * DensityUtils.dp2px(18)).toInt()
                                requireView().findViewById<LocalSVGAPlayerView>(R.id.user_title_svga).layoutParams =
                                    layoutParams
                                requireView().findViewById<LocalSVGAPlayerView>(R.id.user_title_svga)
                                    .playVideoItem(videoItem)
                            }
                        } else {

                            view?.findViewById<TextView>(R.id.user_title_tv)?.run {
                                visibility = View.VISIBLE
                                textUserTitle(requireContext(), this, userTitle.icon!!)
                            }
                        }
                    }
                }
            }
        } else {
            // With no preset title, the text view is hidden unless a custom title name exists,
            // which is then shown in the rank colour from titleColor.
            view?.findViewById<TextView>(R.id.user_title_tv)?.visibility = View.GONE
            //  显示自定义称号
            if (!TextUtils.isEmpty(entity.titleName)) {
                view?.findViewById<TextView>(R.id.user_title_tv)?.run {
                    text = entity.titleName
                    visibility = View.VISIBLE
                    setTextColorForUserRank(entity.titleColor.checkNumber())
                }
            }
        }

        // The anchor's card shows the live video title when one is set. Every other card shows the
        // signature, or a hint string when it is empty.
        if (isAnchor && !TextUtils.isEmpty(CurrentUserHelper.getVideoTitle())) {
            view?.findViewById<TextView>(R.id.video_title_tv)?.text = CurrentUserHelper.getVideoTitle()
        } else view?.findViewById<TextView>(R.id.video_title_tv)?.text =
            if (TextUtils.isEmpty(entity.signature)) getString(R.string.hint_signature) else entity.signature
        // The classify text is set only for the anchor, wrapped in hashes on both sides: "music"
        // becomes "#music#".
        if (isAnchor && !TextUtils.isEmpty(CurrentUserHelper.getVideoClassify())) view?.findViewById<TextView>(
            R.id.video_title_classify
        )?.text = "#" + CurrentUserHelper.getVideoClassify() + "#"


        // The guild tag is hidden when it has no name. Otherwise it shows the name, prefixed by
        // the level in bold when a level exists.
        if (entity.guildTag?.name.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.text =
                entity.guildTag?.name
            if (!TextUtils.isEmpty(entity.guildTag?.level)) {
                try {
                    // Level and name are joined with no separator, and only the level characters
                    // are bold. For example, level "Lv3" and name "Club" give "Lv3Club" with the
                    // first three characters bold.
                    val builder = SpannableStringBuilder(entity.guildTag?.level + entity.guildTag?.name)
                    entity.guildTag?.level?.let {
                        builder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            it.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                    view?.findViewById<TextView>(R.id.tv_user_union_name)?.text = builder
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Guild types 0 to 3 each pick a coloured rounded background. Any other type keeps the
            // layout's default background.
            when (entity.guildTag?.type) {
                0 -> view?.findViewById<TextView>(R.id.tv_user_union_name)
                    ?.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg)

                1 -> view?.findViewById<TextView>(R.id.tv_user_union_name)
                    ?.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg)

                2 -> view?.findViewById<TextView>(R.id.tv_user_union_name)
                    ?.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg)

                3 -> view?.findViewById<TextView>(R.id.tv_user_union_name)
                    ?.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg)

            }
        }




        // For example, the name "12345" shows as "ID:12345".
        view?.findViewById<TextView>(R.id.user_id_tv)?.text = "ID:${entity.name}"

        // Location and ID use color_3 from noble level 5 upward and color_6 below it. For example,
        // noble level 4 gets color_6.
        if (entity.nobleLevel.checkNumber() >= 5) {
            context?.resources?.getColor(R.color.color_3)?.let {
                view?.findViewById<TextView>(R.id.location_tv)?.setTextColor(it)
            }
            context?.resources?.getColor(R.color.color_3)?.let {
                view?.findViewById<TextView>(R.id.user_id_tv)?.setTextColor(it)
            }
        } else {
            context?.resources?.getColor(R.color.color_6)?.let {
                view?.findViewById<TextView>(R.id.location_tv)?.setTextColor(it)
            }
            context?.resources?.getColor(R.color.color_6)?.let {
                view?.findViewById<TextView>(R.id.user_id_tv)?.setTextColor(it)
            }
        }


        // The three counters are shown exactly as the entity gives them, with no number
        // formatting.
        view?.findViewById<TextView>(R.id.user_video_tv)?.text = entity.sendecoin

        view?.findViewById<TextView>(R.id.user_fans_tv)?.text = entity.fansCount

        view?.findViewById<TextView>(R.id.user_follower_tv)?.text = entity.followCount
        //官方认证
        requireView().findViewById<TextView>(R.id.official_cert_level_name)
            .setRealNameVerified(entity.certification)
        // The constellation tag gets its rounded background only when setConstellation leaves it
        // visible.
        val userConstellationNewTv =
            requireView().findViewById<TextView>(R.id.user_constellation_new_tv)
        //星座
        userConstellationNewTv.setConstellation(entity.birthday)
        if (userConstellationNewTv?.visibility == View.VISIBLE) userConstellationNewTv
            .setBackgroundResource(R.drawable.shape_tag_constellation_raduis7_bg)
        //用户等级
        view?.findViewById<TextView>(R.id.user_level_tv)?.setAppLevel(entity.userLevel.checkNumber())
        //VIP等级
        view?.findViewById<ImageView>(R.id.user_vip_level_iv)?.setVipLevel(entity.vipLevel.checkNumber())
        //贵族等级
        view?.findViewById<ImageView>(R.id.user_noble_level_new_iv)?.setNobleLevel(5, entity.nobleLevel.checkNumber())
        //用户勋章
        view?.findViewById<ImageView>(R.id.user_badge_level_iv)?.visibility =
            if (AppResources.getUserBadge(entity.userBadge)?.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        view?.findViewById<ImageView>(R.id.user_badge_level_iv)?.let { badgeView ->
            context?.let {
                Glide.with(it).load(AppResources.getUserBadge(entity.userBadge)?.url).into(badgeView)
            }
        }

        //是否管理员
        view?.findViewById<TextView>(R.id.tv_manager_sign)?.visibility =
            if (entity.isManager || entity.isSuperManager) View.VISIBLE else View.GONE
        if (entity.isManager) {
            view?.findViewById<TextView>(R.id.tv_manager_sign)?.setBackgroundResource(R.mipmap.ic_user_info_manager_bg)
            view?.findViewById<TextView>(R.id.tv_manager_sign)?.text =
                getString(R.string.manager)
        } else if (entity.isSuperManager) {
            view?.findViewById<TextView>(R.id.tv_manager_sign)
                ?.setBackgroundResource(R.mipmap.ic_user_info_supper_manager_bg)
            view?.findViewById<TextView>(R.id.tv_manager_sign)?.text =
                getString(R.string.supper_manager)
        }

        //官方认证点击事件提示
        requireView().findViewById<TextView>(R.id.official_cert_level_name).setOnClickListener {
            this.showTipPopup(it, "官方认证")
        }
        //头衔点击事件
        requireView().findViewById<TextView>(R.id.user_title_tv).setOnClickListener {
            this.showTipPopup(it, "自定义称号")
        }
        //贵族点击事件
        requireView().findViewById<ImageView>(R.id.user_noble_level_new_iv).setOnClickListener {
            this.showTipPopup(
                it,
                "贵族等级达到" + "${entity.nobleLevel}" + "级"
            )
        }
        //公会点击事件
        requireView().findViewById<TextView>(R.id.tv_user_union_name).setOnClickListener {
            this.showTipPopup(
                it,
                "用户所在公会"
            )
        }
    }

    /**
     * Greys and disables the follow, @, chat and home-page entries. It is used for the viewer's
     * own card and for a hidden mystery user. A disabled view does not fire its click listener, so
     * listeners installed later stay inert.
     */
    private fun setGreyStatusTexts() {
        context?.resources?.getColor(R.color.home_page_header_rect_text_nor)?.let { view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setTextColor(it) }
        context?.resources?.getColor(R.color.home_page_header_rect_text_nor)?.let { view?.findViewById<TextView>(R.id.user_post_tv)?.setTextColor(it) }
        context?.resources?.getColor(R.color.home_page_header_rect_text_nor)?.let { view?.findViewById<TextView>(R.id.user_private_chat_tv)?.setTextColor(it) }
        context?.resources?.getColor(R.color.home_page_header_rect_text_nor)?.let { view?.findViewById<TextView>(R.id.home_page_tv)?.setTextColor(it) }
        view?.findViewById<TextView>(R.id.user_follow_status_tv)?.isEnabled = false
        view?.findViewById<TextView>(R.id.user_post_tv)?.isEnabled = false
        view?.findViewById<TextView>(R.id.user_private_chat_tv)?.isEnabled = false
        view?.findViewById<TextView>(R.id.home_page_tv)?.isEnabled = false
    }

    /**
     * The handler closes over entity and flips entity.followed only in the success callbacks, so
     * the next tap sends the opposite request. A failed request leaves the state and label
     * unchanged. The room's video id is sent only when the target is the anchor.
     */
    fun bindFollowStatus(entity: UserInfoEntity) {
        if (entity.followed) {
            showFollowed()
        } else {
            showFollowAdd()
        }
        view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setOnClickListener {
            if (ActivityUtils.isFinishing(context)) return@setOnClickListener
            if (isSelf)
                return@setOnClickListener
            if (entity.followed) {
                //点击取关
                followFriendModel.unfollow(
                    userName,
                    if (isAnchor) CurrentUserHelper.getVideoId() ?: "" else ""
                ) {
                    entity.followed = false
                    showFollowAdd()
                }
            } else {
                //点击关注
                followFriendModel.follow(
                    userName,
                    if (isAnchor) CurrentUserHelper.getVideoId() ?: "" else ""
                ) {
                    entity.followed = true
                    showFollowed()
                }
            }
        }
    }

    /**
     * Action texts are white on the decorated noble or VIP backgrounds, and grey on the plain one.
     */
    private fun setActionTextColors(important: Boolean) {
        if (important) {
            requireView().findViewById<TextView>(R.id.player_action_btn).setTextColor(Color.parseColor("#ffffff"))
            requireView().findViewById<TextView>(R.id.tv_shield_each_other).setTextColor(Color.parseColor("#ffffff"))
            requireView().findViewById<TextView>(R.id.tv_block_each_other).setTextColor(Color.parseColor("#ffffff"))
        } else {
            requireView().findViewById<TextView>(R.id.player_action_btn).setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_shield_each_other).setTextColor(Color.parseColor("#FF999999"))
            requireView().findViewById<TextView>(R.id.tv_block_each_other).setTextColor(Color.parseColor("#FF999999"))
        }
    }

    /**
     * Hides all three backgrounds and resets the texts to grey, then shows exactly one background.
     * Noble level 3 or more shows the noble one, otherwise VIP level 3 or more shows the VIP one,
     * otherwise the plain one. Noble wins: noble 4 with VIP 20 shows only ic_vip_head_bg4.
     */
    fun setLevelBackgrounds(nobleLevel: Int, vipLevel: Int) {
        requireView().findViewById<View>(R.id.normal_bg).visibility = View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.iv_vip_level_bg).visibility = View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.iv_noble_level_bg).visibility = View.INVISIBLE
        setActionTextColors(false)
        if (nobleLevel >= 3) {
            var avatarBgResId = 0
            // Noble levels above 7 keep 0, and setBackgroundResource(0) clears the background.
            when (nobleLevel) {
                3 -> avatarBgResId = R.mipmap.ic_vip_head_bg3
                4 -> avatarBgResId = R.mipmap.ic_vip_head_bg4
                5 -> avatarBgResId = R.mipmap.ic_vip_head_bg5
                6 -> avatarBgResId = R.mipmap.ic_vip_head_bg6
                7 -> avatarBgResId = R.mipmap.ic_vip_emperor_head_bg
            }
            requireView().findViewById<AppCompatImageView>(R.id.iv_noble_level_bg).visibility = View.VISIBLE
            view?.findViewById<AppCompatImageView>(R.id.iv_noble_level_bg)
                ?.setBackgroundResource(avatarBgResId)
            setActionTextColors(true)
        } else if (vipLevel >= 3) {
            // These defaults cover levels 26 to 30 and any level above 30, which all keep #5B75FD.
            var bgResId = R.mipmap.bg_vip_level_26_30
            var hex = "#5B75FD"
            // For example, VIP level 12 selects bg_vip_level_11_15 with the portrait border
            // #6DC6E6.
            when (vipLevel) {
                in 3..5 -> {
                    bgResId = R.mipmap.bg_vip_level_3_5
                    hex = "#FFD976"
                }
                in 6..10 -> {
                    bgResId = R.mipmap.bg_vip_level_6_10
                    hex = "#6DE6BF"
                }
                in 11..15 -> {
                    bgResId = R.mipmap.bg_vip_level_11_15
                    hex = "#6DC6E6"
                }
                in 16..20 -> {
                    bgResId = R.mipmap.bg_vip_level_16_20
                    hex = "#B46DE6"
                }
                in 21..25 -> {
                    bgResId = R.mipmap.bg_vip_level_21_25
                    hex = "#F16FBB"
                }
                in 26..30 -> bgResId = R.mipmap.bg_vip_level_26_30
            }
            view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)?.setBorderColor(Color.parseColor(hex))
            requireView().findViewById<AppCompatImageView>(R.id.iv_vip_level_bg).visibility = View.VISIBLE
            // A remote background URL replaces the bundled image. The bundled image still serves
            // as both the placeholder and the error fallback while Glide loads.
            val url = AppResources.getVipLevelBackground(vipLevel).url
            Logger.log("ly_test", "$url")
            if (url.isNullOrEmpty()) {
                view?.findViewById<AppCompatImageView>(R.id.iv_vip_level_bg)
                    ?.setBackgroundResource(bgResId)
            } else {
                context?.let {
                    Glide.with(it)
                        .asDrawable().load(url)
                        .error(bgResId).placeholder(bgResId).into(object : CustomTarget<Drawable>() {
                            // A result that arrives after the dialog stops showing is dropped
                            // rather than drawn.
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                dialog?.let { dialog ->
                                    if (!dialog.isShowing) return
                                }
                                view?.findViewById<AppCompatImageView>(R.id.iv_vip_level_bg)
                                    ?.background = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                dialog?.let { dialog ->
                                    if (!dialog.isShowing) return
                                }
                                view?.findViewById<AppCompatImageView>(R.id.iv_vip_level_bg)
                                    ?.background = placeholder
                            }
                        })
                }
            }
            setActionTextColors(true)
        } else requireView().findViewById<View>(R.id.normal_bg).visibility = View.VISIBLE
    }

    /**
     * Order matters here. The frame visibility left by the pendant step is read by the noble-frame
     * fallback below, and again by bindBadgeIcons at the end.
     */
    fun bindHeaderInfo(entity: UserInfoEntity) {
        view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility = View.VISIBLE
        entity.avatar?.let { avatar ->
            view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)
                ?.loadWithDefault(avatar, R.mipmap.somebody, R.mipmap.somebody)
        }
        // The pendant lookup also receives liveStealth, so a stealthed user can get a different
        // frame URL for the same pendant.
        val url = AppResources.getPendant(entity.userPendant, false, entity.liveStealth).url
        val nobleLevel = entity.nobleLevel.checkNumber()
        val vipLevel = entity.vipLevel.checkNumber()
        setLevelBackgrounds(nobleLevel, vipLevel)
        val vipUrl = AppResources.getNobleAvatarFrame(nobleLevel).url
        // A positive pendant id with a URL loads that frame. No pendant, or a pendant without a
        // URL, leaves the frame invisible.
        if (entity.userPendant > 0) {
            if (TextUtils.isEmpty(url))
                view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility = View.INVISIBLE
            else context?.let { ctx ->
                url?.let {
                    AvatarFrameUtils.loadAvatarFrame(ctx, requireView().findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke),
                        requireView().findViewById<MyUserPhoto>(R.id.live_user_portrait),
                        url)
                }
            }
        } else {
            view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility = View.INVISIBLE
        }
        // Noble levels 6 and 7 get their noble frame when no pendant frame is showing. An empty
        // string is passed when the noble frame has no URL.
        if (view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility != View.VISIBLE && (nobleLevel == 6
                    || nobleLevel == 7)
        ) {
            view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility = View.VISIBLE
            context?.let { ctx ->
                AvatarFrameUtils.loadAvatarFrame(ctx, requireView().findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke),
                    requireView().findViewById<MyUserPhoto>(R.id.live_user_portrait),
                    vipUrl ?: "")
            }
        }
        bindBadgeIcons(entity)
    }

    /**
     * Exactly one badge branch applies, in priority order: noble, certification, manager, none.
     * The noble and certification badges appear only when no avatar frame is visible. A manager
     * badge is shown whatever the frame state.
     */
    fun bindBadgeIcons(entity: UserInfoEntity) {
        if (entity.nobleLevel.checkNumber() > 0) {
            if (view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility != View.VISIBLE) {
                view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.noble(8, entity.nobleLevel.checkNumber())
                view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.visibility = View.GONE
            }
        } else if (entity.certification.checkNumber() > 0) {
            if (view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility != View.VISIBLE) {
                view?.findViewById<DynamicVipView>(R.id.dynamic_guanv)?.visibility = View.VISIBLE
                view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.visibility = View.GONE
                view?.findViewById<DynamicVipView>(R.id.dynamic_guanv)
                    ?.dynamicVip(AppConfig.findCertificationById(entity.certification))
            } else {
                view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.visibility = View.GONE
                view?.findViewById<DynamicVipView>(R.id.dynamic_guanv)?.visibility = View.GONE
            }
        } else if (entity.isManager || entity.isSuperManager) {
            view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.setImageResource(
                if (entity.isSuperManager) R.mipmap.ic_super_manager_avatar_right else R.mipmap.ic_manager_avatar_right)
        } else
            view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.visibility = View.GONE
    }

    /**
     * Must run before setMysteryManView and the follow styling, which both read identifyEntity.
     */
    fun updateIdentifyEntity(entity: IdentifyEntity?) {
        identifyEntity = entity
    }

    /**
     * 神秘人模式下隐藏等级、认证等信息
     */
    fun setMysteryMode(mystery: Boolean) {
        // Hiding uses INVISIBLE, so the layout keeps its size, and replaces the name, ID and
        // counters with placeholders.
        if (mystery) {
            requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).visibility =
                View.INVISIBLE
            view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.visibility =
                View.INVISIBLE
            view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility =
                View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_icon_info)?.visibility =
                View.INVISIBLE
            view?.findViewById<TextView>(R.id.player_action_btn)?.visibility =
                View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_video_classify)?.visibility =
                View.INVISIBLE
            view?.findViewById<ConstraintLayout>(R.id.view_mystery)?.visibility =
                View.VISIBLE
            view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)
                ?.setBackgroundResource(R.mipmap.ic_mystery_man)
            view?.findViewById<TextView>(R.id.user_name_tv)?.text =
                getString(R.string.mystery_man)
            view?.findViewById<TextView>(R.id.user_id_tv)?.text =
                getString(R.string.id_unknown)
            // Both counters read "0" while the user is hidden.
            view?.findViewById<TextView>(R.id.user_fans_tv)?.text = "0"
            view?.findViewById<TextView>(R.id.user_follower_tv)?.text = "0"
        } else {
            // Turning mystery off restores the hidden views but not the placeholder name, ID and
            // counter texts. bindUserDetails overwrites those afterwards.
            requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).visibility =
                View.VISIBLE
            view?.findViewById<AppCompatImageView>(R.id.live_guanv)?.visibility =
                View.VISIBLE
            view?.findViewById<LocalSVGAPlayerView>(R.id.live_vip_head_stoke)?.visibility =
                View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_icon_info)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.player_action_btn)?.visibility =
                View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_video_classify)?.visibility =
                View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.view_mystery)?.visibility =
                View.INVISIBLE
        }
    }

    /**
     * Chooses between the report and manager actions, then hides the button on the viewer's own
     * card.
     */
    fun setupActionButton() {
        // 跳转举报页面
        Logger.log("setActionBtn",
            "${CurrentUserHelper.getAnchorName()}   $isAnchor   ${AppLocalConfig.getCurrentUserManager()}  ${
                AppLocalConfig.isMyManagerAnchor(CurrentUserHelper.getAnchorName())
            }")
        // A viewer who is not the anchor, not a manager of this anchor and not a global manager
        // gets Report. A viewer with rights gets Report on the anchor's card and the manager
        // action on anyone else's. For example, an anchor opening a viewer's card sees the manager
        // action.
        if (UserSession.getUserName() != CurrentUserHelper.getAnchorName() && !AppLocalConfig.isMyManagerAnchor(CurrentUserHelper.getAnchorName())
            && !(AppLocalConfig.getCurrentUserManager() == true))
            showReportButton()
        else if (isAnchor)
            showReportButton()
        else
        // 跳转管理页面
            showAnchorManagerButton()
        if (isSelf)
            view?.findViewById<TextView>(R.id.player_action_btn)?.visibility =
                View.INVISIBLE
    }

    /**
     * 显示已关注样式
     */
    fun showFollowed() {
        view?.findViewById<TextView>(R.id.user_follow_status_tv)?.text = getString(R.string.followed)
        context?.resources?.getColor(R.color.color_3)?.let {
            view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setTextColor(it)
        }
        // Re-greys the actions for a hidden mystery user, because the colour just applied would
        // otherwise make the follow entry look active.
        if (isMystery && identifyEntity?.identify == false) {
            setGreyStatusTexts()
        }
    }

    /**
     * 显示加关注样式
     */
    fun showFollowAdd() {
        view?.findViewById<TextView>(R.id.user_follow_status_tv)?.text = getString(R.string.follow_add)
        context?.resources?.getColor(R.color.colorRed1)?.let {
            view?.findViewById<TextView>(R.id.user_follow_status_tv)?.setTextColor(it)
        }

        if (isMystery && identifyEntity?.identify == false) {
            setGreyStatusTexts()
        }
    }

    /**
     * The card closes before the manager dialog opens on the activity's fragment manager. The
     * dialog receives whether the target is the anchor.
     */
    fun showAnchorManagerButton() {
        view?.findViewById<TextView>(R.id.player_action_btn)?.text = getString(R.string.anchor_manager)
        view?.findViewById<TextView>(R.id.player_action_btn)?.setOnClickListener {
            if (ActivityUtils.isFinishing(context)) return@setOnClickListener
            dialog?.dismiss()
            activity?.let {
                AnchorManagerDialog.show(it.supportFragmentManager, isAnchor, userName)
            }
        }
    }

    /**
     * Posts a report event carrying the account name and the bound nickname, which may be null,
     * after dismissing the card. No delay is passed.
     */
    fun showReportButton() {
        view?.findViewById<TextView>(R.id.player_action_btn)?.text = getString(R.string.report)
        view?.findViewById<TextView>(R.id.player_action_btn)?.setOnClickListener {
            if (ActivityUtils.isFinishing(context)) return@setOnClickListener
            dismiss()

            FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(FlowEventReportUser::class.java.name,
                FlowEventReportUser(userName, nickname), 0L)
        }
    }


    /**
     * Block and shield appear only when the card was opened with isFromStreamer, and never on the
     * viewer's own card or for a mystery user. Block is also hidden when the target is a super
     * manager.
     */
    private fun setupBlockShieldButtons() {
        if (isFromStreamer) {
            /** 拉黑：非本人、非神秘人且对方不是超管时显示 **/
            if (!isSelf && !isMystery && !AppLocalConfig.isSuperManager(userName)) {
                requireView().findViewById<TextView>(R.id.tv_block_each_other).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_block_each_other)
                    .setOnClickListener(ClickListener {
                        // The confirmation dialog lives in this fragment's child fragment manager.
                        // Confirming calls the model and dismisses at once, without waiting for
                        // any result.
                        CustomCenterDialog.Builder(childFragmentManager)
                            .setTitle("确定拉黑该用户吗？")
                            .setMessage("拉黑后用户将被踢出直播间并无法进入，同时双方均无法看到对方直播、动态、圈子、私信聊天等内容。如需解除请在设置-拉黑中解除。")
                            .setNegativeButton("取消", onClick = {

                            })
                            .setPositiveButton("确定", onClick = {
                                userModel.blockUser(userName, isFromStreamer)
                                dismiss()
                            })
                            .build().show()
                    })

            } else {
                requireView().findViewById<TextView>(R.id.tv_block_each_other).visibility = View.GONE
            }

            /** 屏蔽：非本人且非神秘人时显示 **/
            if (!isSelf && !isMystery) {
                requireView().findViewById<TextView>(R.id.tv_shield_each_other).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_shield_each_other)
                    .setOnClickListener(ClickListener {
                        CustomCenterDialog.Builder(childFragmentManager)
                            .setTitle("确定屏蔽该用户吗？")
                            .setMessage("屏蔽后将不再看到该用户直播、动态、圈子等内容。如需解除请在设置-屏蔽用户中解除。")
                            .setNegativeButton("取消", onClick = {

                            })
                            .setPositiveButton("确定", onClick = {
                                userModel.shieldUser(userName)
                                dismiss()
                            })
                            .build().show()
                    })
            } else {
                requireView().findViewById<TextView>(R.id.tv_shield_each_other).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_block_each_other).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_shield_each_other).visibility = View.GONE
        }
    }

    /**
     * The gift button shows only in a voice room that was given points. The listener is installed
     * in both cases, and its event carries no user data.
     */
    private fun setupVoicePresent() {
        //语音房送礼物
        if (isVoiceRoom && points != null) {
            view?.findViewById<AppCompatTextView>(R.id.tv_voice_present)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<AppCompatTextView>(R.id.tv_voice_present)?.visibility = View.GONE
        }
        view?.findViewById<AppCompatTextView>(R.id.tv_voice_present)?.setOnClickListener {
            dismiss()
            //发送送礼消息
            FlowEventBusApplicationScopeViewModelProvider
                .getViewModel(EventBusCore::class.java)
                .postEvent(SendGiftEvent::class.java.name,
                    SendGiftEvent(),
                    0L)
        }
    }

    /**
     * The fans-group entry shows only when the app config enables it and the user has a group
     * name. Tapping it always dismisses the card, and for another user with a known account name
     * it first opens the fans dialog.
     */
    private fun bindFansGroupLevel(entity: UserInfoEntity) {
        if (AppConfig.hasFansClubSign() && !TextUtils.isEmpty(entity.fansGroupName)) {
            //显示战队
            requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).setFansGroupVisible(true)
            requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).setFstLayoutOnClickListener {
                if (ActivityUtils.isFinishing(context)) return@setFstLayoutOnClickListener
                BuriedPointCache.recordClickPoint(if (isVoiceRoom) 85 else 70)
                //打开战队界面
                if (!isSelf) {
                    // The host activity is cast to Activity for the fans dialog, and the video id
                    // comes from the current room.
                    val hostActivity = activity as Activity
                    entity.name?.let { name ->
                        AutoService.loadAppModuleService()?.showFansDialog(parentFragmentManager,
                            hostActivity,
                            false,
                            entity.avatar,
                            entity.nickname,
                            CurrentUserHelper.getVideoId(),
                            name)
                    }
                }
                dismiss()
            }
        } else
            requireView().findViewById<UserDialogLevelView>(R.id.userLevelView).setFansGroupVisible(false)
    }

    /**
     * 该用户所属公会，头衔，官方认证，贵族点击提示
     */
    @SuppressLint("WrongConstant")
    private fun showTipPopup(v: View, text: String) {
        // Builds a non-dimming popup from popup_userinfo_dialog_remind, anchored to the tapped
        // view, that closes on an outside touch. bindPopupText fills in its text once the content
        // view is created.
        CommonPopupWindow.create().setGravity(3)
            .setContext(requireActivity())
            .setContentView(R.layout.popup_userinfo_dialog_remind)
            .setDimEnable(false)
            .setOnViewListener { view: View?, popup: CommonPopupWindow? -> bindPopupText(text, view, popup) }
            .setOutsideTouchable(true)
            .build()
            .showAtAnchorView(v, 1, 0, 0, 0)
    }

    /**
     * Writes the tip text into name_tv of the popup's content view, and expects that view to be
     * non-null.
     */
    private fun bindPopupText(text: String, view: View?, popup: CommonPopupWindow?) {
        view!!.findViewById<TextView>(R.id.name_tv).text = text
    }
}
