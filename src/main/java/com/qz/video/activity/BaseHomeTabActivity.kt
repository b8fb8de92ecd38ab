/*
 * Provides the abstract home screen: a bottom tab bar over a non-swipeable ViewPager2 whose
 * fragments a subclass supplies in initDependencies, with taps, route intents and bus events all
 * ending in selectTab. It also acts as a hub for app-wide traffic. It consumes message-center
 * channels for gift configuration and system notices, and IM messages whose solo-call signalling
 * it relays to EventBus and LiveDataBusX. It drives the version red dot, sign-in rewards, unread
 * badges and the 1-to-1 wait state. onCreate must call initDependencies before initTabPager, and
 * initData before createObserver. EventBus, the IM receiver and a forever observer are registered
 * during creation and released in onDestroy.
 */
package com.qz.video.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.lorvedor.module.immodule.model.IMModel
import com.lorvedor.module.livestudio.bean.gift_model_extension.GiftConfigChangeBean
import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.manager.GiftListManager
import com.lorvedor.module.livestudio.model.SignViewModel
import com.lorvedor.module.livestudio.model.VideoVidViewModel
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnknownMessageType
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.callback.IResponseFailListener
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.common.util.DensityUtils
import com.brivatix.common.util.JsonUtil
import com.brivatix.resources.ResourcesUtils
import com.gartelor.tree.databinding.ActivityHomeBinding
import com.talteren.bridge.activity.TeenagerListActivity
import com.talteren.bridge.adapter.ViewPager2Adapter
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.TeenagerShowDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.GeneralViewModel
import com.talteren.bridge.model.ServiceCurrentTimeVModel
import com.talteren.bridge.model.TeenagerVModel
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.BehaviorTracker
import com.talteren.network.AppConfig
import com.talteren.network.bean.AutoSignEntity
import com.talteren.network.bean.GiftLimitConfig
import com.talteren.network.bean.PlatformMessage
import com.talteren.network.bean.SuperTakePermessionBean
import com.talteren.network.bean.SuperTalk
import com.talteren.network.bean.SystemNoticeBean
import com.talteren.network.bean.UpdateInfoEntity
import com.talteren.network.model.MainTabModel
import com.talteren.network.model.SuperTakeModel
import com.talteren.network.response.UserInfoEntity
import com.github.mzule.activityrouter.router.Routers
import com.google.gson.reflect.TypeToken
import com.symetec.scattered.vmodel.LivingThemeIntent
import com.symetec.scattered.vmodel.LivingThemeViewModel
import com.qz.video.activity_new.BaseSplashActivity
import com.qz.video.activity_new.event.HomeRefreshEvent
import com.qz.video.app.ExtraUtils
import com.qz.video.app.YZBApplication
import com.qz.video.badger.BadgerHelper
import com.qz.video.base.BaseActivity
import com.qz.video.bean.chat.IMReceiveEntity
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.bean.eventbus.RefreshMainPageFragmentEvent
import com.qz.video.dialog.AppUpdateNoticeDialog
import com.qz.video.dialog.BackHomeAwardDialog
import com.qz.video.dialog.DialogSignedGetReward
import com.qz.video.dialog.SmsMessageBackHomeDialog
import com.qz.video.dialog.SystemNoticeDialog
import com.qz.video.fragment.version_new.EntertainmentFragment
import com.qz.video.fragment.version_new.FindsFragment
import com.qz.video.fragment.version_new.MainFriendFragment
import com.qz.video.fragment.version_new.MainPageFragment
import com.qz.video.home.HomePageViewModel
import com.qz.video.home.presenter.view.HomeTabPresenterView
import com.qz.video.im.RefreshUnreadEvent
import com.qz.video.im.UnreadCountEvent
import com.qz.video.live.solo.SoloHeartbeatManager
import com.qz.video.livedata.viewmodel.MessageCenterModel
import com.qz.video.livedata.viewmodel.system.SystemNoticeViewModel
import com.qz.video.push.PushNoticeDelegate
import com.qz.video.push.PushStatus
import com.qz.video.utils.ActivityTracker
import com.qz.video.utils.BuildChannelFlags
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.LogUtils
import com.qz.video.utils.MediaPathUtils
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.StatisticsUtils
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import com.obtavo.app_base.lifecycle.ActivityStack
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.net.jetpack.LoginFailureEvent
import com.obtavo.domainlayer_public_related.model.RechargeFirstIntent
import com.obtavo.domainlayer_public_related.model.RechargeFirstViewModel
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedIntent
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.obtavo.domainlayer_public_related.model.UserStaticInfoIntent
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import lib.gift.status.store.GiftStatusStore
import lib.video.base.cache.AppCache
import app.lib.common.callback.DialogClickListener
import app.lib.common.callback.SoloCallListener as SomeoneWantSoloListener
import app.lotus.api.LotusApi
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import qjly.msgservice.MessageCenterUtils
import zeus.PublishEvent
import zeus.Subscription
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets

/**
 * onResponse and onFailResponse are left empty. The activity registers itself with the network
 * client in initData.
 */
abstract class BaseHomeTabActivity : BaseActivity(), HomeTabPresenterView, IResponseFailListener {
    companion object {
        /**
         * This flag is shared by every instance through the companion. onResume reads it once,
         * refreshes the unread count, and clears it, so one setNeedReload(true) causes exactly one
         * refresh.
         */
        private var isReload: Boolean = false

        fun setNeedReload(reload: Boolean) {
            isReload = reload
        }
    }

    /**
     * The binding is inflated on first access. Every view touched by this class, including the
     * bottom bar llBottom and the pager, is reached through it.
     */
    val mBinding: ActivityHomeBinding by lazy {
        ActivityHomeBinding.inflate(layoutInflater)
    }

    /**
     * Each model is scoped to this activity and built only on first use. A model such as
     * mSuperTakeModel is therefore not created until a notice or onResume needs it.
     */
    private val mIMModel by lazy {
        ViewModelProvider(this).get(IMModel::class.java)
    }

    private val mMessageCenterModel by lazy {
        ViewModelProvider(this).get(MessageCenterModel::class.java)
    }

    private val mTeenagerVModel by lazy {
        ViewModelProvider(this).get(TeenagerVModel::class.java)
    }

    private val mUserModel by lazy {
        ViewModelProvider(this).get(UserModel::class.java)
    }

    private val mSignViewModel by lazy {
        ViewModelProvider(this).get(SignViewModel::class.java)
    }

    private val mMainTabModel by lazy {
        ViewModelProvider(this).get(MainTabModel::class.java)
    }

