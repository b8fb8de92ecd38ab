/*
 * Shows another user's profile card as a bottom sheet in a live or voice room, and offers follow,
 * gift, shield and block actions. onViewCreated runs a fixed sequence: it reads the arguments,
 * masks the card for mystery users, wires the buttons, dispatches fetches to UserInfoViewModel and
 * then collects the results from both view models. readArguments must run first because every
 * later step branches on the flags it sets. A follow toggle goes through FollowUserViewModel,
 * adjusts the fan count shown locally and broadcasts the new state on LiveDataBusX. Shield and
 * block post a FlowEventBlockUser event with mode 0 or 1 after the user confirms.
 */
package com.lorvedor.module.livestudio.dialog.user

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorvedor.module.livestudio.DrawableIds
import com.lorvedor.module.livestudio.LiveColorRes
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.databinding.LiveDialogNewFullUserInfoLayout2Binding
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.ToUser
import com.lorvedor.module.livestudio.flow_event.FlowEventBlockUser
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.model.user.FollowState
import com.talteren.bridge.model.user.FollowUserViewModel
import com.talteren.bridge.model.user.UserInfoAction
import com.talteren.bridge.model.user.UserInfoResult
import com.talteren.bridge.model.user.UserInfoViewModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

class UserInfoDialog : BaseBottomDialog() {

    /**
     * When true, the name, ID, level and counts stay masked unless a later identify check allows
     * real data through.
     */
    private var isMystery: Boolean = false
    private var isVoiceRoom: Boolean = false
    /**
     * Read with !! when the voice-room gift button is tapped, so callers that set
     * KEY_IS_VOICE_ROOM must also supply KEY_ANCHOR_POINT_ARRAY.
     */
    private var anchorPointArray: IntArray? = null
    private var avatarFrameUrl: String? = null
    private var isRecording: Boolean = false
    private var isRichMan: Boolean = false
    /**
     * Worked out by comparing user names only; when true, no follow click handler is attached.
     */
    private var isCurrentUser: Boolean = false
    private var isSystemUser: Boolean = false

    private lateinit var mViewBinding: LiveDialogNewFullUserInfoLayout2Binding
    /**
     * Set from UserInfoSuccess; its identify flag decides whether a mystery user's loaded data may
     * replace the masked fields.
     */
    private var identifyEntity: IdentifyEntity? = null
    /**
     * Holds the follow state shown on the button; the follow click sends its negation, so it must
     * track every Followed or Unfollowed result.
     */
    private var isFollowing: Boolean = false
    private var userName: String = ""
    private var userVid: String = ""
    /**
     * Stays empty until bindUser runs, so a gift sent before the profile loads carries an empty
     * avatar.
     */
    private var userAvatar: String = ""
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val followUserViewModel: FollowUserViewModel by viewModels()

    /**
     * Bundle keys for the arguments; a missing boolean reads as false and a missing name or vid
     * becomes an empty string.
     */
    companion object {
        const val KEY_NAME = "key_name"
        const val KEY_VID = "key_vid"
        const val KEY_IS_MYSTERY = "key_is_mystery"
        const val KEY_IS_RICH_MAN = "key_is_rich_man"
        const val KEY_IS_VOICE_ROOM = "key_is_voice_room"
        const val KEY_ANCHOR_POINT_ARRAY = "key_anchor_point_array"
        const val KEY_AVATAR_FRAME_URL = "key_avatar_frame_url"
        const val KEY_IS_RECORDING = "key_is_recording"
    }

    /**
     * Sizes come from Resources.getSystem(), so they reflect the whole display. In landscape the
     * width is set to heightPixels, the shorter side: a 2400x1080 landscape screen gives a
     * 1080-pixel-wide sheet anchored at the bottom end.
     */
    override fun configureWindow(window: Window) {
        super.configureWindow(window)
        val params = window.attributes
        if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = Resources.getSystem().displayMetrics.widthPixels
            params.gravity = Gravity.BOTTOM
        } else {
            params.width = Resources.getSystem().displayMetrics.heightPixels
            params.gravity = Gravity.END or Gravity.BOTTOM
        }
        window.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned here, and every later method reads it, so none of them may run
        // before onCreateView.
        mViewBinding = LiveDialogNewFullUserInfoLayout2Binding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 1. 解析参数
        readArguments()
        // The mystery branch shows zero counts and a generic name and ID. llVideoClassify is made
        // visible only in the other branch.
        if (isMystery) {
            mViewBinding.userLevelView.visibility = View.INVISIBLE
            mViewBinding.liveGuanv.visibility = View.INVISIBLE
            mViewBinding.liveVipHeadStoke.visibility = View.INVISIBLE
            mViewBinding.llIconInfo.visibility = View.INVISIBLE
            mViewBinding.playerActionBtn.visibility = View.INVISIBLE
            mViewBinding.viewMystery.visibility = View.VISIBLE
            mViewBinding.liveUserPortrait.setBackgroundResource(DrawableIds.ic_mystery_man)
            mViewBinding.userNameTv.text = getString(LiveStringRes.mystery_man)
            mViewBinding.userIdTv.text = getString(LiveStringRes.id_unknown)
            mViewBinding.userFansTv.text = "0"
            mViewBinding.userFollowerTv.text = "0"
        } else {
            mViewBinding.userLevelView.visibility = View.VISIBLE
            mViewBinding.liveGuanv.visibility = View.VISIBLE
            mViewBinding.liveVipHeadStoke.visibility = View.VISIBLE
            mViewBinding.llIconInfo.visibility = View.VISIBLE
            mViewBinding.playerActionBtn.visibility = View.VISIBLE
            mViewBinding.llVideoClassify.visibility = View.VISIBLE
            mViewBinding.viewMystery.visibility = View.INVISIBLE
        }

