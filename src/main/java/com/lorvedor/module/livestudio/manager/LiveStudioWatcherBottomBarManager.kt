/*
 * Drives the watcher's bottom bar in a live room: it wires the bar's buttons and opens the
 * matching dialogs or the game container on the main FragmentManager. The free gift runs in a
 * cycle. When the button's countdown finishes, freeGiftPending is set and a tip is fetched. A
 * click sends the gift through SendGiftRelatedViewModel, and FreeGiftResultCollector, fed by the
 * uiState collection started in init, resets the button and restarts the countdown. Host-called
 * setters fill the anchor, chat and permission fields that dialogs read when they open. The parent
 * lifecycle callbacks register the IM receiver for this vid, track resumed and re-apply free-gift
 * visibility on resume.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.api.LiveStudioApi
import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.bean.event.EventShowWatchTaskRedPointHint
import com.lorvedor.module.livestudio.callback.GiftSendCallback
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.MoreActionWatcherDialog
import com.lorvedor.module.livestudio.dialog.OnMoreActionClickListener
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.NewGiftPermissions
import com.lorvedor.module.livestudio.dialog.gift.ToUser
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.util.Accessor
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.module.livestudio.util.LiveStudioCheck
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.SessionHelper
import com.lorvedor.sdk.viewlibrary.view.studio.FreeGiftViewContainer
import com.brivatix.commen.util.ClickUtil
import com.brivatix.common.util.LogUtil
import com.brivatix.commen.util.toSafeInt
import com.brivatix.common.util.RxUtil
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.MenuOption
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository
import com.obtavo.domainlayer_public_related.model.GiftInfo
import com.obtavo.domainlayer_public_related.model.SendGiftIntent
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import data.user.common.account.UserPrivilege
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch

/**
 * 直播间观众端底部栏的业务管理器：处理礼物、更多、私信、游戏、大转盘与免费礼物等入口。
 */