    private val mSuperTakeModel: SuperTakeModel by lazy {
        ViewModelProvider(this).get(SuperTakeModel::class.java)
    }

    private val mSendGiftRelatedViewModel by lazy {
        ViewModelProvider(this).get(SendGiftRelatedViewModel::class.java)
    }

    private val mRechargeFirstViewModel: RechargeFirstViewModel by lazy {
        ViewModelProvider(this).get(RechargeFirstViewModel::class.java)
    }

    private val mGeneralViewModel by lazy {
        ViewModelProvider(this).get(GeneralViewModel::class.java)
    }

    private val mViewModelSystemNotice by lazy {
        ViewModelProvider(this).get(SystemNoticeViewModel::class.java)
    }

    /**
     * homePageViewModel uses the same activity scope. initData attaches this activity to it as the
     * presenter view.
     */
    private val homePageViewModel: HomePageViewModel by viewModels()

    /**
     * A subclass fills this list in initDependencies. Positions are ViewPager2 page indexes, which
     * can differ from bottom-tab indexes (see selectTab).
     */
    protected val fragments = arrayListOf<Fragment>()

    private lateinit var mContext: Context
    private var prefs: AppCache? = null
    /**
     * A value of -1 means no tab has been chosen yet. onBottomTabClick always selects in that
     * state, so the programmatic first click in initTabPager goes through whatever the guide flag
     * holds.
     */
    private var currentTab: Int = -1
    /**
     * One listener is shared by every bottom-tab child. initTabPager also calls it directly to
     * open the default tab.
     */
    private val tabClickListener = View.OnClickListener { v ->
        onBottomTabClick(v)
    }

    /**
     * The tab index is the clicked view's position among llBottom's children. Re-tapping the
     * current tab 1 posts a refresh event, and re-tapping tab 2 sends a scroll broadcast. The
     * first tap on tab 1 makes FindsFragment load its first page once. Selection then happens only
     * while currentTab is -1 or "key_has_show_guide" reads true (true when absent). Example:
     * currentTab 0 with the stored flag false means the tap is ignored.
     */
    private fun onBottomTabClick(v: View) {
        val index = mBinding.llBottom.indexOfChild(v)
        if (currentTab == index) {
            // 若当前为该tab，滚动至顶部
            if (index == 1) {
                EventBus.getDefault()
                    .post(RefreshMainPageFragmentEvent())
            }
            if (index == 2) {
                sendBroadcast(Intent("extra_scroll_first"))
            }
        }
        // The size check keeps fragments[1] from throwing when a subclass supplies a single page.
        if (index == 1 && firstFindsLoad) {
            firstFindsLoad = false
            fragments.let {
                if (it.size > 1) it[1].let { finds ->
                    if (finds is FindsFragment) {
                        finds.loadFirstPage()
                    }
                }
            }
        }
        // 引导显示时无法切换Tab
        val isShowGuide = AppCache.getInstance(mContext).getBoolean("key_has_show_guide", true)
        if (currentTab == -1 || isShowGuide) {
            selectTab(index)
        }
    }

    /**
     * This flag is cleared only by a tap on tab 1. Reaching tab 1 through onShowFindPage or
     * routing does not trigger loadFirstPage.
     */
    private var firstFindsLoad = true

    /**
     * The field starts from the stored configuration. A type-4 message on the gift channel
     * replaces it.
     */
    private var giftLimitConfig: GiftLimitConfig? = AppConfig.getGiftLimitConfig()

    /**
     * The order of steps matters. mContext is read during the tab click fired inside initTabPager.
     * Fragments must exist before the pager is built. prefs is set in initData before
     * observePasswordState dereferences it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This assignment must precede initTabPager, because the lateinit mContext is read by
        // onBottomTabClick on the default tab click and would throw if unset.
        mContext = this
        initDependencies()
        initTabPager()
        initData()
        createObserver()

        ServiceCurrentTimeVModel.getInstance().syncServerTime()

        // 检查版本
        checkAppVersion()
        observeRedDotChannel()
        mSignViewModel.loadSignStatus()//签到状态

        // 监听登录失效事件
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(this, LoginFailureEvent::class.java.name, Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false) { _: LoginFailureEvent ->
                onInvalidSession()
            }
        // The ornament string carries no data used here. Any post simply re-requests the latest
        // static user info.
        LiveDataBusX.get().with("changeOrnament", String::class.java)
            .observe(this) { s ->
                onOrnamentChanged(s)
            }
        UserStaticInfoRelatedViewModel.getInstance().dispatch(UserStaticInfoIntent.GetLatestInfoOnCreate)
        mRechargeFirstViewModel.dispatch(RechargeFirstIntent.ResetDialogTimes)
        // A new LivingThemeViewModel is constructed on the spot and used only to dispatch the
        // theme load.
        LivingThemeViewModel().dispatch(LivingThemeIntent.LoadLivingTheme)
    }

    /**
     * A subclass must populate fragments here. If the list stays empty, initTabPager skips pager
     * setup, tab clicks, the default tab, the general config load and both message-center
     * registrations.
     */
    abstract fun initDependencies()

    /**
     * Swiping is disabled so that pages change only through selectTab. offscreenPageLimit equal to
     * the page count keeps every fragment alive after first creation.
     */
    fun initTabPager() {
        if (fragments.isEmpty()) {
            return
        }
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = ViewPager2Adapter(
            supportFragmentManager,
            lifecycle,
            fragments
        )
        mBinding.viewPager.offscreenPageLimit = fragments.size
        bindTabClicks()
        // This simulates a tap on the default tab. Because currentTab is still -1, the tap always
        // selects that tab.
        tabClickListener.onClick(mBinding.llBottom.getChildAt(getDefaultTabIndex()))
        mGeneralViewModel.loadGeneralConfig()
        registerSystemSuperTake()
        registerGiftLimitChannel()
    }

    /**
     * This checks the pager's page index rather than the bottom-tab index.
     */
    fun isFirstTabSelected(): Boolean {
        return mBinding.viewPager.currentItem == 0
    }

    /**
     * The method tries MainFriendFragment first, then MainPageFragment. Any other current page
     * type yields false.
     */
    fun isCurrentFragmentAtTop(): Boolean {
        return (fragments[mBinding.viewPager.currentItem] as? MainFriendFragment)?.isAtTop() ?: (fragments[mBinding.viewPager.currentItem] as? MainPageFragment)?.isAtTop() ?: false
    }

    open fun getDefaultTabIndex(): Int {
        return 0
    }