        // 2. 初始化 UI
        setupViews()

        // 3. 加载数据
        loadUserData()

        // 4. 监听 ViewModel 结果
        observeViewModels()

    }

    /**
     * Without arguments every field keeps its default, but isSystemUser and isCurrentUser are
     * still computed against the empty name.
     */
    private fun readArguments() {
        arguments?.run {
            userName = getString(KEY_NAME) ?: ""
            userVid = getString(KEY_VID) ?: ""
            isMystery = getBoolean(KEY_IS_MYSTERY)
            isRichMan = getBoolean(KEY_IS_RICH_MAN)
            isVoiceRoom = getBoolean(KEY_IS_VOICE_ROOM)
            anchorPointArray = getIntArray(KEY_ANCHOR_POINT_ARRAY)
            avatarFrameUrl = getString(KEY_AVATAR_FRAME_URL)
            isRecording = getBoolean(KEY_IS_RECORDING)
        }
        isSystemUser = userName == UserSession.getSystemName()
        isCurrentUser = userName == CurrentUserHelper.getCurrentUserName()
    }

    /** 初始化基础 UI */
    private fun setupViews() {
        initVoiceParentUI()
        configBlockEachOtherUI()
    }

    private fun initVoiceParentUI() {
        if (isVoiceRoom) {
            mViewBinding.tvVoicePresent.visibility = View.VISIBLE
            // The sheet dismisses itself and then opens the gift dialog on parentFragmentManager,
            // which outlives this dialog. The display name is taken from userNameTv, so it is the
            // nickname after bindUser and the placeholder text before it.
            mViewBinding.tvVoicePresent.setOnClickListener {
                dismiss()
                GiftDialog.GiftDialogBuilder(parentFragmentManager)
                    .setGiftPlace(GiftRelatedRepository.GiftPlace.VOICE_ROOM)
                    .setToUser(ToUser(userVid, userName, mViewBinding.userNameTv.text.toString(), userAvatar))
                    .setRect(anchorPointArray!!)
                    .setGiftSuccessCallback {  }
                    .build()
                    .showDialog()
            }
        } else {
            mViewBinding.tvVoicePresent.visibility = View.GONE
        }
    }

    private fun configBlockEachOtherUI() {
        // Block and shield are offered only while recording. Block is also hidden for super
        // managers, so such a user can still be shielded.
        if (isRecording) {
            val shouldHideBlock = isSystemUser || isMystery || AppLocalConfig.isSuperManager(userName)
            if (shouldHideBlock) {
                mViewBinding.tvBlockEachOther.visibility = View.GONE
            } else {
                mViewBinding.tvBlockEachOther.visibility = View.VISIBLE
                mViewBinding.tvBlockEachOther.setOnClickListener(ClickListener { showBlockConfirm(it) })
            }

            val shouldHideShield = isSystemUser || isMystery
            if (shouldHideShield) {
                mViewBinding.tvShieldEachOther.visibility = View.GONE
            } else {
                mViewBinding.tvShieldEachOther.visibility = View.VISIBLE
                mViewBinding.tvShieldEachOther.setOnClickListener(ClickListener { showShieldConfirm(it) })
            }
        } else {
            mViewBinding.tvBlockEachOther.visibility = View.GONE
            mViewBinding.tvShieldEachOther.visibility = View.GONE
        }
    }

    private fun observeViewModels() {
        // Loading and any other state are ignored. On Success the identity is stored and
        // FetchUserInfo is dispatched again, so the next Loaded result is checked with
        // identifyEntity already set.
        userInfoViewModel.collectFlow(lifecycleScope) { state ->
            when (state) {
                is UserInfoResult.UserInfoLoading -> {}
                is UserInfoResult.UserInfoSuccess -> {
                    identifyEntity = state.data
                    userInfoViewModel.dispatch(UserInfoAction.FetchUserInfo(userName, CurrentUserHelper.getCurrentUserName()))
                }
                is UserInfoResult.UserInfoLoaded -> if (!isMystery || identifyEntity?.identify == true) bindUser(state.data)
                else -> {}
            }
        }

        followUserViewModel.collectFlow(lifecycleScope) { state ->
            when (state) {
                is FollowState.Followed -> updateFollowState(true)
                is FollowState.Unfollowed -> updateFollowState(false)
                else -> {}
            }

        }
    }

    /**
     * Replaces the card fields with server data and takes the initial follow state from
     * user.followed.
     */
    private fun bindUser(user: UserInfoEntity) {
        userAvatar = user.avatar.orEmpty()
        mViewBinding.userNameTv.text = user.nickname
        mViewBinding.userIdTv.text = "ID:${user.name}"
        mViewBinding.userFansTv.text = user.fansCount ?: "0"
        mViewBinding.userFollowerTv.text = user.followCount ?: "0"
        isFollowing = user.followed
        updateFollowButton(isFollowing)
        // The lambda reads isFollowing when tapped, so repeated taps alternate between follow and
        // unfollow as results arrive.
        if (!isCurrentUser) mViewBinding.userFollowStatusTv.setOnClickListener { followUserViewModel.setFollow(userName, userVid, !isFollowing) }
    }

    /** 拉取数据 */
    private fun loadUserData() {
        if (isMystery) {
            userInfoViewModel.dispatch(UserInfoAction.FetchFollowStatus(userName, userVid))
        }
        userInfoViewModel.dispatch(UserInfoAction.FetchUserInfo(userName, CurrentUserHelper.getCurrentUserName()))
    }

    /** 更新关注状态 */
    private fun updateFollowState(isFollow: Boolean) {
        updateFollowButton(isFollow)
        // This must be assigned before the apply block reads it to choose between adding and
        // subtracting.
        this@UserInfoDialog.isFollowing = isFollow
        mViewBinding.userFansTv.apply {
            val fansText = text.toString()
            // The parse defaults make text that cannot be parsed become 1 on follow (0 + 1) and 0
            // on unfollow (1 - 1). Text of "12" becomes "13" or "11".
            text = if (this@UserInfoDialog.isFollowing) {
                (NumberUtils.parseInt(fansText, 0) + 1).toString()
            } else {
                (NumberUtils.parseInt(fansText, 1) - 1).toString()
            }
        }
        // Broadcasts the user name and new follow state under this key so other observers of the
        // anchor's follow status can update.
        LiveDataBusX.getInstance()
            .with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR", IsFollowAnchorParameter::class.java)
            .value = IsFollowAnchorParameter(userName, isFollowing)

    }

    /**
     * Sets the label and colour only; the caller keeps isFollowing in step.
     */
    private fun updateFollowButton(isFollow: Boolean) {
        if (isFollow) {
            mViewBinding.userFollowStatusTv.setText(LiveStringRes.followed)
            mViewBinding.userFollowStatusTv.setTextColor(
                ContextCompat.getColor(mViewBinding.userFollowStatusTv.context, LiveColorRes.color_3)
            )
        } else {
            mViewBinding.userFollowStatusTv.setText(LiveStringRes.follow_add)
            mViewBinding.userFollowStatusTv.setTextColor(
                ContextCompat.getColor(mViewBinding.userFollowStatusTv.context, LiveColorRes.colorRed1)
            )
        }
    }

    /** 显示屏蔽用户弹窗 */
    private fun showShieldConfirm(view: View) {
        // Confirming closes both the confirmation and this sheet before posting FlowEventBlockUser
        // with mode 0; block uses mode 1.
        CustomCenterDialog.Builder(childFragmentManager)
            .setTitle("确定屏蔽该用户吗？")
            .setMessage("屏蔽后将不再看到该用户直播、动态、圈子等内容。如需解除请在设置-屏蔽用户中解除。")
            .setNegativeButton("取消") {
                it.dismiss()
            }
            .setPositiveButton("确定") {
                it.dismiss()
                this@UserInfoDialog.dismiss()
                //屏蔽某用户
                FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(
                    FlowEventBlockUser::class.java.name,
                    FlowEventBlockUser(
                        userName,
                        0
                    ),
                    0L
                )
            }
            .build()
            .showDialog()
    }

    /** 显示拉黑用户弹窗 */
    private fun showBlockConfirm(view: View) {
        // Same flow as shield, but the event carries mode 1 for the same user name.
        CustomCenterDialog.Builder(childFragmentManager)
            .setTitle("确定拉黑该用户吗？")
            .setMessage("拉黑后用户将被踢出直播间并无法进入，同时双方均无法看到对方直播、动态、圈子、私信聊天等内容。如需解除请在设置-拉黑中解除。")
            .setNegativeButton("取消") {
                it.dismiss()
            }
            .setPositiveButton("确定") {
                it.dismiss()
                this@UserInfoDialog.dismiss()

                //拉黑某用户
                FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(
                    FlowEventBlockUser::class.java.name,
                    FlowEventBlockUser(
                        userName,
                        1
                    ),
                    0L
                )
            }
            .build()
            .showDialog()


    }

}
