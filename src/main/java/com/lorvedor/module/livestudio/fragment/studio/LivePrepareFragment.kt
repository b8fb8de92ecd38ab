/*
 * Drives the screen shown before a broadcast starts: it loads setup data and topic titles from
 * PrepareModel, receives them through three LiveData observers, and writes the streamer's choices
 * into the LiveSettings singleton. Limit, topic, cover and bind-phone screens are opened with
 * startActivityForResult, and onActivityResult routes each result back by its request code (10,
 * 11, 12, 14). Starting a live always ends in startLive, which asks PusherManager for stream data
 * and builds StreamerParams from it. Those params go to the hosting LiveStudioHost when there is
 * one, or else to a new StreamerActivity. The observers are registered in onViewCreated before the
 * loads are triggered, and they are removed in onDestroy.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.context.provider.ContextProvider
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.cache.LiveStudioDataCache
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.adapter.prepare.TopicAdapter
import com.lorvedor.module.livestudio.bean.message.LotusError
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.module.livestudio.databinding.FragmentLivePrepareBinding
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.BeautyDialogListener
import com.lorvedor.module.livestudio.dialog.ProgrammesDialog
import com.lorvedor.module.livestudio.dialog.SoloPriceDialog
import com.lorvedor.module.livestudio.host.LiveStudioHost
import com.lorvedor.module.livestudio.model.CoverWallVModel
import com.lorvedor.module.livestudio.model.PrepareModel
import com.lorvedor.module.livestudio.model.ProgramViewModel
import com.lorvedor.module.livestudio.model.ProgramIntent.ShowProgram
import com.lorvedor.module.livestudio.util.LiveSettings
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.session.SessionHolder
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.ByteDanceBeauty
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.CoverWallCache
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.repository.StudioRepository
import com.github.mzule.activityrouter.router.Routers
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.symetec.scattered.dialog.LivingThemeDialog
import com.symetec.scattered.living_theme.LivingThemeManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The activity may implement LiveStudioHost. When it does, a started or resumed stream is handed
 * to that host and this screen stays; when it does not, StreamerActivity is launched and the
 * current activity finishes.
 */
class LivePrepareFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments. Every setting this screen uses comes from LiveSettings, the caches,
         * AppConfig and the view models, not from fragment arguments.
         */
        @JvmStatic
        fun create() = LivePrepareFragment()
    }

    /**
     * Filled in onCreate by a safe cast, so it is null when the activity does not implement
     * LiveStudioHost. startLive and requestLiveStatus choose their hand-off path by checking it
     * for null.
     */
    private var liveHost: LiveStudioHost? = null
    /**
     * Assigned in onCreateView. The observers, click handlers and onActivityResult all read it,
     * and reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: FragmentLivePrepareBinding

    /**
     * Created on first use because requireActivity throws when the fragment is not attached. Its
     * first use is the camera switch or startLive, and both happen after the view exists.
     */
    private val pusherManager: PusherManager by lazy {
        PusherManager(EVBaseNetworkClient.getContext(), requireActivity())
    }
    /**
     * Built in onViewCreated. Every call on it goes through ?., so showing or dismissing it before
     * then does nothing.
     */
    private var loadingDialog: LoadingDialog? = null // 准备加载时的Dailog
    private val appContext = ContextProvider.getContext()
    private var permission = LivePermission.PUBLIC
    private val permissionNames = ArrayList<String>()
    /**
     * Holds the latest list passed to setTopicTitles by TopicTitleObserver. onActivityResult case
     * 11 uses it to turn the returned index into a title.
     */
    private var topicTitles: ArrayList<TopicTitle>? = null

    //封面
    private val coverWallVModel: CoverWallVModel by lazy {
        // ViewModelProvider(this) scopes this model to the fragment. It is used only to attach the
        // chosen cover to a new vid in startLive.
        ViewModelProvider(this).get(CoverWallVModel::class.java)
    }
    /**
     * Set in onResume only when CoverWallCache returns a selected cover, so when there is none any
     * earlier value stays. startLive binds this cover's id to the new vid.
     */
    private var selectedCover: CoverWall? = null

    // 数据模块
    private val prepareModel: PrepareModel by lazy {
        ViewModelProvider(this).get(PrepareModel::class.java)
    }
    /**
     * Receives a ShowProgram intent carrying the programmes checkbox state each time the start
     * button is pressed.
     */
    private val programViewModel: ProgramViewModel by viewModels()

    //直播准备数据观察者
    private val prepareLiveObserver: PrepareLiveObserver by lazy {
        // Kept as one instance in a field because observeForever and removeObserver must get the
        // same object for onDestroy to detach it. The same holds for the two observers below.
        PrepareLiveObserver()
    }

    //直播话题观察者
    private val topicTitleObserver: TopicTitleObserver by lazy {
        TopicTitleObserver()
    }

    //直播准备错误观察者
    private val lotusErrorObserver: LotusErrorObserver by lazy {
        LotusErrorObserver()
    }
    /**
     * Holds plain title strings from PrepareLiveEntity.titles. onTopicItemClick casts each item to
     * String.
     */
    private val topicAdapter by lazy { TopicAdapter() }

    /**
     * Replaced on every PrepareLiveEntity and sent as an Integer ArrayList extra to the limit
     * screen in onLimitClick.
     */
    val limitTypeIds = ArrayList<Int>()
    /**
     * Holds one entry per TopicTitle, in the same order, with a null title stored as an empty
     * string. Because the order matches, an index returned by the topic screen points at the same
     * topic here and in topicTitles.
     */
    val topicNames = ArrayList<String>()

    /**
     * 直播准备数据刷新观察者
     */
    inner class PrepareLiveObserver : Observer<PrepareLiveEntity> {
        // The start button is enabled only here and disabled again by LotusErrorObserver. Ids in
        // showPermissions replace the contents of limitTypeIds, which onLimitClick hands to the limit
        // screen. A null or empty titles list leaves the current topic unchanged; otherwise the
        // first title becomes the default topic.
        override fun onChanged(it: PrepareLiveEntity) {
            mViewBinding.liveStart.isEnabled = true
            limitTypeIds.clear()
            it.showPermissions?.forEach { permissionId ->
                limitTypeIds.add(permissionId.toInt())
            }
            topicAdapter.setList(it.titles)

            if (!it.titles.isNullOrEmpty()) {
                LiveSettings.setTopic(it.titles?.get(0) ?: "")
            }
        }
    }

    /**
     * Rebuilds topicNames, stores the full list through setTopicTitles, and shows the first title
     * as the default topic label. An empty list clears topicNames and leaves the label unchanged.
     */
    inner class TopicTitleObserver : Observer<ArrayList<TopicTitle>> {
        override fun onChanged(v: ArrayList<TopicTitle>) {
            topicNames.clear()
            for (item in v) {
                topicNames.add(item.title ?: "")
            }
            setTopicTitles(v)
            v.firstOrNull()?.let { mViewBinding.livePrepareTopic.text = it.title.toString() }
        }
    }

    /**
     * Every error turns off the start button. Cancel only closes the dialog, so the button stays
     * disabled. Confirm closes the dialog and then acts on the error code.
     */
    inner class LotusErrorObserver : Observer<LotusError> {
        override fun onChanged(t: LotusError) {
            mViewBinding.liveStart.isEnabled = false
            CustomCenterDialog.Builder(childFragmentManager)
                .setMessage(t.message)
                .setNegativeButton("取消", onCancel = {
                    it.dismiss()
                }).setPositiveButton("确定", onConfirm = {
                    it.dismiss()
                    when (t.code) {
                        // For this code, confirm opens the verify URL in a full-height web dialog.
                        // An empty string is passed when the URL is null.
                        19213 -> {
                            AppConfig.getVerifyUrl()
                            WebViewBottomDialog.Builder(childFragmentManager)
                                .setUrl(AppConfig.getVerifyUrl() ?: "")
                                .setHeightPercent(1F)
                                .build().showDialog()
                        }
                        // For this code, confirm opens the bind-phone route with request code 14.
                        // Its OK result reloads prepare data, and that reload can turn the start
                        // button back on through PrepareLiveObserver.
                        19301 -> {
                            activity?.let {
                                val intent = Routers.resolve(it, "oupai://user/BindPhoneActivity")
                                startActivityForResult(intent, 14)
                            }
                        }
                        else -> {
                            // Any other error code closes the hosting activity, and this screen
                            // with it.
                            activity?.finish()
                        }
                    }
                }).build().showDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveHost = activity as? LiveStudioHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container. Every later view access relies on this assignment
        // having run.
        mViewBinding = FragmentLivePrepareBinding.inflate(inflater)
        return mViewBinding.root
    }

    /**
     * Observers added with observeForever are not tied to a lifecycle, so they stay registered
     * until removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        prepareModel.prepareLiveData().removeObserver(prepareLiveObserver)
        prepareModel.topicTitleData().removeObserver(topicTitleObserver)
        prepareModel.lotusErrorData().removeObserver(lotusErrorObserver)

    }

    /**
     * Runs each time the screen comes back into view, including after the cover picker. It reloads
     * the cover from CoverWallCache each time.
     */
    override fun onResume() {
        super.onResume()

        //设置封面图片
        val cover = CoverWallCache.getSelectedCoverWall()?.apply {
            selectedCover = this
        }?.cover?.let {
            it
        } ?: CoverWallCache.getDefaultCover()
        // Falls back in order: the selected cover's image, then the cache's default cover, then
        // the bundled drawable. For example, with no selection and no default cover, the drawable
        // is shown.
        mViewBinding.liveCover.loadImage(cover ?: R.mipmap.default_user_center_cover)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The beauty button shows only when the beauty manager reports an engine type. When it is
        // shown, the sticker choice is applied again.
        mViewBinding.livePreBeauty.run {
            visibility = if (BeautyManager.getInstance().beautyEngine?.beautyEngineType != null) {
                View.VISIBLE
            } else View.GONE
            if (visibility == View.VISIBLE) {
                var path: String? = null
                // Each checked sticker overwrites path, so the last checked one in list order
                // wins. With stickers 1 and 3 checked, only 3's path is applied.
                ByteDanceBeauty.getInstance().stickers.forEach {
                    if (it.isChecked) {
                        path = it.stickerPath
                    }
                }
                path?.let {
                    ByteDanceBeauty.getInstance().updateSticker(it)
                }
            }
            setOnClickListener(::onBeautyClick)
        }
        // Resets the limit to PUBLIC each time the view is created, so a limit from an earlier
        // visit is not reused. Only onActivityResult case 10 changes it later.
        LiveSettings.setPermission(LivePermission.PUBLIC)
        // Registered before the two loads below so their results reach the fragment.
        // observeForever also delivers any value the LiveData already holds right away.
        prepareModel.prepareLiveData().observeForever(prepareLiveObserver)
        prepareModel.topicTitleData().observeForever(topicTitleObserver)
        prepareModel.lotusErrorData().observeForever(lotusErrorObserver)
        prepareModel.loadPrepareData()
        prepareModel.loadTopicTitles()

        loadingDialog = LoadingDialog(requireContext())
        //切换摄像头
        mViewBinding.switchCamera.setOnClickListener(::onSwitchCameraClick)
        mViewBinding.themeTv.setOnClickListener(::onThemeClick)


        //关闭按钮
        mViewBinding.liveReadyClose.setOnClickListener(::onCloseClick)

        //限制级
        mViewBinding.liveLimit.setOnClickListener(::onLimitClick)

        //话题
        mViewBinding.livePrepareTopic.setOnClickListener(::onTopicClick)

        //封面
        mViewBinding.liveCover.setOnClickListener(::onCoverClick)

        //初始化话题列表视图
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = topicAdapter
            setHasFixedSize(true)

        }

        //话题列表点击
        topicAdapter.setOnItemClickListener { adapter, view, position ->
            onTopicItemClick(adapter, view, position)
        }

        mViewBinding.liveTitle.setOnClickListener(::toggleTopicList)

        // 开播广播
        mViewBinding.liveTips.run {
            // INVISIBLE rather than GONE, so the checkbox keeps its space when there is no
            // broadcast description.
            visibility = if (TextUtils.isEmpty(AppConfig.getLiveBroadcastDesc())) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            // The stored state is set before the listener is attached, so restoring it does not
            // fire onLiveTipsChecked or ask for Bluetooth permissions.
            isChecked = SPUtils.getBoolean("key_anchor_live_broadcast", false)
            setOnCheckedChangeListener(::onLiveTipsChecked)
        }

        // 自动秘聊接单
        mViewBinding.soloLive.apply {
            // The solo section appears only when AppConfig.hasMicSign() is true. In both branches
            // LiveSettings gets a definite auto-solo value before any start.
            if (AppConfig.hasMicSign()) {
                mViewBinding.groupLiveSoloConfig.visibility = View.VISIBLE
                isChecked = SPUtils.getBoolean("key_auto_live_solo_prepare", false)
                LiveSettings.setAutoSolo(isChecked)
                // A click listener is used, not a checked-change listener, so code that sets
                // isChecked (as in onSoloLiveClick and the paid limit case) does not run
                // onSoloLiveClick again.
                setOnClickListener { onSoloLiveClick(this, it) }
            } else {
                mViewBinding.groupLiveSoloConfig.visibility = View.GONE
                LiveSettings.setAutoSolo(false)
            }
        }

        // 连麦价格
        LiveSettings.setSoloAcceptTicket("0")
        mViewBinding.soloPrice.text = getString(R.string.solo_price_every_minute, LiveSettings.getCoinPerMinute())
        // Restores the last ticket choice saved by onChangePriceClick. The value "1" adds a second
        // line to the solo label, and the two places must stay in step.
        if (AppLocalConfig.isLastAcceptTicket()) {
            LiveSettings.setSoloAcceptTicket("1")
            mViewBinding.soloLive.text = "开启自动秘聊接单\n接抵用券单"
        } else {
            LiveSettings.setSoloAcceptTicket("0")
            mViewBinding.soloLive.text = "开启自动秘聊接单"
        }
        mViewBinding.changePrice.setOnClickListener(::onChangePriceClick)

        //开播按钮点击
        mViewBinding.liveStart.setOnClickListener(::onLiveStartClick)

        // The resume prompt appears only when cached before-start params exist and their
        // permission is not the voice-room type. Cancel leaves the cache as it is; confirm checks
        // the server through requestLiveStatus.
        if (LiveStudioDataCache.beforeStartParams() != null) {
            val params = LiveStudioDataCache.beforeStartParams()!!
            if (params.permission != LivePermission.VOICE_ROOM.type) {
                // 需要提醒
                CustomCenterDialog.Builder(childFragmentManager)
                    .setMessage("检测到您上次直播异常退出，是否续播？")
                    .setNegativeButton(
                        "取消",
                        onCancel = {
                            it.dismiss()
                        }
                    )
                    .setPositiveButton(
                        "续播",
                        onConfirm = {
                            it.dismiss()
                            requestLiveStatus()
                        }
                    )
                    .build()
                    .showDialog()
            }
        }

        mViewBinding.tvEditProgrammes.setOnClickListener(::onEditProgrammesClick)
    }

    /**
     * Sets both LiveSettings' topic and the title text from the tapped string, then hides the
     * list.
     */
    private fun onTopicItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        LiveSettings.setTopic(
            topicAdapter.data[position] as String
        )
        mViewBinding.liveTitle.text = topicAdapter.data[position] as String
        mViewBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Shows the topic list with clTop stretched to full height, or hides it with clTop shrunk to
     * wrap its content. Each call replaces clTop's layout params with new ones that set only width
     * and height.
     */
    private fun toggleTopicList(it: View) {
        if (mViewBinding.recyclerView.visibility != View.VISIBLE) {
            mViewBinding.recyclerView.visibility = View.VISIBLE
            mViewBinding.clTop.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            mViewBinding.recyclerView.visibility = View.GONE
            mViewBinding.clTop.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun onLiveTipsChecked(button: CompoundButton, isChecked: Boolean) {
        // On Android 12 (S) and later, checking the box stores the outcome reported for the
        // Bluetooth scan, advertise and connect permissions, and denial unchecks the box.
        // Unchecking, or any change below S, stores the checkbox state directly.
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            com.kongqw.permissionslibrary.XPermissionsManager.requestPermissions(
                0,
                arrayListOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                object : OnRequestPermissionsListener {
                    override fun onPermissionsAuthorized(
                        requestCode: Int,
                        permissions: ArrayList<String>
                    ) {
                        SPUtils.putBoolean("key_anchor_live_broadcast", true)
                    }

                    override fun onPermissionsNoAuthorization(
                        requestCode: Int,
                        permissions: ArrayList<String>
                    ) {
                        SPUtils.putBoolean("key_anchor_live_broadcast", false)
                        button.isChecked = false
                        ToastUtil.show(
                            EVIMClient.getContext(),
                            "请授权后再申请连麦"
                        )
                    }
                })
        } else {
            SPUtils.putBoolean("key_anchor_live_broadcast", isChecked)
        }
    }

    private fun onSoloLiveClick(soloLive: AppCompatCheckBox, it: View) {
        soloLive.apply {
            // Turning solo on persists and applies only after checkSoloAuth succeeds; on failure,
            // the box is unchecked again. Turning it off updates LiveSettings only, so the next screen
            // restores the stored value.
            if (soloLive.isChecked) {
                // The check runs asynchronously, and isChecked is read when the callback runs, not
                // at the moment of the click. If the box was unchecked in the meantime, false is
                // stored.
                prepareModel.checkSoloAuth(requireActivity()) { succeed ->
                    if (succeed) {
                        SPUtils.putBoolean("key_auto_live_solo_prepare", isChecked)
                        LiveSettings.setAutoSolo(isChecked)
                    } else {
                        isChecked = false
                    }
                }
            } else {
                LiveSettings.setAutoSolo(false)
            }
        }
    }

    /**
     * Opens the price dialog with the current per-minute price. The callback gets the new price
     * and a ticket flag, where "1" means accept.
     */
    private fun onChangePriceClick(it: View) {
        SoloPriceDialog(
            requireContext(),
            LiveSettings.getCoinPerMinute(),
            { price, acceptVideoSolo ->
                mViewBinding.soloPrice.text = getString(R.string.solo_price_every_minute, price)

                LiveSettings.setCoinPerMinute(price)
                // 存到单例中
                LiveSettings.setSoloAcceptTicket(acceptVideoSolo)
                // Saved so that the next onViewCreated restores the same label and ticket setting.
                AppLocalConfig.setLastAcceptTicket(acceptVideoSolo == "1")
                if (acceptVideoSolo == "1") {
                    mViewBinding.soloLive.text = "开启自动秘聊接单\n接抵用券单"
                } else {
                    mViewBinding.soloLive.text = "开启自动秘聊接单"
                }
            }).show()
    }

    private fun onLiveStartClick(it: View) {
        // Dispatched before the permission request, so the programmes choice is sent even when
        // permission is then refused.
        programViewModel.dispatch(
            ShowProgram(
                mViewBinding.cbProgrammes.isChecked
            )
        )
        // On Android 12 (S) and later, the loading dialog and startLive run only after all three
        // Bluetooth permissions are granted. A refusal shows a toast and nothing else. Older
        // versions start right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            com.kongqw.permissionslibrary.XPermissionsManager.requestPermissions(
                0,
                arrayListOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                ),
                object : OnRequestPermissionsListener {
                    override fun onPermissionsAuthorized(
                        requestCode: Int,
                        permissions: ArrayList<String>
                    ) {
                        loadingDialog?.showLoading("开播准备...")
                        startLive()
                    }

                    override fun onPermissionsNoAuthorization(
                        requestCode: Int,
                        permissions: ArrayList<String>
                    ) {
                        ToastUtil.show(
                            EVIMClient.getContext(),
                            "请授权后再开播"
                        )
                    }
                })
        } else {
            loadingDialog?.showLoading("开播准备...")
            startLive()
        }
    }

    private fun onEditProgrammesClick(it: View) {
        // The dialog gets the current checkbox state. Its callback can only check the box, never
        // uncheck it.
        ProgrammesDialog(mViewBinding.cbProgrammes.isChecked) {
            mViewBinding.cbProgrammes.isChecked = true
        }.showDialog()
    }

    private fun onBeautyClick(view: View) {
        showBeautyDialog()
    }

    private fun onSwitchCameraClick(it: View) {
        pusherManager.switchCamera()
    }

    private fun onThemeClick(it: View) {
        // The chosen theme id is only logged here. startLive reads the current theme from
        // LivingThemeManager itself.
        LivingThemeDialog().showWithCallback(childFragmentManager) {
            LogUtil.d("LivingThemeDialog", "themeId=$it")
        }
    }

    private fun onCloseClick(it: View) {
        activity?.finish()
    }

    private fun onLimitClick(it: View) {
        // Sends the current limit type and the ids from PrepareLiveObserver. The choice returns
        // under request code 10.
        val intent = Routers.resolve(requireContext(), "oupai://user/VideoLimitSetListActivity")
        intent.putExtra("extra_video_limit_type", LiveSettings.getPermission().type)
        intent.putIntegerArrayListExtra("extra_video_limit_types_id", limitTypeIds)
        startActivityForResult(intent, 10)
    }

    private fun onTopicClick(it: View) {
        // The returned topic index comes back under request code 11 and is checked against
        // topicNames.
        val intent = Routers.resolve(requireContext(), "oupai://user/LiveTopicSetActivity")
        intent.putStringArrayListExtra("extra_key_classify_titles_list", topicNames)
        startActivityForResult(intent, 11)
    }

    private fun onCoverClick(it: View) {
        // The chosen cover URL returns under request code 12.
        val intent = Routers.resolve(requireContext(), "oupai://user/CoverWallDialogActivity")
        startActivityForResult(intent, 12)
    }

    /**
     * 请求直播间状态
     */
    private fun requestLiveStatus() {
        // Resumes the cached stream only when the server reports a live studio whose vid matches
        // the cached vid. For example, with cached vid "a", a response of living with vid "a"
        // resumes, while vid "b", not living, a failure or an error all create a new live through
        // startLive.
        StudioRepository.checkEmptyStudio(
            SessionHolder.getSession()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<EmptyStudioEntity, Any>() {
                override fun onSuccess(response: EmptyStudioEntity) {
                    // Read again at callback time, because the cache may have changed since the
                    // prompt was shown. A null value also leads to a new live.
                    val params = LiveStudioDataCache.beforeStartParams()
                    if (params == null) {
                        startLive()
                    } else {
                        //直播间在直播状态
                        if (response.living && response.vid == params.vid) {
                            if (liveHost != null) {
                                liveHost?.updateVid(params.vid)
                                liveHost?.startStream(params)
                            } else {
                                // Without a host, the cached params go straight to
                                // StreamerActivity and the current activity finishes.
                                StreamerActivity.start(
                                    requireActivity(),
                                    params
                                )
                                requireActivity().finish()
                            }
                        } else {
                            startLive()
                        }
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    // 判断直播间状态失败，创建一个新的直播间。
                    startLive()
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    startLive()
                }

            })
    }

    /**
     * 显示美颜
     */
    private fun showBeautyDialog() {
        // Hides the whole prepare layout while the beauty dialog is open and shows it again on
        // dismiss.
        BeautyDialog.Builder(
            childFragmentManager
        )
            .setListener(object : BeautyDialogListener {
                override fun onDismiss() {
                    mViewBinding.root.visibility = View.VISIBLE
                }

                override fun onShow() {
                    mViewBinding.root.visibility = View.GONE
                }

            })
            .build()
            .showDialog()
    }

    /**
     * 开始直播
     */
    private fun startLive() {
        // Sends the theme, topic, permission, permission value and broadcast checkbox to
        // PusherManager. Each of the three callbacks (success, failure message, exception)
        // dismisses the loading dialog first.
        pusherManager.startLive(
            LivingThemeManager.getNowThemeId(),
            LiveSettings.getTopic(),
            LiveSettings.getPermission(),
            LiveSettings.getPermissionValue().toString(),
            null,
            null,
            mViewBinding.liveTips.isChecked,
            false,
            succeed@{ vid, streamParams, playUrl, pushUrl ->
                loadingDialog?.dismiss()
                // If any of the four returned values is null or empty, the callback returns
                // without a message and no stream starts.
                if (vid.isNullOrEmpty() || streamParams.isNullOrEmpty() || playUrl.isNullOrEmpty() || pushUrl.isNullOrEmpty()) {
                    return@succeed
                }

                // The cover is bound to the new vid with an empty callback, so the start does not
                // wait for it or check its result.
                selectedCover?.run {
                    coverWallVModel.setCover(this.id, vid) {

                    }
                }

                val params = StreamerParams(
                    vid,
                    streamParams,
                    playUrl,
                    pushUrl,
                    LiveSettings.getPermission().type
                )

                // With a host, this screen stays and the host streams. Without one, every watcher
                // activity is finished before StreamerActivity opens, and then this activity
                // finishes.
                if (liveHost != null) {
                    liveHost?.updateVid(vid)
                    liveHost?.startStream(params)
                } else {
                    BaseWatcherActivity.finishAll()
                    StreamerActivity.start(requireActivity(), params)

                    requireActivity().finish()
                }
                LogUtil.d("Chosen", "开播")
            },
            { msg ->
                loadingDialog?.dismiss()
                ToastUtil.show(
                    EVBaseNetworkClient.getContext(),
                    "开播失败$msg"
                )
                LogUtil.d("Chosen", "开播失败$msg")
            },
            {
                it.printStackTrace()
                loadingDialog?.dismiss()
                ToastUtil.show(
                    EVBaseNetworkClient.getContext(),
                    "开播异常" + it.message
                )
                LogUtil.d("Chosen", "开播异常:" + it.message)
            }
        )
    }

    /**
     * Called by TopicTitleObserver. onActivityResult case 11 reads the stored list.
     */
    fun setTopicTitles(topicTitles: ArrayList<TopicTitle>?) {
        this.topicTitles = topicTitles
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {//限制级返回
                    // A missing extra gives 0, which is handled as PUBLIC. Types other than 0, 2,
                    // 7 and 9 change nothing.
                    val limitType = data?.getIntExtra("extra_video_limit_type", 0) ?: 0
                    if (limitType == 0) {//公开
                        mViewBinding.liveLimit.setImageResource(R.drawable.ic_public_prepare)
                        LiveSettings.setPermission(LivePermission.PUBLIC)
                        mViewBinding.soloPrice.visibility = View.VISIBLE
                        mViewBinding.changePrice.visibility = View.VISIBLE
                        mViewBinding.soloLive.visibility = View.VISIBLE
                    } else if (limitType == 2) { //加密
                        mViewBinding.liveLimit.setImageResource(R.drawable.ic_private_prepare)
                        LiveSettings.setPermission(LivePermission.PRIVATE)
                        mViewBinding.soloPrice.visibility = View.VISIBLE
                        mViewBinding.changePrice.visibility = View.VISIBLE
                        mViewBinding.soloLive.visibility = View.VISIBLE
                    } else if (limitType == 7) { //门票
                        // The money extra is parsed as an int. A missing extra becomes "0", so 0
                        // is stored; a value such as "30" stores 30; text that cannot be parsed,
                        // such as "abc", throws and 0 is stored.
                        var money: Int
                        try {
                            val moneyString = data?.getStringExtra("extra_key_pay_money") ?: "0"
                            money = Integer.parseInt(moneyString)
                            LiveSettings.setTicketMoney(money)
                        } catch (e: Exception) {
                            LiveSettings.setTicketMoney(0)
                        }
                        mViewBinding.liveLimit.setImageResource(R.drawable.ic_pay_prepare)
                        LiveSettings.setPermission(LivePermission.PAID)
                        // The paid limit hides the solo controls, unchecks the box and turns
                        // auto-solo off. Choosing public or private later shows the controls again
                        // but leaves the box unchecked.
                        mViewBinding.soloPrice.visibility = View.INVISIBLE
                        mViewBinding.changePrice.visibility = View.INVISIBLE
                        mViewBinding.soloLive.visibility = View.INVISIBLE
                        mViewBinding.soloLive.isChecked = false
                        LiveSettings.setAutoSolo(false)
                    } else if (limitType == 9) {//特殊直播
                        // The special limit hides the solo controls but leaves the checkbox and
                        // the auto-solo setting as they were.
                        mViewBinding.liveLimit.setImageResource(R.drawable.ic_public_prepare)
                        LiveSettings.setPermission(LivePermission.SPECIAL_LIVE)
                        mViewBinding.soloPrice.visibility = View.INVISIBLE
                        mViewBinding.changePrice.visibility = View.INVISIBLE
                        mViewBinding.soloLive.visibility = View.INVISIBLE
                    }
                }
                11 -> {
                    val position = data?.getIntExtra("extra_key_selected_topic_index", 0) ?: 0
                    // The bound check uses topicNames, which TopicTitleObserver fills to the same
                    // length as topicTitles. Only the label changes here, not LiveSettings' topic.
                    if (position in topicNames.indices) {
                        mViewBinding.livePrepareTopic.text =
                            (topicTitles?.get(position))?.title.toString()
                    }
                }
                12 -> {
                    val url = data?.getStringExtra("url") ?: ""
                    // Loads the returned URL into the cover view at once. selectedCover is still
                    // updated only from CoverWallCache in onResume.
                    Glide.with(requireContext()).load(url).into(mViewBinding.liveCover)
                }
                14 -> { // 绑定手机成功回调，重新拉取数据
                    // Reloading delivers a new PrepareLiveEntity, which turns the start button
                    // back on.
                    prepareModel.loadPrepareData()
                }
            }
        }
    }

}