    /**
     * This runs once from the idle handler set in initData. Settings are fetched on the io
     * scheduler and delivered on the main thread to SettingsObserver.
     */
    private fun loadInitialData() {
        ResourcesUtils.preloadResources()
        LotusApi.fetchSettings()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SettingsObserver())
        mViewModelSystemNotice.checkNotices()
        refreshUnreadMessageCount()
    }

    private fun refreshUnreadMessageCount() {
        LogUtils.info("refreshUnreadMessageCount", "refreshUnreadMessageCount")
        mMessageCenterModel.refreshUnreadCount()
    }

    /**
     * The red-dot icon follows every post to "show_red_cicle", which checkAppVersion emits. Any
     * exception during registration is only printed.
     */
    private fun observeRedDotChannel() {
        try {
            LiveDataBusX.get().with("show_red_cicle", Boolean::class.java)
            LiveDataBusX.get().with("show_red_cicle", Boolean::class.java)
                .observe(this) {
                    if (it) {
                        DensityUtils.setVisible(mBinding.ivVersionUpdataShow, true)
                    } else {
                        DensityUtils.setVisible(mBinding.ivVersionUpdataShow, false)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 注册礼物数据变化通道 */
    private fun registerGiftLimitChannel() {
        // Each message's bytes are decoded as UTF-8 and parsed as a SystemNoticeBean. Its data
        // string is then parsed as a JSON object. A missing "type" key yields 0, and nothing
        // happens for types other than 4 and 5.
        MessageCenterUtils.registerWorker(this, AppConfig.getGiftPublishChannel()) {
            val msgBody = it.mPublishEvent?.data?.let { bytes -> String(bytes, Charsets.UTF_8) }
            if (msgBody.isNullOrEmpty()) {
                return@registerWorker
            }
            val realBody = JsonUtil.fromJson(msgBody, SystemNoticeBean::class.java)
            // If the bean or its data is null, "{}" is parsed, giving type 0 and no action.
            val dataJson = realBody?.data ?: "{}"

            val systemBody = JSON.parseObject(dataJson)
            val type = if (systemBody.containsKey("type")) {
                systemBody.getIntValue("type")
            } else {
                0
            }
            if (type == 4) {//更新的是系统礼物配置
                val modelStr = if (systemBody.containsKey("model")) {
                    systemBody.getJSONObject("model").toJSONString()
                } else {
                    "{}"
                }
                // A null parse result leaves both the field and GiftListManager unchanged.
                val giftLimitConfig = JsonUtil.fromJson(modelStr, GiftLimitConfig::class.java)
                if (giftLimitConfig != null) {
                    this.giftLimitConfig = giftLimitConfig
                    GiftListManager.updateGiftLimitConfig(giftLimitConfig)
                }
            } else if (type == 5) {//更新的是礼物的名称和缩略图
                val modelStr = if (systemBody.containsKey("model")) {
                    systemBody.getJSONArray("model").toJSONString()
                } else {
                    "[]"
                }
                // A missing "model" key becomes "[]". An empty or null list returns before
                // anything is applied.
                val sendGiftBeans = JsonUtil.fromJsonType(modelStr,
                    object : TypeToken<ArrayList<GiftConfigChangeBean>>() {}.type) as ArrayList<GiftConfigChangeBean>?
                if (sendGiftBeans.isNullOrEmpty()) {
                    return@registerWorker
                }
                GiftListManager.applyGiftChanges(sendGiftBeans)
            }
        }
    }

    /**
     * Each message on the fixed "system_notice_enjoy" channel is forwarded to mSuperCallback with
     * its subscription and event.
     */
    private fun registerSystemSuperTake() {
        MessageCenterUtils.registerWorker(this, "system_notice_enjoy") {
            mSuperCallback(it.mSubscription, it.mPublishEvent)
        }
    }

    /** 特说回调 */
    private val mSuperCallback = { subscription: Subscription?, publishEvent: PublishEvent? ->
        try {
            //收到特说消息时更新能否设置特说的状态
            isCanPublish()
            // Every notice first re-checks publish permission. The payload is then decoded as
            // UTF-8, a null data string falls back to "{}", and the lambda returns Unit whether
            // parsing succeeds or lands in the catch.
            val dataStr = publishEvent?.data?.let { String(it, Charsets.UTF_8) }
            val noticeBean = JsonUtil.fromJson(dataStr, SystemNoticeBean::class.java)
            val modelJsonStr = noticeBean?.data ?: "{}"
            val data = JSON.parseObject(modelJsonStr)
            // A missing "model" key yields an empty string, which is handed to JsonUtil for
            // whichever branch matches.
            val modelObjJson = if (data.containsKey("model")) {
                data.getJSONObject("model").toJSONString()
            } else {
                ""
            }
            // getInteger returns null when "type" is absent, so no branch runs.
            when (data.getInteger("type")) {
                2 -> {
                    //枚举类型为2，说明为特说消息
                    val superTalk = JsonUtil.fromJson(modelObjJson, SuperTalk::class.java)
                    // The notice is shown only when the content is non-empty and the name equals
                    // the current session user name. It then goes both to a notification and to
                    // the "super_talk_notice" channel.
                    if (superTalk != null && superTalk.content?.isNotEmpty() == true && superTalk.name == UserSession.getName()) {
                        superTalk.content?.let {
                            PushNoticeDelegate(this@BaseHomeTabActivity).showNotice(it)
                            LiveDataBusX.get().with("super_talk_notice",
                                String::class.java)
                                .postValue(it)
                        }
                    }
                }
                1 ->{
                    //枚举类型为1，说明为平台消息，平台消息推送到最上层，覆盖式的提示
                    val platformMessage = JsonUtil.fromJson(modelObjJson,
                        PlatformMessage::class.java)
                    (ActivityStack.getInstance().getTopActivity() as? FragmentActivity)?.run {
                        if (platformMessage != null) {
                            SystemNoticeDialog.show(supportFragmentManager, platformMessage, SystemNoticeDialog.NoticeType.PLATFORM_MESSAGE) { }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Unit
    }

    /** 绑定tab点击事件 */
    private fun bindTabClicks() {
        // Every bottom-bar child is cast to ViewGroup, so a plain View child would throw
        // ClassCastException.
        for (childCount in 0 until mBinding.llBottom.childCount) {
            (mBinding.llBottom.getChildAt(childCount) as ViewGroup).setOnClickListener(
                tabClickListener
            )
        }
    }

    /**
     * Setting isSelected on the view and all of its descendants lets selector resources on both
     * the icon and the label switch together.
     */
    private fun setTabSelectedRecursive(it: View, selected: Boolean) {
        it.isSelected = selected
        if (it is ViewGroup) {
            for (childCount in 0 until it.childCount) {
                val childView = it.getChildAt(childCount)
                setTabSelectedRecursive(childView, selected)
            }
        }
    }

    /**
     * This registers with EventBus, the network client and the IM receiver manager. onDestroy
     * unregisters EventBus and the IM receiver.
     */
    fun initData() {
        prefs = AppCache.getInstance(this)
        EventBus.getDefault().register(this)
        EVBaseNetworkClient.getInstance().addCallback(this)
        if (YZBApplication.getInstance().isForeground) {
            // isForeground is the flag that onPrepareSoloStart sets and onPrepareSoloCancel
            // clears. The cancel-wait button therefore reappears when a wait is already running at
            // creation.
            mBinding.ivCancelWait.setVisibility(View.VISIBLE)
        }
        // Tapping asks for confirmation first. Only onConfirm cancels the ready status.
        mBinding.ivCancelWait.setOnClickListener { view ->
            DialogUtils.showDoubleClickDialog(
                this@BaseHomeTabActivity,
                getString(R.string.are_you_cancel_ready_status),
                false,
                object : DialogClickListener {
                    override fun onConfirm() {
                        homePageViewModel.cancelReadyStatus()
                    }
                })
        }

        val intent = getIntent()
        // This runs after initTabPager, so a route's selectTab overrides the default tab already
        // chosen.
        handleRouteIntent(intent)
        // Registration lets the annotated onEVIMMessageReceiver and onUnknownChatMessage methods
        // receive IM traffic.
        EVIMClient.getInstance().getReceiverManager().register(this)
        mMainTabModel.loadTabConfig()
        mUserModel.loadUserInit(null)
        observePasswordState()
        // 核心模块lazyload
        Looper.myQueue().addIdleHandler {
            loadInitialData()
            false
        }

        // The view is attached before loadHomeConfig so that results can be delivered to this
        // activity.
        homePageViewModel.attachView(this)
        homePageViewModel.loadHomeConfig()

        // The pending flag is cleared before the URL is read, so a URL left by the splash screen
        // opens in WebViewActivity only once.
        if (BaseSplashActivity.hasPendingUrl()) {
            BaseSplashActivity.setHasPendingUrl(false)
            val uriKeyW = BaseSplashActivity.getPendingUrl()
            if (uriKeyW != null) {
                val intent: Intent = Intent(
                    applicationContext, WebViewActivity::class.java
                )
                intent.putExtra("extra_key_type", 16)
                intent.putExtra("extra_title", " ")
                intent.putExtra("extra_key_url", uriKeyW)
                startActivity(intent)
            }
        }
        //判断语聊房权限状态
        AutoService.loadVoiceRoomModuleService()?.checkVoiceRoomPermission(this) { isOpen ->
            LiveDataBusX.get().channel("checkVoiceRoomPermission").postValue(isOpen)
        }
    }

    /**
     * Only one call dialog exists at a time, and a call arriving while one is showing is dropped.
     * The dialog is attached to the tracked current activity when it exists and is not finishing;
     * otherwise this activity is used.
     */
    override fun onUserCall(
        userCall: IMReceiveEntity.UserCall,
        listener: SomeoneWantSoloListener
    ) {
        if (currentDialog != null && currentDialog?.isShowing == true) {
            return
        }
        val currentActivity = ActivityTracker.getInstance().currentActivity
        currentDialog = if (currentActivity != null && !currentActivity.isFinishing) {
            DialogUtils.showSomeoneWantSoloDialog(currentActivity, userCall, listener)
        } else {
            // currentActivity为null 使用homeTab兜底
            DialogUtils.showSomeoneWantSoloDialog(this@BaseHomeTabActivity, userCall, listener)
        }
        currentDialog?.show()
    }

    /**
     * The onUserCall guard reads this field, and onCancelDialogChanged dismisses it.
     */
    private var currentDialog: Dialog? = null

    override fun onResponse(baseResponse: BaseResponse<*>) {

    }

    override fun onFailResponse(failResponse: FailResponse<*>) {

    }

    /**
     * 检查版本更新
     */
    fun checkAppVersion() {
        // When an update exists, the red dot is hidden if the stored "key_version_update_value"
        // equals the offered version and shown otherwise. No update or a failure hides it.
        // onOtherError leaves the dot as it was. Example: stored value equal to the offered
        // version means the dot is hidden.
        LotusApi.checkUpdate("5266")
            .subscribe(object : ResponseObserver<UpdateInfoEntity, Any?>() {
                override fun onSuccess(dataBean: UpdateInfoEntity) {
                    if (dataBean.update) {
                        if (SPUtils.getString("key_version_update_value") == dataBean.updateVersion) {
                            DensityUtils.setVisible(mBinding.ivVersionUpdataShow, false)
                            LiveDataBusX.get().with("show_red_cicle",
                                Boolean::class.java)
                                .postValue(false)
                        } else {
                            DensityUtils.setVisible(mBinding.ivVersionUpdataShow, true)
                            LiveDataBusX.get().with("show_red_cicle",
                                Boolean::class.java)
                                .postValue(true)
                        }
                    } else {
                        LiveDataBusX.get().with("show_red_cicle", Boolean::class.java)
                            .postValue(false)
                        DensityUtils.setVisible(mBinding.ivVersionUpdataShow, false)
                    }
                }

                override fun onOtherError(e: Throwable) {}
                override fun onFail(failResponse: FailResponse<Any?>) {
                    LiveDataBusX.get().with("show_red_cicle", Boolean::class.java)
                        .postValue(false)
                }
            })
    }

    /**
     * Like the other start methods, this acts only once user info is loaded; otherwise it shows a
     * "loading" toast.
     */
    fun startRadioLive() {
        if (YZBApplication.getUserInfo() != null) {
            homePageViewModel.checkAndStartLive(this, false, homePageViewModel.typeRadioLive)
        } else {
            ToastUtils2.show(mContext, R.string.data_loading_and_waiting)
        }
    }

    fun startGameLive() {
        if (YZBApplication.getUserInfo() != null) {
            homePageViewModel.checkAndStartLive(this, false, homePageViewModel.typeGameLive)
        } else {
            ToastUtils2.show(mContext, R.string.data_loading_and_waiting)
        }
    }

    fun startVoiceRoom() {
        if (YZBApplication.getUserInfo() != null) {
            homePageViewModel.checkAndStartLive(this, false, homePageViewModel.typeVoiceRoom)
        } else {
            ToastUtils2.show(mContext, R.string.data_loading_and_waiting)
        }
    }

    /**
     * Users with real-name authentication start directly through startLive. Everyone else goes
     * through checkAndStartLive.
     */
    fun startVideoLive() {
        if (AppLocalConfig.getUserInfo() != null) {
            val entity: UserInfoEntity = AppLocalConfig.getUserInfo()!!
            if (entity.realNameAuth) {
                homePageViewModel.startLive(this, homePageViewModel.typeVideoLive)
            } else {
                homePageViewModel.checkAndStartLive(this, false, homePageViewModel.typeVideoLive)
            }
        } else {
            ToastUtils2.show(this, R.string.data_loading_and_waiting)
        }
    }

    /**
     * This refuses to start while isForeground is already set, meaning a wait is in progress.
     */
    fun prepareSolo() {
        if (YZBApplication.getInstance().isForeground) {
            ToastUtils2.show(this, R.string.cant_prepare_solo_again)
            return
        }
        if (AppLocalConfig.getUserInfo() != null) {
            val entity: UserInfoEntity = AppLocalConfig.getUserInfo()!!
            if (entity.realNameAuth) {
                homePageViewModel.prepareSolo(this)
            } else {
                homePageViewModel.checkAndStartLive(this, false, homePageViewModel.typeSolo)
            }
        } else {
            ToastUtils2.show(this, R.string.data_loading_and_waiting)
        }
    }

    fun startAudioLive() {
        if (AppLocalConfig.getUserInfo() != null) {
            val entity: UserInfoEntity = AppLocalConfig.getUserInfo()!!
            if (entity.realNameAuth) {
                homePageViewModel.startLive(this, homePageViewModel.typeAudioLive)
            } else {
                homePageViewModel.checkAndStartLive(this, false, homePageViewModel.typeAudioLive)
            }
        } else {
            ToastUtils2.show(this, R.string.data_loading_and_waiting)
        }
    }

    // The publish menus of the home pages (EntertainmentFragment, BaseMainFragment) call these
    // names: 0 video live, 3 super talk, 4 game live, 5 1-to-1 wait, 6 voice room, 7 radio live.
    fun startLive() = startVideoLive()
    /**
     * The target is named by string, so startActivity throws ActivityNotFoundException if no
     * activity with that class name is declared.
     */
    fun publishSuperTake() = startActivity(Intent().setClassName(this, "com.qz.video.activity_new.activity.SuperTalkDetailActivity"))
    fun openPublishVideo() = startGameLive()
    fun openPublishVoice() = prepareSolo()
    fun openPublishPhoto() = startVoiceRoom()
    fun openPublishArticle() = startRadioLive()
    /**
     * The request* names forward to the alias above them, so each resolves in two steps. Example:
     * requestStudioEntry calls openPublishVideo, which calls startGameLive.
     */
    fun requestOpenActionG() = startLive()
    fun requestStartSoloAction() = publishSuperTake()
    fun requestStudioEntry() = openPublishVideo()
    fun requestSoloEntry() = openPublishVoice()
    fun requestRoomEntry() = openPublishPhoto()
    fun requestOpenActionF() = openPublishArticle()

    /**
     * The interval and solo id go into the solo preferences that onPrepareSoloCancel later clears.
     * The same heartBtInt value then starts the heartbeat.
     */
    private fun onPrepareSoloStart(response: MlStartResponse) {
        homePageViewModel.getSoloPrefs().putInt("heart_beat_interval", response.heartBtInt)
        homePageViewModel.getSoloPrefs().putString("key_solo_id", response.mlId.toString())
        YZBApplication.getInstance().isForeground = true
        SoloHeartbeatManager.getInstance().start(response.heartBtInt)
    }

    /**
     * The observer is held in a field because it is registered with observeForever. onDestroy must
     * remove this same instance.
     */
    private val prepareCancelObserver = Observer<Boolean> { onPrepareSoloCancel(it) }

    /**
     * Only false triggers teardown, and true is ignored. onDestroy also calls this with false to
     * stop a wait still running.
     */
    private fun onPrepareSoloCancel(isCancel: Boolean) {
        if (!isCancel) {
            YZBApplication.getInstance().isForeground = false
            homePageViewModel.getSoloPrefs().remove("key_solo_id")
            SoloHeartbeatManager.getInstance().stop()
        }
    }

    /**
     * Tab 1 maps to page 1 in both branches of selectTab, so currentItem here is the Finds page
     * whenever it exists.
     */
    private fun onShowFindPage(isShow: Boolean) {
        selectTab(1)
        (fragments[mBinding.viewPager.currentItem] as? FindsFragment)?.showFindPage(isShow)
    }

    private fun onGuestLoginChanged() {
        mMainTabModel.loadTabConfig()
    }

    /**
     * INVISIBLE keeps the badge's layout space when the count is 0. Counts above 99 show "...":
     * 120 displays "...", while 5 displays "5". The count is then re-posted on the flow bus with
     * no delay.
     */
    @SuppressLint("SetTextI18n")
    private fun onUnreadCountChanged(count: Int) {
        mBinding.ivTabMessageUnread.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        if (count > 99) {
            mBinding.ivTabMessageUnread.text = "..."
        } else {
            mBinding.ivTabMessageUnread.text = count.toString()
        }
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(UnreadCountEvent::class.java.name, UnreadCountEvent(count), 0L)
    }

    /**
     * A positive score shows the hint banner. The seven-day reward dialog also needs the local
     * flag allowing it.
     */
    private fun onAutoSignResult(signEntity: AutoSignEntity) {
        if (signEntity.score > 0) {
            mBinding.layoutAutoSignSuccess.showRewardHint(signEntity.score)
        }
        if (signEntity.sevenDay && AppLocalConfig.shouldShowAutoSignRewardDialog()) {
            DialogSignedGetReward.show()
        }
    }

    private fun onCancelWaitChanged(isWaiting: Boolean) {
        if (isWaiting) {
            mBinding.ivCancelWait.visibility = View.VISIBLE
        } else {
            mBinding.ivCancelWait.visibility = View.GONE
        }
    }

    /**
     * A true value arrives on "cancel_dialog" when an IM user_cancel is received. The pending call
     * dialog is dismissed before the view model is told.
     */
    private fun onCancelDialogChanged(isCancel: Boolean) {
        if (isCancel) {
            currentDialog?.dismiss()
            homePageViewModel.onSoloCanceled()
        }
    }

    private fun onAnchorFinishSolo() {
        homePageViewModel.cancelReadyStatus()
    }

    private fun onPlatformMessage(message: PlatformMessage) {
        SystemNoticeDialog.show(supportFragmentManager, message, SystemNoticeDialog.NoticeType.PLATFORM_MESSAGE) { }
    }

    /**
     * Closing the update dialog leads into auto sign-in, just as the SMS dialog below leads into
     * the back-home award.
     */
    private fun onUpdateInfo(updateInfoEntity: UpdateInfoEntity) {
        AppUpdateNoticeDialog.show(supportFragmentManager, updateInfoEntity) {
            mSignViewModel.autoSign()
        }
    }

    private fun onSmsMessageList(message: List<*>) {
        SmsMessageBackHomeDialog.show(supportFragmentManager, message) {
            executeDialogShowPriorityLogic()
        }
    }

    /**
     * Re-login is attempted at most once per activity instance, and only when the app module
     * service is present. The login-failure event observed in onCreate also lands here.
     */
    override fun onInvalidSession() {
        LogUtils.debug("onInvalidSession", "onInvalidSession")
        if (AutoService.loadAppModuleService() != null && !reLoginDone) {
            AppLocalConfig.setFirstLogin(true)
            reLoginDone = true
            AutoService.loadAppModuleService()!!.reLogin()
        }
    }

    /**
     * This flag is never reset in this class, so it stays true for the rest of this instance's
     * life once set.
     */
    private var reLoginDone = false


    /**
     * Every observer here is lifecycle-bound except "prepare_to_home_cancel_ml", which uses
     * observeForever and is removed in onDestroy.
     */
    fun createObserver() {
        LiveDataBusX.get().with("cancel_dialog", Boolean::class.java)
            .observe(this) { isCancel ->
                onCancelDialogChanged(isCancel)
            }
        LiveDataBusX.get().with("MSG_ANCHOR_FINISH_SOLO", Any::class.java)
            .observe(this) {
                onAnchorFinishSolo()
            }
        mViewModelSystemNotice.platformMessage().observe(this) {
            onPlatformMessage(it)
        }
        mViewModelSystemNotice.updateInfo().observe(this) {
            onUpdateInfo(it)
        }
        mSignViewModel.backHomeMessages().observe(this) {
            onSmsMessageList(it)
        }
        // Only the string "action_tab_main_page_hot" has an effect; any other value is ignored.
        LiveDataBusX.get().with("action_change_table", String::class.java)
            .observe(this) { s: String? ->
                if (s == "action_tab_main_page_hot") {//选定首页，且为直播tab
                    selectTab(0)
                    EventBus.getDefault().post(EventBusMessage(32))
                }
            }
        LiveDataBusX.get()
            .with("prepare_to_home_start_ml", MlStartResponse::class.java)
            .observe(this) {
                onPrepareSoloStart(it)
            }
        LiveDataBusX.get()
            .with("prepare_to_home_cancel_ml", Boolean::class.java)
            .observeForever(prepareCancelObserver)
        LiveDataBusX.get().with("key_show_find_page", Boolean::class.java).observe(this) {
            onShowFindPage(it)
        }
        LiveDataBusX.get().with("USER_CHANGE_GUEST_LOGIN", Any::class.java).observe(this) {
            onGuestLoginChanged()
        }
        mMessageCenterModel.unreadCount().observe(this) {
            onUnreadCountChanged(it)
        }
        mSignViewModel.autoSignResult().observe(this) {
            onAutoSignResult(it)
        }
        homePageViewModel.cancelWaitVisible().observe(this) {
            onCancelWaitChanged(it)
        }
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(this, HomeRefreshEvent::class.java.name, Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false) { it: HomeRefreshEvent ->
                if (it.isSelectHome()) {
                    // The refresh applies only if page 0 is an EntertainmentFragment. Notices are
                    // refreshed on every HomeRefreshEvent either way.
                    selectTab(0)
                    (fragments[mBinding.viewPager.currentItem] as? EntertainmentFragment)?.refreshPage()
                }
                mViewModelSystemNotice.refreshNotices()
            }
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(this, RefreshUnreadEvent::class.java.name, Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false) { _: RefreshUnreadEvent ->
                refreshUnreadMessageCount()
            }
    }

    /**
     * The server check runs only while "user_show_set_password" is true, defaulting to true. Each
     * result stores the state and its inverse: a result of true sets user_set_password to true and
     * user_show_set_password to false, so later launches skip the check.
     */
    private fun observePasswordState() {
        if (prefs!!.getBoolean("user_show_set_password", true)) {
            mMainTabModel.checkSetPassword(this)
        }
        mMainTabModel.setPasswordState().observe(this) {
            prefs!!.putBoolean("user_set_password", it)
            prefs!!.putBoolean("user_show_set_password", !it)
        }
    }

    /**
     * This runs on every onResume and on every super-talk notice. Each permission result is posted
     * to "super_permistion".
     */
    private fun isCanPublish() {
        mSuperTakeModel.checkPermission {
            LiveDataBusX.get().with("super_permistion", SuperTakePermessionBean::class.java)
                .postValue(it)
        }
    }


    @EVIMMessageReceiver(
        monitorFilter = [
            MessageType.UNKNOWN,
            MessageType.TEXT,
            MessageType.SEEK_TEXT,
            MessageType.IMAGE,
            MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT,
            MessageType.VIDEO,
            MessageType.GIFT,
            MessageType.LIVE,
            MessageType.TRANSFER,
            MessageType.HOOK_UP,
            MessageType.VOICE_ROOM]
    )
    /**
     * Every message type in the filter only triggers an unread count refresh; the entity is not
     * read.
     */
    fun onEVIMMessageReceiver(entity: EVIMMessageEntity) {
        LogUtils.debug("HomeTabActivity", "onEVIMMessageReceiver(\$evIMMessageEntity)")
        refreshUnreadMessageCount()
    }

    @EVIMUnknownMessageType
    fun onUnknownChatMessage(body: String) {
        // The count is refreshed before parsing, so even a body that fails to parse still updates
        // the badge.
        refreshUnreadMessageCount()
        val receiveEntity = MediaPathUtils.fromJson(body, IMReceiveEntity::class.java) ?: return
        // Within the "solo" module the fields are checked in a fixed order, and only the first
        // non-null one is handled.
        if (TextUtils.equals("solo", receiveEntity.module)) {
            if (receiveEntity.user_call != null) {// 有人呼我
                // When the app is visible, the call is broadcast on both buses. Otherwise it is
                // handed to the view model.
                if (YZBApplication.getInstance().isVisible) {
                    EventBusMessage(13).run {
                        setObject(receiveEntity.user_call)
                        EventBus.getDefault().post(this)
                    }
                    LiveDataBusX.get().with("msg_solo_anchor_accept_for_live", String::class.java)
                        .postValue(MediaPathUtils.toJson(receiveEntity.user_call))
                } else {
                    homePageViewModel.handleUserCall(receiveEntity.user_call!!)
                }
            } else if (receiveEntity.anchor_accept != null) {// 主播接受视频
                EventBusMessage(12).run {
                    setObject(receiveEntity.anchor_accept)
                    EventBus.getDefault().post(this)
                }
                LiveDataBusX.get().with("msg_solo_anchor_accept", String::class.java)
                    .postValue(MediaPathUtils.toJson(receiveEntity.anchor_accept))
            } else if (receiveEntity.user_cancel != null) {// 用户取消通话
                // This post is what onCancelDialogChanged observes to dismiss the call dialog.
                LiveDataBusX.get().with("cancel_dialog", Boolean::class.java).postValue(true)
            } else if (receiveEntity.anchor_refuse != null) {// 主播拒接视频
                EventBusMessage(19).run {
                    setObject(receiveEntity.anchor_refuse)
                    EventBus.getDefault().post(this)
                }
                LiveDataBusX.get().with("msg_solo_anchor_refuse", Any::class.java)
                    .postValue(Any())
            } else if (receiveEntity.anchor_cancel != null) {// 主播取消视频
                EventBusMessage(11).run {
                    setObject(receiveEntity.anchor_cancel)
                    EventBus.getDefault().post(this)
                }
                LiveDataBusX.get().with("msg_solo_anchor_cancel", Any::class.java)
                    .postValue(Any())
            } else if (receiveEntity.user_run_out != null) {// 用户余额不足
                EventBus.getDefault().post(EventBusMessage(17))
            } else if (receiveEntity.push_stop != null) {// 主播推流结束
                EventBus.getDefault().post(EventBusMessage(18))
            } else if (receiveEntity.join_channel != null) {// 用户加入频道
                EventBus.getDefault().post(EventBusMessage(58))
            } else if (receiveEntity.anchor_offline != null) {// 主播掉线
                EventBus.getDefault().post(EventBusMessage(59))
            } else if (receiveEntity.stop_solo != null) {
                // 收到服务端主动发起的聊天结束消息
                EventBusMessage(63).run {
                    setObject(receiveEntity.stop_solo.user)
                    EventBus.getDefault().post(this)
                }
            } else if (receiveEntity.will_run_out_coin != null) {
                // 即将断连发起的
                EventBus.getDefault().post(EventBusMessage(65))
            } else if (receiveEntity.change_ticket_to_ecoin != null) {
                // 地苹果转化为魔钻的提示
                EventBus.getDefault().post(EventBusMessage(66))
            }
        } else if (TextUtils.equals(receiveEntity.module, "sysMessage")) {
            EventBus.getDefault().post(EventBusMessage(61))
        } else if (TextUtils.equals("broadcast", receiveEntity.module)) {
            // 走马灯
            if (receiveEntity.slide_message != null && receiveEntity.slide_message.content != null) {
                // The content object itself is posted, so it reaches subscribers keyed on its own
                // type rather than on EventBusMessage.
                EventBus.getDefault().post(receiveEntity.slide_message.content)
            }
        } else if (TextUtils.equals("platformbroadcast", receiveEntity.module)) {
            // 平台消息变化,收到这个消息更新贡献榜的更新时间
            if (receiveEntity.live_rank_message != null) {
                // Only the rank message's update time is forwarded, and nothing else in it is
                // used.
                LiveDataBusX.get().with("key_update_refresh_timestamp", Long::class.java)
                    .postValue(receiveEntity.live_rank_message.updateTime)
            }
        } else if (TextUtils.equals("giftStatusMessage", receiveEntity.module)) {
            //礼物状态变化
            if (receiveEntity.giftStatusChange != null) {
                // Both gift visibility flags are written together from one status-change payload.
                GiftStatusStore.run {
                    setRichManGiftShow(receiveEntity.giftStatusChange.richManGiftShow)
                    setRechargeGiftShow(receiveEntity.giftStatusChange.rechargeGiftShow)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent)
        handleRouteIntent(intent)
    }

    /**
     * Routing matches by URL prefix against ExtraUtils constants, with the first match winning. An
     * intent without a raw URL, or with an unmatched prefix, leaves the tab unchanged.
     */
    private fun handleRouteIntent(intent: Intent) {
        val rawUrl = intent.getStringExtra(Routers.KEY_RAW_URL)
        if (rawUrl != null) {
            if (rawUrl.startsWith(ExtraUtils.FORESHOW) || rawUrl.startsWith(ExtraUtils.HOT)) {
                selectTab(0) // 跳频道页/关注列表页
            } else if (rawUrl.startsWith(ExtraUtils.DISCOVERY)) {
                selectTab(1) // 精选
            } else if (rawUrl.startsWith(ExtraUtils.MESSAGE)) {
                selectTab(4)
            }
        }
    }

    /**
     * This releases what creation registered, cancels the ready status, and tears down a solo wait
     * if the foreground flag is still set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (liveTipTimer != null && !liveTipTimer!!.isDisposed) {
            liveTipTimer!!.dispose()
        }
        VideoVidViewModel.getInstance().stopRefreshLoop()
        EventBus.getDefault().unregister(this)
        EVIMClient.getInstance().getReceiverManager().unregister(this)
        homePageViewModel.cancelReadyStatus()
        LiveDataBusX.get().with("prepare_to_home_cancel_ml", Boolean::class.java).removeObserver(prepareCancelObserver)
        if (YZBApplication.getInstance().isForeground) onPrepareSoloCancel(false)
    }

    private var lastBackPressTime: Long = 0
    override fun onBackPressed() {
        // A second press within 2000 ms exits. Example: a press at 10000 stores that time. A press
        // at 11500 exits, because 12000 is greater than 11500. A press at 12500 toasts again and
        // restarts the window. Since the stored time starts at 0, the first press always toasts.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            PushStatus.badgeCount = 0
        } else {
            ToastUtils2.show(this, R.string.msg_click_again_to_exit)
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        // The phone model string decides which helper clears the launcher badge.
        if (ShareUtils.getPhoneModel().contains("Xiaomi")) {
            BadgerHelper.clearBadge(this)
        } else {
            ShortcutBadger.removeCount(this)
        }
        PushStatus.badgeCount = 0
        // The cancel-wait button is shown again on resume only when both the foreground flag and
        // the enable flag are set.
        if (YZBApplication.getInstance().isForeground) {
            if (YZBApplication.getInstance().isMiLiaoEnabled) {
                mBinding.ivCancelWait.visibility = View.VISIBLE
            }
        }
        ActivityUtils.register(this)
        mIMModel.checkConnection()

        isCanPublish()
        if (isReload) {
            isReload = false
            refreshUnreadMessageCount()
        }
    }

    private var liveTipTimer: Disposable? = null

    override fun onStart() {
        super.onStart()
        // This runs on every start. The visibility guard inside stops the animation from
        // restarting while the tip is already showing.
        showLiveTipAnimation() //开播红色标识动画

        UserStaticInfoRelatedViewModel.getInstance().dispatch(UserStaticInfoIntent.GetLatestInfoOnAppStart)
        UserStaticInfoRelatedViewModel.getInstance().dispatch(UserStaticInfoIntent.GetLatestInfoOnBackToMainPage)

        mUserModel.loadUserInfo(UserSession.getName())

        //青少年模式
        if (BuildChannelFlags.isSpecialChannel()) {
            mTeenagerVModel.checkTeenagerMode {
                if (it) {
                    TeenagerListActivity.start(this)
                } else {
                    TeenagerShowDialog().showDialog()
                }
            }
        }
        mSendGiftRelatedViewModel.dispatch(SendGiftRelatedIntent.ReqInitSendGift)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun showLiveTipAnimation() {
        // Nothing happens if the activity is finishing, the tip is already visible, or the user
        // has turned the tip off.
        if (isFinishing || mBinding.ivLiveTip.visibility == View.VISIBLE || !AppLocalConfig.isShowLiveTip()) {
            return
        }
        // Tapping the tip, like the 20-second timer, hides it and persists the off flag, so it is
        // not shown on later starts.
        mBinding.ivLiveTip.setOnClickListener { v ->
            AppLocalConfig.setShowLiveTip(false)
            mBinding.ivLiveTip.visibility = View.GONE
        }
        mBinding.ivLiveTip.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        // Both axes scale from 0 up to 1.6 and settle at 1 over 1000 ms, which gives a pop-in
        // effect.
        val scaleObjectX =
            ObjectAnimator.ofFloat(mBinding.ivLiveTip, "scaleX", 0f, 1.6f, 1f)
        val scaleObjectY =
            ObjectAnimator.ofFloat(mBinding.ivLiveTip, "scaleY", 0f, 1.6f, 1f)
        animatorSet.duration = 1000
        animatorSet.playTogether(scaleObjectX, scaleObjectY)
        animatorSet.start()

        // 20秒后自动隐藏开播提示
        liveTipTimer = io.reactivex.Observable.timer(20, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long? ->
                AppLocalConfig.setShowLiveTip(false)
                mBinding.ivLiveTip.visibility = View.GONE
            }
    }

    /** 展示回归奖励弹窗，点击后打开对应网页 */
    private fun executeDialogShowPriorityLogic() {
        // No dialog is shown when the description is empty or the local flag disallows it. A click
        // with an empty URL does nothing.
        val ubDesc = AppConfig.getUbDesc()
        if (ubDesc.isEmpty()) {
            return
        }
        if (AppLocalConfig.shouldShowBackHomeAward()) {
            BackHomeAwardDialog.show(supportFragmentManager, {
                val url = AppConfig.getUbUrl()
                if (url.isNullOrEmpty()) {
                    return@show
                }
                // The page opens at full height with the session id added as the "sessionid"
                // parameter.
                WebViewBottomDialog.Builder(supportFragmentManager)
                    .url(url)
                    .addParam("sessionid", UserSession.getSessionId())
                    .heightRatio(1f)
                    .hideTitle()
                    .onDismiss { }
                    .build()
                    .showDialog()
            }, { })
        }
    }

    /**
     * Exactly one child, the one matching tab, ends up selected. An out-of-range tab such as -1
     * deselects all of them.
     */
    private fun selectBottomTab(tab: Int) {
        for (childCount in 0 until mBinding.llBottom.childCount) {
            if (childCount == tab) {
                mBinding.llBottom.getChildAt(childCount)
                    .let {
                        setTabSelectedRecursive(it, true)
                    }
            } else {
                mBinding.llBottom.getChildAt(childCount).let { setTabSelectedRecursive(it, false) }
            }
        }
    }

    /**
     * When the bar has more children than there are pages, tab 2 has no page. Tabs 0 and 1 map
     * directly, tab 2 leaves the pager where it was, and higher tabs shift down by one. Example:
     * with 5 tabs and 4 pages, tab 4 shows page 3. currentTab always records the tab index.
     */
    open fun selectTab(tab: Int) {
        setStatusBarColor(true, true, R.color.translucent)
        selectBottomTab(tab)
        currentTab = tab
        // 底部tab多于页面时，第2个tab没有对应页面
        if (mBinding.llBottom.childCount > fragments.size) {
            when {
                tab < 2 -> mBinding.viewPager.setCurrentItem(tab,false)
                tab == 2 -> Unit
                tab > 2 ->mBinding.viewPager.setCurrentItem(tab - 1,false)
            }
        } else {
            mBinding.viewPager.setCurrentItem(tab,false)
        }

        // 上报当前tab
        when (tab) {
            // Each tab reports its own page id to BehaviorTracker. Tabs 0 and 1 also post an
            // EventBusMessage and a statistics event.
            0 -> {
                BehaviorTracker.enterPage(100)
                EventBus.getDefault()
                    .post(EventBusMessage(39))
                StatisticsUtils.onEvent("tab_timeline")
            }
            1 -> {
                BehaviorTracker.enterPage(101)
                EventBus.getDefault()
                    .post(EventBusMessage(40))
                StatisticsUtils.onEvent("tab_activity")
            }
            2 -> {
                BehaviorTracker.enterPage(102)
            }
            3 -> {
                BehaviorTracker.enterPage(103)
            }
            4 -> {
                BehaviorTracker.enterPage(104)
            }
        }
    }

    /**
     * The ornament string is ignored; any change just refreshes static user info.
     */
    private fun onOrnamentChanged(s: String) {
        UserStaticInfoRelatedViewModel.getInstance().dispatch(UserStaticInfoIntent.GetLatestInfoOnBackToMainPage)
    }

    /**
     * Messages are delivered on the main thread. The empty body means EventBusMessage posts reach
     * this activity without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage) {
        // EventBus注册需要至少一个订阅方法
    }

}