class LiveStudioWatcherBottomBarManager(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    fragmentManager: FragmentManager,
    rootViewBinding: FragmentLiveStudioBinding,
    includeViewsBinding: IncludeLiveStudioViewsBinding,
    val watcherManager: WatcherManager,
    val vid: String,
    private val studioType: EVLiveStudioManager.StudioType,
    private val userModel: UserModel,
    private val lifecycleOwner: LifecycleOwner,
    messageEditorViewClick: () -> Unit
) : LiveStudioBottomBarManager(
    context,
    viewModelStoreOwner,
    fragmentManager,
    includeViewsBinding.liveStudioBottomBar,
    messageEditorViewClick
) {
    /** 当前页面 Context，用于 Toast 与读取屏幕宽度。 */
    var mContext: Context = context
        private set

    /** 主页面 FragmentManager；礼物 / 更多 / 私信 / 网页弹窗都挂到它上面。 */
    val fragmentManager: FragmentManager = fragmentManager

    /** 主页面 binding，读取空视图与 PK 视图。 */
    val rootBinding: FragmentLiveStudioBinding = rootViewBinding

    /** 子 binding，包含游戏容器与底栏。 */
    internal val viewsBinding: IncludeLiveStudioViewsBinding = includeViewsBinding

    /**
     * Chat target for the private-letter dialog; all four stay null until setChatInfo runs, and
     * they are passed to ChatMessageDialog as they are.
     */
    private var chatExtra: String? = null
    private var chatAvatar: String? = null
    private var chatNickname: String? = null
    private var chatUserId: String? = null
    /**
     * Guards showMuaButtonOnce so the countdown starts only once; FreeGiftResultCollector sets it
     * back to true after a free gift is sent, which allows the next start.
     */
    private var firstMuaShow = true

    /**
     * Evaluates to 25,000 ms: 60,000 / 4 is 15,000, times 2 is 30,000, minus 5,000.
     */
    private val autoCloseDelay: Long = 60_000 / 4 * 2 - 5 * 1000

    /** 倒计时结束后置为 true，决定发送免费礼物时使用的礼物 id。 */
    private var freeGiftPending = false

    /**
     * Wall-clock time of the last onParentStop, in milliseconds since the epoch; it stays 0 before
     * the first stop.
     */
    private var lastStopTime: Long = 0
    private var moreDialogSubtitle: String? = null
    /**
     * True between onParentResume and onParentPause; CountDownMeMeDaCallback reads it and skips
     * the tip dialog when it is false.
     */
    internal var resumed = false
        private set

    /** 是否启用免费礼物按钮（muaButton）。 */
    private var muaEnabled = false
    /**
     * Filled from the fans-options response in initFansGroupId and mirrored into Accessor.
     */
    private var fansGroupId: String? = null
    private var watchTaskHintEnabled = false
    private var taskHintText: String? = null
    private var giftDialogEnabled = false
    private var giftBoxPosition = 0
    private var anchorUserId: String? = null
    private var anchorAvatar: String? = null
    private var anchorNickname: String? = null
    /**
     * The gift preselected when the gift panel opens. It is set by showGiftBoxDialogFor and by the
     * panel's selected-gift callback, so the next gift-button click reopens on the same gift.
     */
    private var pendingGiftId: Int? = null
    private var giftBoxEnabled = false
    /**
     * Null until setGiftAvailable runs; showGiftBoxDialog treats null like false, so until then
     * the panel gets true as its last permission flag.
     */
    private var giftAvailable: Boolean? = null
    private var canSendGift = false
    private var giftSendCallback: GiftSendCallback? = null

    /** 更多菜单中点击主播任务时的回调。 */
    private var anchorTaskCallback: (() -> Unit)? = null

    /**
     * Each of these ViewModels comes from viewModelStoreOwner on first access, so callers using
     * the same owner and class share the instance; init touches sendGiftViewModel, so that one is
     * created during construction.
     */
    private val sendGiftViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(SendGiftRelatedViewModel::class.java)
    }
    private val giftModel by lazy { ViewModelProvider(viewModelStoreOwner).get(GiftModel::class.java) }
    private val userStaticInfoViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(UserStaticInfoRelatedViewModel::class.java)
    }


    /**
     * Fetches the fans options for the anchor on RxUtil's schedulers; an empty id sends no
     * request, and errors are dropped, which leaves fansGroupId as it was.
     */
    private fun initFansGroupId(anchorId: String) {
        if (TextUtils.isEmpty(anchorId)) return
        RxUtil.instance.applySchedulers(LiveStudioApi.instance.getFansOptions(anchorId))
            .subscribeBy(onError = {}, onComplete = {}, onNext = {
                fansGroupId = it.fid.toString()
                Accessor.setFansGroupId(fansGroupId)
            })
    }

    init {
        // 礼物动画与进场动画视图交给游戏容器管理层级。
        includeViewsBinding.liveStudioGameContainer.addChildView(rootViewBinding.giftPlayerView)
        includeViewsBinding.liveStudioGameContainer.addChildView(rootViewBinding.userJoinAnimationView)
        includeViewsBinding.liveStudioBottomBar.run {
            moreButton.setOnClickListener(::onMoreClick)
            lotteryButton.setOnClickListener(::onLotteryClick)
            ibScreen.setOnClickListener(::onScreenClick)
            gameButton.setOnClickListener(::onGameClick)
            // The game container reports a lottery load with its game URL and height and width
            // ratios, and these are forwarded to openGameContainerWith.
            includeViewsBinding.liveStudioGameContainer.setLoadLotteryCallback { gameInPlayerEntity: GameInPlayerEntity ->
                openGameContainerWith(
                    gameInPlayerEntity.gameUrl,
                    gameInPlayerEntity.ratioHeight,
                    gameInPlayerEntity.ratioWidth
                )
            }
            giftButton.setOnClickListener(::onGiftClick)
            muaButton.apply {
                // In playback the free-gift button is hidden and gets neither a click handler nor
                // a countdown handler, so sendFreeGift and the countdown tip never run there.
                if (studioType == EVLiveStudioManager.StudioType.PLAY_BACK) {
                    isVisible = false
                } else {
                    // Only the FREE_GIFT area sends; clicks on other areas fall through without
                    // action. sendFreeGift applies its own fast-click guard after this blocking
                    // check.
                    setClickCallback { clickViewType: FreeGiftViewContainer.ClickViewType ->
                        if (clickViewType == FreeGiftViewContainer.ClickViewType.FREE_GIFT) {
                            if (LiveStudioCheck.isClickBlocked(this@LiveStudioWatcherBottomBarManager.context)) {
                                return@setClickCallback
                            }
                            sendFreeGift()
                        }
                    }
                    // Once the countdown ends, later sends use the free-gift id instead of the
                    // quick-gift id. The fetched entity goes to CountDownMeMeDaCallback, with the
                    // button container passed as this for the dialog's context, and fetch errors
                    // are ignored.
                    setCountDownFinish {
                        setFreeGiftPending(true)
                        RxUtil.instance.applySchedulers(LiveStudioApi.instance.getCountDownMeMeDa(vid)).subscribeBy(
                            onError = {},
                            onNext = CountDownMeMeDaCallback(this@LiveStudioWatcherBottomBarManager, this)
                        )
                    }
                }
            }
            mPlayBackOperationContainer.mViewBinding.liveStudioBottomPrivateLetter.setOnClickListener(::onPrivateLetterClick)
        }
        // Unread count changes, including the refreshes triggered by onEVIMMessageReceiver, update
        // the red dot while lifecycleOwner is at least started.
        mUnreadModel.unreadCount.observe(lifecycleOwner) {
            updatePrivateLetterBadge(it)
        }
        // The collection runs in lifecycleScope on the main thread until lifecycleOwner is
        // destroyed, so the collector can touch views directly.
        lifecycleOwner.lifecycleScope.launch {
            sendGiftViewModel.uiState
                .collect(FreeGiftResultCollector(this@LiveStudioWatcherBottomBarManager))
        }
    }


    /**
     * 点击私信：打开私信弹窗。
     */
    private fun onPrivateLetterClick(view: View) {
        showChatMessageDialog()
    }

    /** 未读私信数大于 0 时显示私信按钮红点。 */
    private fun updatePrivateLetterBadge(unreadCount: Int?) {
        // A null count is treated as 0, so the dot stays hidden until a positive count arrives.
        viewsBinding.liveStudioBottomBar.mPlayBackOperationContainer.mViewBinding.liveStudioBottomPrivateLetter
            .showRedDot((unreadCount ?: 0) > 0)
    }


    /**
     * 从“更多功能”弹层打开任务 / 称号等 WebView 弹窗。
     *
     * WebView 高度由 [MenuOption.showType] 决定：1 = 全屏，其余为半屏。
     */
    private fun openWebMenuDialog(data: MenuOption, url: String?) {
        // showType 1 gives full screen, anything else gives half height. A menu entry without a
        // url opens nothing.
        if (url == null) return
        // Example: showType 1 gives ratio 1 and the full-screen builder, while showType 0 or 2
        // gives ratio 0.5. Both branches send the current session id as the sessionid parameter.
        val height: Float = if (data.showType == 1) 1f else 0.5f
        if (height != 1f) WebViewBottomDialog.Builder(fragmentManager).setUrl(url!!).addParam(
            "sessionid",
            SessionHelper.instance.getSessionId()
        ).setHeightRatio(height).build().showDialog()
        else WebViewBottomDialog.Builder(fragmentManager).setUrl(url!!).addParam("sessionid", SessionHelper.instance.getSessionId()).setHeightRatio(height).setFullScreen()
            .build().showDialog()
    }


    /**
     * 发送免费礼物；[freeGiftPending] 为 true 时使用 [AppConfig.getFreeGiftId]，否则使用 [AppConfig.getQuickGiftId]。
     */
    private fun sendFreeGift() {
        // Returns silently on a fast repeat click, before any toast or request.
        if (ClickUtil.instance.isFastClick()) {
            return
        }
            // The id is chosen at call time: the free-gift id once the countdown has finished
            // (freeGiftPending true), otherwise the quick-gift id.
            var giftId =
                (if (freeGiftPending) AppConfig.getFreeGiftId() else AppConfig.getQuickGiftId()).toSafeInt()
            // 礼物 id 无效或找不到对应礼物时提示商品不存在。
            if (giftId <= 0) {
                ToastUtil.showRes(context, LiveStringRes.memeda_goods_not_exist)
                return
            }
            // A positive id may still be absent from the local gift resources, and that case gets
            // the same toast.
            val item = AppResources.instance.getGiftById(giftId)
            if (item == null) {
                ToastUtil.showRes(context, LiveStringRes.memeda_goods_not_exist)
                return
            }
            // The send happens inside runWithUserInfo, and only if checkGiftSendable allows one
            // unit of this gift. The request carries count 1, type 23, the PK id and vid, and an
            // unset anchorUserId becomes an empty string. Its result reaches
            // FreeGiftResultCollector through uiState.
            userStaticInfoViewModel.runWithUserInfo {
                if (giftModel.checkGiftSendable(context, 1, item)) {
                    sendGiftViewModel
                        .sendGift(
                            SendGiftIntent.SendGift(
                                anchorUserId ?: "",
                                GiftInfo(giftId.toString(), 1),
                                rootBinding.liveStudioPkView.pkId.toString(), vid, 23
                            )
                        )
                }
            }
    }

    /**
     * 点击更多按钮，弹出 [MoreActionWatcherDialog]。
     */
    private fun onMoreClick(view: View) {
        if (LiveStudioCheck.isClickBlocked(context)) return
        showWatcherMoreDialog()
    }

    private fun onLotteryClick(view: View) {
        if (LiveStudioCheck.isClickBlocked(context)) return
        openGameContainerWith(AppConfig.getBigWheelUrl())
    }

    private fun onScreenClick(view: View) {
        // 全屏切换
        LiveDataBusX.get().with("LIVE_SCREEN_CHANGE", String::class.java).setValue("")
    }

    /**
     * 打开礼物面板；未设置 [anchorUserId] 时不打开。
     */
    private fun showGiftBoxDialog(selectedGiftId: Int?) {
        // A missing nickname or avatar is sent as an empty string.
        val toUserId = anchorUserId ?: return
        val toNickName = anchorNickname ?: ""
        val anchorAvatar = anchorAvatar ?: ""
        // The recipient combines this room's vid with the anchor id, nickname and avatar.
        val giftBuilder = GiftDialog.GiftDialogBuilder(fragmentManager)
            .setToUser(
                ToUser(
                    vid,
                    toUserId,
                    toNickName,
                    anchorAvatar
                )
            )
        // The last permission flag is the inverse of giftAvailable with null counted as false:
        // null or false gives true, and true gives false. The gift place is the first GiftPlace
        // whose giftPositionType equals giftBoxPosition, or LIVING when none matches.
        giftBuilder.setPermissions(
            NewGiftPermissions(
                canSendGift,
                giftDialogEnabled,
                UserPrivilege.privilege.hasVipPrivilege(),
                UserPrivilege.privilege.hasNoblePrivilege(),
                !(giftAvailable ?: false)
            )
        ).setGiftPlace(GiftRelatedRepository.GiftPlace.values().firstOrNull { it.giftPositionType == giftBoxPosition } ?: GiftRelatedRepository.GiftPlace.LIVING)
            .setSelectedId(selectedGiftId)
            .setSelectedGiftIdCallback { pendingGiftId = it }
            .build().show(fragmentManager, GiftDialog::class.simpleName)
    }

    private fun onGameClick(view: View) {
        if (LiveStudioCheck.isClickBlocked(context)) return
        // Records click point 79 before opening; clickGameButton also reaches this point through
        // performClick.
        BuriedPointCache.instance.recordClickPoint(79)
        openGameContainer()
    }

    /**
     * 点击“礼物”按钮，打开礼物面板并预选 [pendingGiftId]。
     */
    private fun onGiftClick(view: View) {
        if (LiveStudioCheck.isClickBlocked(context)) return
        BuriedPointCache.instance.recordClickPoint(80)
        showGiftBoxDialog(pendingGiftId)
    }

    /**
     * 弹出观众端的“更多功能”弹窗并分发菜单点击。
     */
    private fun showWatcherMoreDialog() {
        LogUtil.instance.info(
            ActivityUtils.tag, "LiveStudioBottomBarManager showWatcherMoreDialog"
        )
        val haveLiveWatchTaskKey =
            "是否需要更是观看任务红点：$needShowWatchTaskRedPoint"
        // Dialog state is read once, at opening. It covers the unread count and the task hint,
        // which shows only when taskHintText is non-empty. The watch-task entry shows only when
        // the empty view is gone and watchTaskHintEnabled is true. The subtitle (null becomes
        // empty), the free-gift flag and the current mute state are also passed.
        MoreActionWatcherDialog.Builder(fragmentManager).setUnreadCount(mUnreadModel.unreadCount.value)
            .setShowTaskHint(!TextUtils.isEmpty(taskHintText))
            .setShowWatchTaskRedPoint(needShowWatchTaskRedPoint)
            .setShowWatchTask(true == (rootBinding.liveStudioEmptyView.isGone && watchTaskHintEnabled))
            .setSubtitle(moreDialogSubtitle?: "").setFreeGiftEnabled(muaEnabled)
            .setMute(watcherManager.isMute())
            .setOnActionClickListener(object : OnMoreActionClickListener {
                // Dispatches on menuType; a return inside a branch leaves only onActionClick, and
                // unknown types do nothing.
                override fun onActionClick(menuOption: MenuOption) {
                    when (menuOption.menuType) {
                        1 -> {
                            this@LiveStudioWatcherBottomBarManager.showChatMessageDialog()
                            BuriedPointCache.instance.recordClickPoint(74)
                        }

                        2 -> {
                            val publishDialog = PublishRedPackDialog(fragmentManager, vid)
                            publishDialog.showDialog()
                            BuriedPointCache.instance.recordClickPoint(75)
                        }

                        // Does nothing unless setAnchorTaskCallback has been called.
                        6 -> anchorTaskCallback?.invoke()

                        10 -> this@LiveStudioWatcherBottomBarManager.showShareDialog()

                        29 -> {
                            BuriedPointCache.instance.recordClickPoint(78)
                            val watchTaskUrl = AppConfig.getWatchTaskUrl()
                            // An empty watch-task URL only shows a toast; otherwise the dialog
                            // opens without the sessionid parameter that openWebMenuDialog adds.
                            if (watchTaskUrl.isNullOrEmpty()) {
                                ToastUtil.showText(
                                    mContext,
                                    "观看任务地址为空..."
                                )
                                return
                            }
                            // Integer math with the multiplication first: a 1080 px wide screen
                            // gives 1080 * 681 / 750 = 980 (980.64 truncated), and that value is
                            // passed as the dialog height.
                            val maxWidth = mContext.resources.displayMetrics.widthPixels * 681 / 750
                            WebViewBottomDialog.Builder(fragmentManager).setUrl(watchTaskUrl)
                                .setHeight(maxWidth).build().showDialog()
                        }

                        12 -> {
                            // Toggles mute on the watcher; the next time this dialog opens,
                            // setMute shows the new state.
                            watcherManager.setMute(!watcherManager.isMute())
                        }

                        16 -> {
                            this@LiveStudioWatcherBottomBarManager.openGameCenter()
                            BuriedPointCache.instance.recordClickPoint(77)
                        }

                        17 -> {
                            BuriedPointCache.instance.recordClickPoint(76)
                            val myTaskUrl = AppConfig.getMyTaskUrl()
                            // Types 17, 18 and 19 each read their own configured URL. When it is
                            // empty they toast through the network client's context; otherwise
                            // they open a web dialog sized by the entry's showType.
                            if (myTaskUrl.isNullOrEmpty()) {
                                ToastUtil.showText(
                                    EVBaseNetworkClient.ClientState.getContext(),
                                    "暂不支持任务"
                                )
                                return
                            }
                            this@LiveStudioWatcherBottomBarManager.openWebMenuDialog(
                                menuOption,
                                myTaskUrl
                            )
                        }

                        18 -> {
                            val myAchievementUrl = AppConfig.getMyAchievementUrl()
                            if (myAchievementUrl.isNullOrEmpty()) {
                                ToastUtil.showText(
                                    EVBaseNetworkClient.ClientState.getContext(),
                                    "暂不支持称号管理"
                                )
                                return
                            }
                            this@LiveStudioWatcherBottomBarManager.openWebMenuDialog(
                                menuOption,
                                myAchievementUrl
                            )
                        }

                        19 -> {
                            val myTitleUrl = AppConfig.getMyTitleUrl()
                            if (myTitleUrl.isNullOrEmpty()) {
                                ToastUtil.showText(
                                    EVBaseNetworkClient.ClientState.getContext(),
                                    "暂不支持称号管理"
                                )
                                return
                            }
                            this@LiveStudioWatcherBottomBarManager.openWebMenuDialog(
                                menuOption,
                                myTitleUrl
                            )
                        }

                        // An entry without a url opens nothing (openWebMenuDialog checks it).
                        20, 21 -> this@LiveStudioWatcherBottomBarManager.openWebMenuDialog(
                            menuOption,
                            menuOption.url
                        )

                        else -> {}
                    }
                }
            }).build().showDialog()
    }

    /**
     * 收到 IM 消息时刷新未读私信数。
     */
    @EVIMMessageReceiver(
        monitorFilter = [
            MessageType.UNKNOWN, MessageType.TEXT, MessageType.SEEK_TEXT, MessageType.IMAGE, MessageType.RED_ENVELOPE, MessageType.PRIVATE_CHAT, MessageType.VIDEO, MessageType.GIFT, MessageType.LIVE, MessageType.TRANSFER, MessageType.HOOK_UP, MessageType.OPEN_RED_ENVELOPE, MessageType.VOICE_ROOM
        ]
    )
    /**
     * Registered for this vid in onParentCreate and dropped in onParentDestroy. Each listed
     * message type only triggers an unread refresh, and the resulting count reaches the badge
     * through the observer set up in init.
     */
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        LogUtil.instance.info(
            ActivityUtils.tag, "onEVIMMessageReceiver($evIMMessageEntity)")
        mUnreadModel.refreshUnreadCount()
    }

    /**
     * 设置送礼对象（主播）的信息，并拉取粉丝团 id。
     */
    fun setGiftRecipientInfo(anchorUserId: String?,anchorAvatar: String?,anchorNickname: String?){
        this.anchorUserId = anchorUserId
        this.anchorAvatar = anchorAvatar
        this.anchorNickname = anchorNickname
        // A null anchor id is passed as an empty string, which initFansGroupId ignores, so no
        // request is sent; the three fields are replaced even when null.
        initFansGroupId(anchorUserId ?: "")
    }

    override fun onParentCreate() {
        super.onParentCreate()
        // Pairs with the unregister in onParentDestroy, which passes the same instance and vid.
        EVLiveStudioMessageMonitor.getInstance().register(
            this, this.vid
        )
    }

    override fun onParentDestroy() {
        super.onParentDestroy()
        EVLiveStudioMessageMonitor.getInstance().unregister(
            this, this.vid
        )
    }

    override fun onParentPause() {
        super.onParentPause()
        resumed = false
    }

    override fun onParentResume() {
        super.onParentResume()
        // Re-applies the free-gift button on every resume; the showMuaButtonOnce call inside
        // starts the countdown only if firstMuaShow is still true. resumed is set after that call.
        setMuaEnabled(muaEnabled)
        resumed = true
        onResumeFinished()
    }

    override fun onParentStop() {
        super.onParentStop()
        lastStopTime = System.currentTimeMillis()
    }

    override fun showChatMessageDialog() {
        // Passes the chat fields as setChatInfo last set them (null if it was never called), plus
        // this room's vid.
        ChatMessageDialog.show(fragmentManager, chatAvatar, chatNickname, chatUserId, chatExtra, vid)
    }

    private fun onResumeFinished() {
    }

    fun setCanSendGift(canSendGift: Boolean) {
        this.canSendGift = canSendGift
    }

    fun setMoreDialogSubtitle(subtitle: String?) {
        moreDialogSubtitle = subtitle
    }

    fun setTaskHintText(taskHintText: String?) {
        this.taskHintText = taskHintText
    }

    fun setGiftDialogEnabled(giftDialogEnabled: Boolean) {
        this.giftDialogEnabled = giftDialogEnabled
    }

    fun setGiftBoxPosition(giftBoxPosition: Int) {
        this.giftBoxPosition = giftBoxPosition
    }

    fun setGiftAvailable(giftAvailable: Boolean) {
        this.giftAvailable = giftAvailable
    }

    fun setGiftBoxEnabled(giftBoxEnabled: Boolean) {
        this.giftBoxEnabled = giftBoxEnabled
    }

    fun setWatchTaskHintEnabled(watchTaskHintEnabled: Boolean) {
        this.watchTaskHintEnabled = watchTaskHintEnabled
    }

    fun setGiftSendCallback(giftSendCallback: GiftSendCallback) {
        this.giftSendCallback = giftSendCallback
    }

    fun setAnchorTaskCallback(showAnchorTaskCallback: () -> Unit) {
        this.anchorTaskCallback = showAnchorTaskCallback
    }

    /**
     * 设置免费礼物是否可用，并据此刷新底栏免费礼物按钮。
     */
    fun setMuaEnabled(muaEnabled: Boolean) {
        this.muaEnabled = muaEnabled
        // The button is visible only when getPspMd5() is non-empty, the room is LIVE and the flag
        // is true. For example, a LIVE room with the flag true but an empty md5 value keeps the
        // button hidden. The gift tip is hidden on every call.
        viewsBinding.liveStudioBottomBar.setMuaButtonVisible(
            !AppConfig.getPspMd5()
                .isNullOrEmpty() && studioType == EVLiveStudioManager.StudioType.LIVE && muaEnabled
        )
        viewsBinding.liveStudioBottomBar.setGiftTipVisible(false)
        // Also starts the countdown on the first call with the flag true; later calls do nothing
        // until firstMuaShow is reset.
        showMuaButtonOnce()
    }

    fun updateWatchTaskRedPoint(triggerEvent: Boolean?, show: Boolean?) {
        // A null show clears the flag; unlike onWatchTaskHint, this posts no event.
        needShowWatchTaskRedPoint = show ?: false
        refreshMoreRedPoint()
    }

    fun onWatchTaskHint(needTask: String?, completeStatus: String?) {
        // Example: ("1", "0") shows the point, while ("1", "1") and (null, "0") do not.
        needShowWatchTaskRedPoint = needTask == "1" && completeStatus != "1"
        refreshMoreRedPoint()
        // The new state is also posted on the application-scoped event bus, keyed by the event
        // class name.
        val hint = EventShowWatchTaskRedPointHint(needShowWatchTaskRedPoint)
        FlowEventBusApplicationScopeViewModelProvider.instance.getViewModel(EventBusCore::class.java)
            .postEvent(EventShowWatchTaskRedPointHint::class.java.name, hint, 0L)
    }

    fun setChatInfo(avatar: String?,nickname: String?,userId: String?,extra: String?) {
        chatAvatar = avatar
        chatNickname = nickname
        chatUserId = userId
        chatExtra = extra
    }

    fun setFreeGiftPending(freeGiftPending: Boolean) {
        this.freeGiftPending = freeGiftPending
    }

    fun setFirstMuaShow(firstMuaShow: Boolean) {
        this.firstMuaShow = firstMuaShow
    }

    override fun getStudioVid(): String {
        return vid
    }

    fun resetMuaCountDown() {
        // Calls resetCountDown on the free-gift button directly, without touching firstMuaShow or
        // freeGiftPending.
        viewsBinding.liveStudioBottomBar.muaButton.resetCountDown()
    }

    /**
     * 非回放且免费礼物可用时，仅在首次调用时启动免费礼物按钮。
     */
    fun showMuaButtonOnce() {
        // This check excludes only playback, while setMuaEnabled shows the button only for LIVE
        // rooms.
        if (studioType != EVLiveStudioManager.StudioType.PLAY_BACK && muaEnabled && firstMuaShow) {
            firstMuaShow = false
            viewsBinding.liveStudioBottomBar.muaButton.startCountDown()
        }
    }

    /**
     * 以当前直播间 vid 打开底部互动游戏容器。
     */
    override fun openGameContainer() {
        viewsBinding.liveStudioGameContainer.openGame(
            getStudioVid()
        )
    }

    /**
     * 游戏按钮可见时模拟一次点击。
     */
    fun clickGameButton() {
        val gameButton: ViewGroup = viewsBinding.liveStudioBottomBar.gameButton
        if (!gameButton.isVisible) return
        // performClick runs onGameClick, so the click-blocking check and click point 79 apply just
        // as for a real tap.
        gameButton.performClick()
    }

    /**
     * 记录并按指定礼物打开礼物面板。
     */
    fun showGiftBoxDialogFor(giftId: Int?) {
        pendingGiftId = giftId
        showGiftBoxDialog(giftId)
    }

}
