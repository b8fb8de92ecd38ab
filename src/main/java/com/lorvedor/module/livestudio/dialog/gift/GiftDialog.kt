/*
 * Shows a bottom-sheet panel where the user picks a catalogue gift, a graffiti gift or a backpack
 * item, then sends, gives or uses it. The three selection fields are mutually exclusive, and they
 * decide which of the confirm, give and use buttons are enabled. A catalogue gift goes from
 * sendCurrentGift to sendGift, then to goContinuousDeliveryDialog and sendGiftByPlace. Along that
 * path the builder's gift place chooses which request is dispatched to SendGiftRelatedViewModel.
 * Backpack items go through packageGive or packageUse, which branch on the item's type code.
 * App-wide event-bus events keep the balance, noble level and gift tip current while the dialog is
 * alive.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.module.livestudio.DrawableIds
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.lorvedor.module.livestudio.api.GiftApi
import com.lorvedor.module.livestudio.bean.CloudAndVoiceGiftBean
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.module.livestudio.databinding.DialogGiftBinding
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.GuardianTipDialog
import com.lorvedor.module.livestudio.dialog.InsufficientBalanceDialog
import com.lorvedor.module.livestudio.dialog.NobleUpgradeDialog
import com.lorvedor.module.livestudio.dialog.NormalInputDialog
import com.lorvedor.module.livestudio.dialog.PackageGiveDialog
import com.lorvedor.module.livestudio.dialog.PackageMessageDialog
import com.lorvedor.module.livestudio.dialog.PackageNicknameDialog
import com.lorvedor.module.livestudio.dialog.RechargeAwardDialog
import com.lorvedor.module.livestudio.dialog.ShenHaoDialog
import com.lorvedor.module.livestudio.dialog.TreasureChestDialog
import com.lorvedor.module.livestudio.fragment.gift.GiftEmptyListener
import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceFragment
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.view.GiftMenuListener
import com.lorvedor.module.livestudio.view.GiftPerformanceListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ScreenUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.toIntSafe
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.dialog.agentweb.WebViewUrls
import com.talteren.bridge.pay.RechargeLauncher
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.PackageGift
import com.obtavo.datalayer_user_related.bean.UserProperty
import com.obtavo.datalayer_user_related.event.MyNobleUpdateEvent
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository
import com.obtavo.domainlayer_public_related.model.GiftInfo
import com.obtavo.domainlayer_public_related.model.GiftRequestEvent
import com.obtavo.domainlayer_public_related.model.NobleRequestEvent
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.obtavo.domainlayer_public_related.model.UserNobleRelatedViewModel
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import core.common.config.user.NobleLevelHolder
import data.user.property.manager.UserPropertyManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Built only through GiftDialogBuilder.build, because the constructor is private. The dialog
 * registers itself as giftView's menu and selection listener, so giftView drives selection changes
 * by calling the override methods below.
 */
class GiftDialog private constructor(
    private val mBuilder: GiftDialogBuilder
) : BaseBottomDialog(null), GiftMenuListener, GiftEmptyListener {
    /**
     * Assigned in onCreateView. Because it is lateinit, any access before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogGiftBinding
    private var mPackageUseDialog: PackageNicknameDialog? = null
    /**
     * At most one of mSelectedGift, mSelectedGraffitiGift and mSelectedPackageGift is non-null.
     * selectGift, onGraffitiGiftSelected and onPackageGiftSelected each set one and null the other
     * two, and clearSelection nulls all three.
     */
    private var mSelectedGift: DBResourcesGiftEntity? = null
    private var mSelectedGraffitiGift: DBResourcesGiftEntity? = null
    private var mSelectedPackageGift: PackageGift? = null
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Number of gifts per send. resetSendNumber sets it back to 1 and the number picker overwrites
     * it. sendCurrentGift then re-reads it from the sendNumber text through toIntSafe(1), so the
     * text field is what actually counts.
     */
    private var mSendNumber = 1

    /** The settings this dialog was built with. */
    val builder: GiftDialogBuilder get() = mBuilder

    /**
     * Companion members are shared by every GiftDialog instance in the process, not per dialog.
     */
    companion object {
        private val TAG = GiftDialog::class.java.simpleName
        private var sVisible = true
        private val sGiftList = arrayListOf<DBResourcesGiftEntity>()
    }

    /**
     * Created directly rather than through ViewModelProvider, so it is not stored in this
     * fragment's ViewModelStore. assetDelay uses it to refresh the user property.
     */
    private val mUserInfoRelatedViewModel: UserStaticInfoRelatedViewModel by lazy {
        UserStaticInfoRelatedViewModel()
    }

    /**
     * Scoped to this fragment by ViewModelProvider(this) and created lazily on first access. That
     * first access happens in onViewCreated, when the treasure chest observer is registered.
     */
    private val giftModel: GiftModel by lazy {
        ViewModelProvider(this)[GiftModel::class.java]
    }

    private val mUserNobleRelatedViewModel: UserNobleRelatedViewModel by lazy {
        ViewModelProvider(this)[UserNobleRelatedViewModel::class.java]
    }

    private val mSendGiftRelatedViewModel: SendGiftRelatedViewModel by lazy {
        ViewModelProvider(this)[SendGiftRelatedViewModel::class.java]
    }

    /**
     * Main-looper handler; onDestroy removes all of its pending callbacks and messages.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The guardian and fans checks add their Rx subscriptions here. onDestroy clears them, which
     * disposes the subscriptions, so their callbacks no longer reach this dialog afterwards.
     */
    private val mDisposables = CompositeDisposable()

    /**
     * Registered with observeForever, which has no lifecycle binding, so onDestroy must call
     * removeObserver or the LiveData keeps a reference to this dialog.
     */
    private val treasureChestListObserver: TreasureChestListObserver by lazy {
        TreasureChestListObserver()
    }

    /**
     * The tap on clRoot dismisses only while this is true. Each uiState emission from the send
     * view model sets it to true.
     */
    private var mCanDismiss = true

    /**
     * Recipient list for cloud and voice rooms. onSendGiftListChanged replaces its contents,
     * sendGiftToUsers reads names and biz ids from it, and its size decides whether those rooms
     * send at all.
     */
    private val mSendGiftBean: MutableList<CloudAndVoiceGiftBean> by lazy {
        ArrayList()
    }

    /**
     * Anchors the window to the bottom end with full height. Portrait uses full width, while
     * landscape uses the value ScreenUtils.getScreenHeight returns as the width. The transparent
     * background and zero decor padding let the inflated layout fill the window edge to edge.
     */
    override fun configureWindow(window: Window) {
        window.let {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM or Gravity.END
            // ScreenUtils.isLandscape is given requireActivity, so this throws if the dialog is
            // not attached when the window is configured.
            if (!ScreenUtils.isLandscape(requireActivity())) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                params.width = ScreenUtils.getScreenHeight(requireContext())
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.windowAnimations = LiveStudioStyles.AnimBottom
            it.attributes = params
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root is returned as the dialog's content view.
        mViewBinding = DialogGiftBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun getDimAmount(): Float {
        return 0.1f
    }

    /**
     * After super.onDestroy, releases the three things not bound to the view lifecycle: the
     * forever observer, handler callbacks and Rx subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftModel.treasureChestList.removeObserver(treasureChestListObserver)
        mHandler.removeCallbacksAndMessages(null)
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Init is dispatched before any listener or collector is set up; Load is dispatched last,
        // after uiState collection has started.
        mSendGiftRelatedViewModel.dispatch(GiftRequestEvent.Init)
        super.onViewCreated(view, savedInstanceState)
        // When sending is allowed the banner starts hidden. Otherwise it keeps its layout
        // visibility until onViewModeChanged calls setShowIvRechargeHint.
        if (mBuilder.isAllowSend()) {
            setShowIvRechargeHint(false)
        }
        mViewBinding.clRoot.setOnClickListener {
            if (mCanDismiss) {
                dismiss()
            }
        }
        // Starts with an empty drawing. A tap that graffitiView reports through setClickListener
        // closes the whole dialog.
        mViewBinding.graffitiView.clear()
        mViewBinding.graffitiView.setClickListener {
            dismiss()
        }
        mViewBinding.giftView.setOnGiftMenuSelectedListener(this)
        mViewBinding.giftView.setOnGiftSelectedListener(this)
        // giftView asks this listener whether performance is enabled, and the answer is the
        // builder's permissions flag.
        mViewBinding.giftView.setPerformanceListener(object : GiftPerformanceListener {
            override fun isPerformanceEnabled(): Boolean {
                return mBuilder.getPermissionsFlag()
            }
        })
        // Returns from the graffiti canvas to the gift grid. Only the switch button and the grid
        // change visibility here; graffitiView itself is left as it is.
        mViewBinding.graffitiView.switchGraffiti.setOnClickListener {
            mViewBinding.graffitiView.switchGraffiti.visibility = View.GONE
            mViewBinding.giftView.visibility = View.VISIBLE
        }
        // Copies the gift place into the shared permissions object before setup hands that object
        // to giftView, so giftView sees the current place.
        mBuilder.getPermissions().mGiftPlace = mBuilder.getGiftPlace()
        mViewBinding.giftView.setup(
            childFragmentManager,
            mBuilder.isGraffitiEnabled(),
            mBuilder.isAllowSend(),
            mBuilder.getPermissions(),
            mBuilder.getSourceName(),
            mBuilder.getSelectedId(),
            mBuilder.getCount(),
        )
        // A multi-user target takes precedence. A single target's head and nickname are shown only
        // when the place is not LIVING, and with neither set giftView gets no target.
        if (mBuilder.getToUsers() != null) {
            mViewBinding.giftView.setToUsers(mBuilder.getToUsers())
        } else if (mBuilder.getToUser() != null && mBuilder.getGiftPlace() != GiftRelatedRepository.GiftPlace.LIVING
        ) {
            mViewBinding.giftView.setSingleSendTarget(
                mBuilder.getToUser()?.toHead,
                mBuilder.getToUser()?.toNickName
            )
        }

        // Tapping the balance opens the recharge flow for the host activity.
        mViewBinding.tvBalance.setOnClickListener {
            RechargeLauncher.launch(requireActivity(), true)
        }
        mViewBinding.btnConfirm.setOnClickListener {
            sendCurrentGift()
        }
        // The count picker runs on the builder's fragment manager and writes the entered value
        // straight back into countView.
        mViewBinding.countView.setOnClickListener {
            NormalInputDialog(
                fm = mBuilder.getFragmentManager(),
                currentCount = mViewBinding.countView.currentCount,
                inputListener = { count -> mViewBinding.countView.setCount(count) },
            ).show()
        }
        mViewBinding.tvPackageRecord.setOnClickListener { showPackageRecord() }
        // Give and use both schedule assetDelay, which refreshes the user property and the package
        // list after 100 ms. This happens whether or not the action itself succeeds.
        mViewBinding.btnGive.setOnClickListener {
            packageGive()
            assetDelay()
        }
        mViewBinding.btnUse.setOnClickListener {
            packageUse()
            assetDelay()
        }
        giftModel.treasureChestList.observeForever(treasureChestListObserver)
        // A new SendGiftNumberPop is created for each tap and anchored to btnConfirmBg. The chosen
        // number is written both to mSendNumber and to the sendNumber text.
        mViewBinding.btnConfirmBg.setOnClickListener {
            val pop = SendGiftNumberPop(requireContext())
            // The picked number is shown in the text field, which sendCurrentGift reads.
            pop.showWithCallback(mViewBinding.btnConfirmBg) {
                mSendNumber = it
                mViewBinding.sendNumber.setText(it.toString())
            }
        }
        mViewBinding.giftNobleView.setOpenOnClickListener { showHaftNobleCenter() }
        // Opens the level page with a tab=asset parameter at 80% of the height. When AppConfig has
        // no level URL, an empty string is used as the base.
        mViewBinding.giftNobleView.setMoreOnClickListener {
            WebViewBottomDialog.Builder(parentFragmentManager)
                .url(
                    WebViewUrls.appendParams(
                        AppConfig.getMyLevelUrl() ?: "",
                        "tab" to "asset"
                    )
                )
                .heightRatio(0.8f)
                .build()
                .show(parentFragmentManager, "WebViewBottomDialog")
        }
        // Opens the rich-man page at 70% height, with the same empty-string fallback.
        mViewBinding.giftNobleView.setShenHaoOnClickListener {
            WebViewBottomDialog.Builder(parentFragmentManager)
                .url(
                    AppConfig.getRichManUrl() ?: ""
                )
                .heightRatio(0.7f)
                .build()
                .show(parentFragmentManager, "WebViewBottomDialog")
        }
        requestNobleInfo()
        // Each uiState emission re-reads NobleLevelHolder.highestLevel instead of using the
        // emitted state, so the displayed level is whatever the holder has at that moment.
        lifecycleScope.launch {
            mUserNobleRelatedViewModel.uiState.collect {
                mViewBinding.giftNobleView.setNoble(NobleLevelHolder.highestLevel())
            }
        }
        // Bus subscriptions are keyed by the event class name and run on Main.immediate. They are
        // owned by this fragment's lifecycle until DESTROYED.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                PackageGift::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { gift: PackageGift ->
                mViewBinding.viewGiftTip.setData(gift)
            }
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                DBResourcesGiftEntity::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { gift: DBResourcesGiftEntity ->
                mViewBinding.viewGiftTip.setData(gift)
            }
        // Shows the level already in NobleLevelHolder before any noble state or update event
        // arrives.
        mViewBinding.giftNobleView.setNoble(NobleLevelHolder.highestLevel())
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                MyNobleUpdateEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { event: MyNobleUpdateEvent ->
                mViewBinding.giftNobleView.setNoble(event.nobleLevel)
            }
        // Unlike the other bus subscriptions, this one passes true as the last argument.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                UserProperty::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                true
            ) { event: UserProperty ->
                LogUtil.d("UserPropertyManager", "UserPropertyManager = $event")
                // The balance comes from UserPropertyManager.currentProperty, not from the event
                // payload. Each line is formatted as "label:value"; for example, a coin label and
                // ecoin 1200 give "label:1200".
                val userProperty = UserPropertyManager.currentProperty()
                mViewBinding.tvBalance.text = String.format(
                    "%s:%s",
                    context?.getString(LiveStringRes.default_coin_amount_get),
                    userProperty.ecoin.toString()
                )
                mViewBinding.tvDiamonds.text = String.format(
                    "%s:%s",
                    context?.getString(LiveStringRes.diamonds),
                    userProperty.barley.toString()
                )
                // Every property update also re-fetches noble info 100 ms later. The coroutine
                // runs in lifecycleScope, so it is cancelled if the dialog is destroyed first.
                lifecycleScope.launch {
                    delay(100)
                    requestNobleInfo()
                }
            }
        // Refreshes the user property once on open without reloading the package list.
        assetDelay(false)
        lifecycleScope.launch {
            mSendGiftRelatedViewModel.uiState.collect {
                mCanDismiss = true
            }
        }
        mSendGiftRelatedViewModel.dispatch(GiftRequestEvent.Load)
    }

    /**
     * Marks the companion-level flag false whenever this dialog is dismissed through this method.
     */
    override fun dismiss() {
        super.dismiss()
        sVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache so no views from the destroyed view hierarchy are kept.
        viewCache.clear()
    }

    /**
     * Sends once right away with the chest alert enabled, then offers a continuous-delivery dialog
     * whose callback sends again with the count the user chooses. sendGiftByPlace may rewrite the
     * builder's place to LIVING, and the when below reads the place after that call.
     */
    private fun goContinuousDeliveryDialog(entity: DBResourcesGiftEntity, sendNumber: Int) {
        sendGiftByPlace(entity, sendNumber, true)
        when (mBuilder.getGiftPlace()) {
            GiftRelatedRepository.GiftPlace.CLOUD_ROOM,
            GiftRelatedRepository.GiftPlace.VOICE_ROOM -> {
                // For cloud and voice rooms the dialog appears only when recipients exist. With an
                // empty list, the first send above has already shown a toast and nothing was sent.
                if (mSendGiftBean.size > 0) {
                    // 连续送礼
                    ContinuousDeliveryDialog(
                        context = requireContext(),
                        userName = "",
                        giftId = "${entity.id}",
                        giftIcon = entity.pic ?: "",
                        receiverVid = mBuilder.getToUsers()?.vid ?: "",
                        giftPlace = mBuilder.getGiftPlace(),
                        sendGiftBeanList = mSendGiftBean,
                        goContinuousDeliveryCallback = {},
                        sendGiftCallback = { count ->
                            sendGiftByPlace(entity, count, true)
                        },
                    ).show(sendNumber)
                }
            }

            else -> {
                // Single-target places always get the dialog. It is given the receiver's name and
                // vid plus the builder's rect.
                ContinuousDeliveryDialog(
                    context = requireContext(),
                    userName = mBuilder.getToUser()?.toName ?: "",
                    giftId = "${entity.id}",
                    giftIcon = entity.pic ?: "",
                    receiverVid = mBuilder.getToUser()?.vid ?: "",
                    giftPlace = mBuilder.getGiftPlace(),
                    rect = mBuilder.getRect(),
                    goContinuousDeliveryCallback = {},
                    sendGiftCallback = { count -> sendGiftByPlace(entity, count, true) },
                ).show(sendNumber)
            }
        }
    }

    /**
     * Joins recipient names and gift biz ids into comma-separated strings, dropping the trailing
     * comma. For example, recipients A/11 and B/12 give "A,B" and "11,12". An empty list would
     * give two empty strings, but sendGiftByPlace calls this only when the list is non-empty.
     */
    private fun sendGiftToUsers(entity: DBResourcesGiftEntity, number: Int, showChestAlter: Boolean) {
        val sb = StringBuilder()
        val giftsb = StringBuilder()
        for (item in mSendGiftBean) {
            sb.append(item.name).append(",")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        val nameText: String = sb.toString()
        for (item in mSendGiftBean) {
            giftsb.append(item.giftBizId).append(",")
        }
        if (giftsb.isNotEmpty()) {
            giftsb.deleteCharAt(giftsb.length - 1)
        }
        val giftBizId: String = giftsb.toString()
        LogUtil.d("wahahahha", "$giftsb")
        LogUtil.d("wahahahha", "$sb")
        val giftInfo = GiftInfo(
            giftId = entity.id.toString(),
            number = number,
            giftName = entity.name,
            giftIcon = entity.pic
        )
        // The fifth argument is 4 for VOICE_ROOM and 6 for every other place that reaches here,
        // which in practice means CLOUD_ROOM.
        mSendGiftRelatedViewModel.dispatch(
            GiftRequestEvent.Send(
                nameText,
                giftInfo,
                giftBizId,
                mBuilder.getToUsers()?.vid,
                if (mBuilder.getGiftPlace() == GiftRelatedRepository.GiftPlace.VOICE_ROOM) {
                    4
                } else {
                    6
                },
                showChestAlter
            )
        )
    }

    /**
     * Dispatches one send request for the builder's current gift place; every branch sends the
     * same gift id, count, name and icon.
     */
    private fun sendGiftByPlace(entity: DBResourcesGiftEntity, number: Int, showChestAlter: Boolean) {
        // When sending is not allowed and the place is neither voice nor cloud room, the builder's
        // place is permanently changed to LIVING. Every later getGiftPlace on this builder then
        // returns LIVING.
        if (!mBuilder.isAllowSend() &&
            mBuilder.getGiftPlace() != GiftRelatedRepository.GiftPlace.VOICE_ROOM &&
            mBuilder.getGiftPlace() != GiftRelatedRepository.GiftPlace.CLOUD_ROOM) {
            mBuilder.updateGiftPlace(GiftRelatedRepository.GiftPlace.LIVING)
        }
        when (mBuilder.getGiftPlace()) {
            GiftRelatedRepository.GiftPlace.VOICE_ROOM,
            GiftRelatedRepository.GiftPlace.CLOUD_ROOM -> {
                // With no recipient chosen, only a toast is shown and no request is dispatched.
                if (mSendGiftBean.size == 0) {
                    ToastUtils.showShort("请选中需要送礼的人在发送")
                } else {
                    sendGiftToUsers(entity, number, showChestAlter)
                }
            }

            // The LIVING request is the only one that carries sender and receiver vids.
            GiftRelatedRepository.GiftPlace.LIVING -> {
                mSendGiftRelatedViewModel.dispatch(
                    GiftRequestEvent.SendLiving(
                        nickName = mBuilder.getToUser()?.toName ?: "",
                        giftInfo = GiftInfo(
                            giftId = entity.id.toString(),
                            number = number,
                            giftName = entity.name,
                            giftIcon = entity.pic
                        ),
                        senderVid = mBuilder.getSenderVid(),
                        receiverVid = mBuilder.getToUser()?.vid,
                        showChestAlter = showChestAlter
                    )
                )
            }

            GiftRelatedRepository.GiftPlace.IM -> {
                mSendGiftRelatedViewModel.dispatch(
                    GiftRequestEvent.SendIm(
                        nickName = mBuilder.getToUser()?.toName ?: "",
                        giftInfo = GiftInfo(
                            giftId = entity.id.toString(),
                            number = number,
                            giftName = entity.name,
                            giftIcon = entity.pic
                        ),
                        showChestAlter = showChestAlter
                    )
                )
            }

            // The CYCLE request also carries the builder's source id.
            GiftRelatedRepository.GiftPlace.CYCLE -> {
                mSendGiftRelatedViewModel.dispatch(
                    GiftRequestEvent.SendCycle(
                        nickName = mBuilder.getToUser()?.toName ?: "",
                        giftInfo = GiftInfo(
                            giftId = entity.id.toString(),
                            number = number,
                            giftName = entity.name,
                            giftIcon = entity.pic
                        ),
                        sourceId = mBuilder.getSourceId(),
                        showChestAlter = showChestAlter
                    )
                )
            }

            else -> {
                // Any remaining place falls back to SendOther, which carries the nickname and gift
                // info only.
                mSendGiftRelatedViewModel.dispatch(
                    GiftRequestEvent.SendOther(
                        nickName = mBuilder.getToUser()?.toName ?: "",
                        GiftInfo(
                            giftId = entity.id.toString(),
                            number = number,
                            giftName = entity.name,
                            giftIcon = entity.pic
                        ),
                        showChestAlter = showChestAlter
                    )
                )
            }
        }
    }

    // 背包赠送
    private fun packageGive() {
        // Without a selected backpack item, only a toast is shown and no dialog opens.
        if (mSelectedPackageGift == null) {
            ToastUtil.show(context?.applicationContext, "请选择背包物品")
            return
        }
        // The count view's current value becomes the give dialog's maxCount. When the give
        // succeeds, a toast is shown and the package list reloads.
        val number: Int = mViewBinding.countView.currentCount
        ToastUtil.show(context?.applicationContext, "赠送背包中的 ${mSelectedPackageGift?.tool_name} ${number}个")
        PackageGiveDialog(
            context = requireContext(),
            maxCount = number,
            giftName = mSelectedPackageGift?.tool_name ?: "",
            giftId = "${mSelectedPackageGift?.tool_id}",
            idNameCallback = {
                Toast.makeText(context, context?.getString(LiveStringRes.txt_donate_success), Toast.LENGTH_SHORT).show()
                mViewBinding.giftView.refreshPackage()
            }
        ).show()
    }

    /**
     * Uses the selected backpack item according to its type code, taking the amount from
     * countView. Most branches report success through the builder's gift-success callback.
     */
    private fun packageUse() {
        if (mSelectedPackageGift == null) {
            ToastUtil.show(context?.applicationContext, "请选择背包物品")
            return
        }
        val number: Int = mViewBinding.countView.currentCount
        // Copies the field into a non-null local, so every branch and its lambdas work with one
        // fixed item even if the selection changes meanwhile.
        val data = mSelectedPackageGift ?: return
        LogUtil.d("packageUse", "data.type=${data.type}")
        // Types 1, 6, 8, 14 and the else branch call usePackageGift with the chosen count. Types 3
        // and 7 call usePackageItem with a fixed amount. Types 13, 17 and 18 open their own flows
        // instead.
        when (data.type) {
            1 -> {
                giftModel.usePackageGift(
                    data.type,
                    data.tool_id.toString(),
                    number.toString(),
                    mBuilder.getToUser()?.vid,
                    mBuilder.getToUser()?.toName,
                    {
                        // Type 1 lowers the item's count in the grid locally instead of reloading
                        // the package list.
                        mViewBinding.giftView.reducePackageCount(data.tool_id, number)
                        mBuilder.getGiftSuccessCallback()?.invoke(
                            GiftSuccessData(
                                giftId = "${data.tool_id}",
                                giftName = data.tool_name,
                                giftUrl = data.icon_url,
                                number = number,
                                isPackage = false,
                            )
                        )
                    },
                    {}
                )
            }

            3 -> {
                // Type 3 items are used one at a time. Any other count shows a toast, and nothing
                // is sent.
                if (number != 1) {
                    ToastUtil.show(context, "坐骑一次只能使用一个")
                } else {
                    giftModel.usePackageItem(
                        data.type,
                        data.tool_id.toString(),
                        "1",
                        mBuilder.getToUser()?.vid,
                        mBuilder.getToUser()?.toName
                    ) {
                        mViewBinding.giftView.refreshPackage()
                        mBuilder.getGiftSuccessCallback()?.invoke(
                            GiftSuccessData(
                                giftId = "${data.tool_id}",
                                giftName = data.tool_name,
                                giftUrl = data.icon_url,
                                number = 1,
                                isPackage = false,
                            )
                        )
                    }
                }
            }

            6 -> {
                giftModel.usePackageGift(
                    data.type,
                    data.tool_id.toString(),
                    number.toString(),
                    mBuilder.getToUser()?.vid,
                    mBuilder.getToUser()?.toName,
                    {
                        ToastUtil.show(requireContext(), "发送${data.tool_name} 成功")
                        mViewBinding.giftView.refreshPackage()
                        mBuilder.getGiftSuccessCallback()?.invoke(
                            GiftSuccessData(
                                giftId = "${data.tool_id}",
                                giftName = data.tool_name,
                                giftUrl = data.icon_url,
                                number = number,
                                isPackage = false,
                            )
                        )
                    },
                    {}
                )
            }

            7 -> {
                // Type 7 needs at least use_number in the count view, and exactly use_number is
                // sent. For example, with use_number 10, a count of 12 sends "10" and a count of 8
                // only shows a toast.
                if (number < data.use_number) {
                    ToastUtil.show(EVBaseNetworkClient.getContext(), String.format("%s个碎片才可以兑换哦～", data.use_number))
                } else {
                    giftModel.usePackageItem(
                        data.type,
                        data.tool_id.toString(),
                        data.use_number.toString(),
                        mBuilder.getToUser()?.vid,
                        mBuilder.getToUser()?.toName
                    ) {
                        mViewBinding.giftView.refreshPackage()
                        mBuilder.getGiftSuccessCallback()?.invoke(
                            GiftSuccessData(
                                giftId = "${data.tool_id}",
                                giftName = data.tool_name,
                                giftUrl = data.icon_url,
                                number = data.use_number,
                                isPackage = false,
                            )
                        )
                    }
                }
            }

            8 -> {
                giftModel.usePackageGift(
                    data.type,
                    data.tool_id.toString(),
                    number.toString(),
                    mBuilder.getToUser()?.vid,
                    mBuilder.getToUser()?.toName,
                    {
                        // Type 8 clears the selection before the package list reloads.
                        clearSelection()
                        mViewBinding.giftView.refreshPackage()
                        mBuilder.getGiftSuccessCallback()?.invoke(
                            GiftSuccessData(
                                giftId = "${data.tool_id}",
                                giftName = data.tool_name,
                                giftUrl = data.icon_url,
                                number = number,
                                isPackage = false,
                            )
                        )
                    },
                    {}
                )
            }

            13 -> {
                // When the fragment has no activity, the field becomes null and the show call
                // below does nothing. On a successful rename, the nickname dialog dismisses itself
                // and the package list reloads.
                mPackageUseDialog = activity?.let {
                    PackageNicknameDialog(it) { nickName ->
                        giftModel.changeNickname(data.tool_id.toString(), nickName) {
                            mPackageUseDialog?.dismiss()
                            mViewBinding.giftView.refreshPackage()
                        }
                    }
                }
                mPackageUseDialog?.show()
            }

            14 -> {
                giftModel.usePackageGift(
                    data.type,
                    data.tool_id.toString(),
                    number.toString(),
                    mBuilder.getToUser()?.vid,
                    mBuilder.getToUser()?.toName,
                    {
                        mViewBinding.giftView.refreshPackage()
                        mBuilder.getGiftSuccessCallback()?.invoke(
                            GiftSuccessData(
                                giftId = "${data.tool_id}",
                                giftName = data.tool_name,
                                giftUrl = data.icon_url,
                                number = number,
                                isPackage = false,
                            )
                        )
                    },
                    {}
                )
            }

            17 -> {
                // The message card is sent with the text from the dialog; on success only the
                // package list reloads.
                PackageMessageDialog(
                    context = requireContext(),
                    useCallBack = { message ->
                        giftModel.sendMessageCard(data.tool_id.toString(), message) {
                            mViewBinding.giftView.refreshPackage()
                        }
                    }
                ).show()
            }

            18 -> {
                // Dismisses first, then posts the callback 100 ms later with this dialog and the
                // item on a separate main-thread handler that onDestroy does not clear.
                dismiss()
                Handler(Looper.getMainLooper()).postDelayed({
                    mBuilder.getPackageSelectedCallback()?.invoke(this@GiftDialog, data)
                }, 100)
            }

            else -> {
                // On failure, the three exact balance messages open InsufficientBalanceDialog. Any
                // other message, including null, shows a generic toast because
                // TextUtils.equals(null, text) is false.
                giftModel.usePackageGift(
                    data.type,
                    data.tool_id.toString(),
                    number.toString(),
                    mBuilder.getToUser()?.vid,
                    mBuilder.getToUser()?.toName,
                    {
                        clearSelection()
                        mViewBinding.giftView.refreshPackage()
                        mBuilder.getGiftSuccessCallback()?.invoke(
                            GiftSuccessData(
                                giftId = "${data.tool_id}",
                                giftName = data.tool_name,
                                giftUrl = data.icon_url,
                                number = number,
                                isPackage = false,
                            )
                        )
                    },
                    { message: String? ->
                        if (!TextUtils.equals(message, "金币不足")
                            && !TextUtils.equals(message, "钻石不足")
                            && !TextUtils.equals(message, "贵族币不足")
                        ) {
                            ToastUtil.show(EVBaseNetworkClient.getContext(), "使用失败")
                        } else {
                            InsufficientBalanceDialog(requireContext()).show()
                        }
                    }
                )
            }
        }
    }

    private fun showHaftNobleCenter() {
        // When loadAppModuleService returns null, the safe call skips the noble center. The
        // receiver vid falls back to an empty string.
        AutoService.loadAppModuleService()
            ?.showHaftNobleCenter(parentFragmentManager, mBuilder.getToUser()?.vid ?: "", NobleLevelHolder.highestLevel())
    }

    /**
     * A tap in the grid does not select directly; checkGiftUsable decides whether the gift becomes
     * selected.
     */
    override fun onGiftClicked(giftsBean: DBResourcesGiftEntity) {
        checkGiftUsable(giftsBean)
    }

    override fun onPackageGiftSelected(packageGift: PackageGift) {
        // 背包物品选择, 清空礼物和涂鸦选择
        mSelectedGift = null
        mSelectedGraffitiGift = null
        mSelectedPackageGift = packageGift
        resetSendNumber(false)
        // The count view is capped at the amount owned and starts at the item's use_number. For
        // example, owning 5 with use_number 1 gives a range that starts at 1 with a maximum of 5.
        mViewBinding.countView.setMaxCount(packageGift.number)
        mViewBinding.countView.setCount(packageGift.use_number)
        mViewBinding.graffitiView.clear()
        updateButtonStates()
    }

    override fun onGraffitiGiftSelected(giftsBean: DBResourcesGiftEntity) {
        // Selecting a graffiti gift swaps the grid for the canvas and shows the switch button back
        // to the grid.
        mSelectedGift = null
        mSelectedGraffitiGift = giftsBean
        mSelectedPackageGift = null
        resetSendNumber(false)
        mViewBinding.graffitiView.visibility = View.VISIBLE
        mViewBinding.giftView.visibility = View.GONE
        mViewBinding.graffitiView.switchGraffiti.visibility = View.VISIBLE
        // Gives the canvas the gift picture, id and cost so it can show the price for the strokes
        // drawn.
        mViewBinding.graffitiView.setGift(giftsBean.pic ?: "", giftsBean.id, giftsBean.cost)
        mViewBinding.graffitiView.setCost(giftsBean.cost, giftsBean.costType)
        updateButtonStates()
    }

    /**
     * Resets the selection in this dialog and in giftView. The count cap returns to 1, but the
     * send number is not reset here.
     */
    override fun clearSelection() {
        mSelectedGift = null
        mSelectedGraffitiGift = null
        mSelectedPackageGift = null
        mViewBinding.countView.setMaxCount(1)
        mViewBinding.graffitiView.clear()
        mViewBinding.giftView.resetSelection()
        updateButtonStates()
    }

    override fun onViewModeChanged(viewMode: Int, graffitiEnabled: Boolean, packageMode: Boolean) {
        // The canvas shows only when graffiti mode is on and a graffiti gift is selected.
        mViewBinding.graffitiView.visibility = if (graffitiEnabled && mSelectedGraffitiGift != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 显示隐藏Banner
        setShowIvRechargeHint(!graffitiEnabled)
        // The gift and package button groups are mutually exclusive: packageMode shows one and
        // hides the other.
        mViewBinding.groupGift.visibility = if (packageMode) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mViewBinding.groupPackage.visibility = if (packageMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 更新底部按钮状态
        updateButtonStates()
    }

    override fun onSendGiftListChanged(sendGiftBean: MutableList<CloudAndVoiceGiftBean>) {
        // Copies the items into this dialog's list, so later changes to the caller's list are not
        // seen until this is called again.
        mSendGiftBean.clear()
        mSendGiftBean.addAll(sendGiftBean)
    }

    private fun resetSendNumber(isNumberEnabled: Boolean) {
        // Every call resets the count to 1 in both the field and the text. The flag only changes
        // the control's visibility.
        mViewBinding.btnConfirmBg.visibility = if (isNumberEnabled) View.VISIBLE else View.INVISIBLE
        mSendNumber = 1
        mViewBinding.sendNumber.setText("1")
    }

    /**
     * Checks the selections in the order gift, graffiti, package. Gift and graffiti enable only
     * confirm, and a package item enables give and use. With nothing selected, all three buttons
     * are disabled.
     */
    private fun updateButtonStates() {
        when {
            mSelectedGift != null -> {
                mViewBinding.btnConfirm.isEnabled = true
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
            }

            mSelectedGraffitiGift != null -> {
                mViewBinding.btnConfirm.isEnabled = true
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false

            }

            mSelectedPackageGift != null -> {
                mViewBinding.btnConfirm.isEnabled = false
                mViewBinding.btnGive.isEnabled = true
                // Type 21 backpack items can be given but not used.
                mViewBinding.btnUse.isEnabled = mSelectedPackageGift!!.type != 21
            }

            else -> {
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
                mViewBinding.btnConfirm.isEnabled = false
            }
        }
    }

    /**
     * The banner pages are the privilege image (when the user has banner privilege) followed by
     * the recharge image (when a bv URL is configured). With neither, the banner is hidden. The
     * adapter and click listener are rebuilt on each call.
     */
    private fun setShowIvRechargeHint(show: Boolean) {
        if (show) {
            if (TextUtils.isEmpty(AppConfig.getBvUrl())
                && !UserPropertyManager.hasBannerPrivilege()
            ) {
                mViewBinding.ivBanner.visibility = View.GONE
            } else {
                val list = ArrayList<Int>()
                if (UserPropertyManager.hasBannerPrivilege()) {
                    list.add(DrawableIds.bg_gift_receive_gifttop)
                }
                if (!TextUtils.isEmpty(AppConfig.getBvUrl())) {
                    list.add(DrawableIds.ic_vip_recharge)
                }
                mViewBinding.ivBanner.visibility = View.VISIBLE
                mViewBinding.ivBanner.setAdapter(object : BannerImageAdapter<Int>(list) {
                    override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
                        holder.imageView.setImageResource(data)
                    }
                })
                    .setOnBannerListener { data, position ->
                        if (data == DrawableIds.bg_gift_receive_gifttop) {
                            RechargeAwardDialog.show(
                                childFragmentManager,
                                UserPropertyManager.roomId(),
                            )
                        } else {
                            if (!TextUtils.isEmpty(AppConfig.getBvUrl())) {
                                AppConfig.getBvUrl()?.let {
                                    WebViewBottomDialog.Builder(childFragmentManager)
                                        .url(it)
                                        .hideTitleBar()
                                        .heightRatio(1.0f)
                                        .build()
                                        .show()
                                }
                            }
                        }
                    }
            }
        } else {
            mViewBinding.ivBanner.visibility = View.GONE
        }
    }

    /**
     * Results are not returned here; they arrive through the noble view model's uiState, which
     * onViewCreated collects.
     */
    private fun requestNobleInfo() {
        mUserNobleRelatedViewModel.dispatch(NobleRequestEvent.Fetch(2))
    }

    private fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform status_bar_height dimen. When the identifier is not found, 0 is
        // returned; the result is passed to sendGraffiti with the canvas size.
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) context.resources.getDimensionPixelOffset(identifier) else 0
    }

    /**
     * 发送当前选中的礼物或涂鸦
     */
    private fun sendCurrentGift() {
        // The text is re-read so a value typed into sendNumber wins over the picker's last value.
        // With only a backpack item selected, or nothing selected, the when below does nothing.
        mSendNumber = (mViewBinding.sendNumber.text.toString()).toIntSafe(1)
        when {
            mSelectedGift != null -> {
                val current = mSelectedGift!!
                sendGift(current)
            }

            mSelectedGraffitiGift != null -> {
                val current = mSelectedGraffitiGift!!
                sendGraffiti(current)
            }
        }
    }

    /**
     * Reports whether the fans check produced any item. ok becomes true on any onNext and is
     * passed on completion, so an empty completion reports false, and an error reports false
     * directly.
     */
    private fun sendFansGift(
        entity: DBResourcesGiftEntity,
        nickname: String?,
        result: (Boolean) -> Unit
    ) {
        var ok = false
        GiftApi.checkFansGift(nickname)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }

                override fun onNext(value: Any) {
                    ok = true
                }

                override fun onError(e: Throwable) {
                    result.invoke(false)
                }

                override fun onComplete() {
                    result.invoke(ok)
                }
            })
    }

    /**
     * Gate applied when a gift is tapped. Gifts that fail are not selected and the selection is
     * cleared or reset after a delay. sendGift repeats the noble, guardian, privilege and fans
     * checks when the gift is sent.
     */
    private fun checkGiftUsable(entity: DBResourcesGiftEntity) {
        LogUtil.d(
            "UserFreeGiftProperty",
            "type = ${entity.type}  id=${entity.id}  noble=${entity.nobleLevel}  highestNoble=${NobleLevelHolder.highestLevel()}"
        )
        when (entity.type) {
            7 -> {
                // Below the gift's noble level, only the grid selection resets after 500 ms. The
                // upgrade dialog's action dismisses this dialog and opens the noble center.
                if (NobleLevelHolder.highestLevel() < entity.nobleLevel) {
                    val giftView = mViewBinding.giftView
                    giftView.postDelayed({
                        giftView.resetSelection()
                    }, 500)
                    NobleUpgradeDialog(requireContext()) {
                        dismiss()
                        showHaftNobleCenter()
                    }.show()
                } else {
                    selectGift(entity)
                }
            }

            8 -> {
                // Guardian gifts are selected only if the guardian check succeeds; on failure the
                // selection clears after 500 ms.
                checkGuardianThenSend(
                    entity,
                    mBuilder.getToUser()?.toName
                ) { ok ->
                    if (!ok) {
                        clearAllDelay()
                    } else {
                        selectGift(entity)
                    }
                }
            }

            20 -> {
                // Without the privilege, the selection clears after 500 ms and ShenHaoDialog opens
                // on the child fragment manager.
                if (UserPropertyManager.hasPrivilege()) {
                    selectGift(entity)
                } else {
                    lifecycleScope.launch {
                        delay(500)
                        clearSelection()
                    }
                    ShenHaoDialog().show(childFragmentManager, ShenHaoDialog::class.java.simpleName)
                }
            }

            26 -> {
                // Type 26 follows the same level rule as type 7, but on failure it clears the
                // whole selection rather than only the grid.
                if (NobleLevelHolder.highestLevel() >= entity.nobleLevel) {
                    selectGift(entity)
                } else {
                    lifecycleScope.launch {
                        delay(500)
                        clearSelection()
                    }
                    NobleUpgradeDialog(requireContext()) {
                        dismiss()
                        showHaftNobleCenter()
                    }.show()
                }
            }

            12 -> {
                // Fans gifts are selected only when the fans check reports true.
                sendFansGift(entity, mBuilder.getToUser()?.toName) { ok ->
                    if (!ok) {
                        clearAllDelay()
                    } else {
                        selectGift(entity)
                    }
                }
            }

            19 -> {
                val user = AppLocalConfig.getUserInfo()
                // A null user or a non-SVIP user clears the selection after 500 ms and gets
                // SvipVipDialog on the parent fragment manager.
                if (user?.isSvip == true) {
                    selectGift(entity)
                } else {
                    clearAllDelay()
                    SvipVipDialog().showWithTab(parentFragmentManager)
                }
            }

            else -> {
                selectGift(entity)
            }
        }

    }

    /**
     * Re-checks the gift's conditions with mSendNumber already refreshed by sendCurrentGift. When
     * a check fails, this method only shows the related dialog (or nothing for guardian and fans)
     * and does not clear the selection.
     */
    private fun sendGift(entity: DBResourcesGiftEntity) {
        when (entity.type) {
            7 -> {
                if (NobleLevelHolder.highestLevel() < entity.nobleLevel) {
                    NobleUpgradeDialog(requireContext()) {
                        dismiss()
                        showHaftNobleCenter()
                    }.show()
                } else {
                    goContinuousDeliveryDialog(entity, mSendNumber)
                }
            }

            8 -> {
                checkGuardianThenSend(
                    entity,
                    mBuilder.getToUser()?.toName
                ) { ok ->
                    if (ok) {
                        goContinuousDeliveryDialog(entity, mSendNumber)
                    }
                }
            }

            20 -> {
                if (UserPropertyManager.hasPrivilege()) {
                    goContinuousDeliveryDialog(entity, mSendNumber)
                } else {
                    val dialog = ShenHaoDialog()
                    dialog.show(childFragmentManager, ShenHaoDialog::class.java.simpleName)
                }
            }

            12 -> {
                sendFansGift(entity, mBuilder.getToUser()?.toName) { ok ->
                    if (ok) {
                        goContinuousDeliveryDialog(entity, mSendNumber)
                    }
                }
            }

            14 -> {
                // Type 14 skips continuous delivery and sends once through sendSpecialGift, with
                // an empty string as the last argument. On success it refreshes the user property
                // and clears the selection.
                giftModel.sendSpecialGift(
                    entity.id.toString(),
                    mSendNumber.toString(),
                    mBuilder.getToUser()?.vid ?: "",
                    mBuilder.getToUser()?.toName ?: "",
                    ""
                ) {
                    assetDelay(false)
                    clearSelection()
                }
            }

            else -> {
                goContinuousDeliveryDialog(entity, mSendNumber)
            }
        }
    }

    /**
     * Makes the entity the only selection, updates the buttons and reports the id through the
     * builder's selected-gift callback.
     */
    private fun selectGift(entity: DBResourcesGiftEntity) {
        // 选中礼物，更新所有相关状态
        mSelectedGift = entity
        mSelectedGraffitiGift = null
        mSelectedPackageGift = null
        // A type 19 gift found in the privilege gift map is sent singly, so its number control is
        // hidden. Any other gift shows the control, and both paths reset the number to 1.
        if (entity.type == 19 && UserPropertyManager.privilegeGifts().map.containsKey(entity.id)) {
            // 送一个
            resetSendNumber(false)
        } else {
            resetSendNumber(true)
        }
        mViewBinding.graffitiView.clear()
        // 更新按钮状态和UI
        updateButtonStates()
        mBuilder.getSelectedGiftIdCallback()?.invoke(entity.id)
    }

    /**
     * Calls result with true right away when the gift needs no guardian level. Otherwise result is
     * true on the first onNext and false on error. onComplete is empty, so a completion with no
     * item never calls result.
     */
    private fun checkGuardianThenSend(
        entity: DBResourcesGiftEntity,
        nickname: String?,
        result: (Boolean) -> Unit
    ) {

        if (entity.guardianLevel == 0) {
            result.invoke(true)
            return
        }
        GiftApi.checkGuardian(nickname)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }

                override fun onNext(value: Any) {
                    result.invoke(true)
                }

                override fun onError(e: Throwable) {
                    // The tip is shown before result(false), so the caller's clear or no-op runs
                    // after the tip is already up.
                    showGuardianTipDialog(entity.name ?: "", entity.guardianLevel)
                    result.invoke(false)
                }

                override fun onComplete() {
                }
            })
    }

    private fun showGuardianTipDialog(giftName: String, guardianLevel: Int) {
        // Voice rooms get only a toast. Other places get a tip dialog whose action opens the
        // receiver's audience page with their name, nickname, avatar and vid, each falling back to
        // an empty string.
        if (mBuilder.getGiftPlace() == GiftRelatedRepository.GiftPlace.VOICE_ROOM) {
            ToastUtil.show(requireContext(), "未开通TA的守护，无法赠送")
            return
        }
        // 开启守护提示
        GuardianTipDialog(
            mBuilder.getFragmentManager(),
            false,
            guardianLevel,
            giftName,
        ) {
            AudienceFragment.show(
                fragmentManager = mBuilder.getFragmentManager(),
                anchorName = mBuilder.getToUser()?.toName ?: "",
                anchorNickName = mBuilder.getToUser()?.toNickName ?: "",
                anchorAvatar = mBuilder.getToUser()?.toHead ?: "",
                vid = mBuilder.getToUser()?.vid ?: "",
            )

        }.show()
    }

    /**
     * 赠送当前选中的涂鸦（使用GraffitiView提供的数据）
     */
    private fun sendGraffiti(entity: DBResourcesGiftEntity) {
        // Sending stops with a toast when the stroke list holds fewer points than the canvas
        // minimum; the toast includes that minimum.
        if (mViewBinding.graffitiView.list.size < mViewBinding.graffitiView.min) {
            ToastUtil.show(
                context?.applicationContext,
                getString(LiveStringRes.draw_at_least_10_to_send, mViewBinding.graffitiView.min)
            )
            return
        }
        val statusBarHeight = getStatusBarHeight(requireContext())
        val drawWidth = mViewBinding.graffitiView.drawWidth
        val drawHeight = mViewBinding.graffitiView.drawHeight
        val list = mViewBinding.graffitiView.list
        // On success the canvas is cleared, the dialog is dismissed and a toast names the gift.
        giftModel.sendGraffiti(
            drawWidth,
            drawHeight,
            statusBarHeight,
            mBuilder.getToUser()?.vid,
            mBuilder.getToUser()?.toName,
            mBuilder.getSenderVid(),
            list
        ) {
            mViewBinding.graffitiView.clear()
            dismiss()
            ToastUtil.show(context?.applicationContext, "发送涂鸦礼物：${entity.name} 成功")
        }
    }

    /**
     * Clears the selection after 500 ms in lifecycleScope, so the clear is cancelled if the
     * lifecycle ends first. The method is public so code outside this class can call it.
     */
    fun clearAllDelay() {
        lifecycleScope.launch {
            delay(500)
            clearSelection()
        }
    }

    /**
     * Waits 100 ms, then refreshes the user property and, unless told otherwise, reloads the
     * package list.
     */
    private fun assetDelay(refreshPackage: Boolean = true) {
        lifecycleScope.launch {
            delay(100)
            mUserInfoRelatedViewModel.refreshUserProperty()
            if (refreshPackage) {
                mViewBinding.giftView.refreshPackage()
            }
        }
    }

    private fun showPackageRecord() {
        // The record dialog opens on the builder's fragment manager, not on this dialog's child
        // manager.
        PackageRecordDialog.PackageRecordDialogBuilder(mBuilder.getFragmentManager()).build().show()
    }

    /**
     * Fluent configuration for GiftDialog. Each setter returns the builder. The dialog keeps the
     * builder itself, so it reads the values live, and it may also write the gift place back into
     * it.
     */
    class GiftDialogBuilder(private val mFragmentManager: FragmentManager) {

        private var mAllowSend = false
        private var mPermissionsFlag = false
        private var mGraffitiEnabled = false
        private var mSenderVid: String? = null
        private var mSourceId: String? = null
        private var mCategory: String? = null
        private var mRect: IntArray? = null
        private var mToUser: ToUser? = null
        private var mToUsers: ToUsers? = null
        private var mSelectedId: Int? = null
        /**
         * 0 by default and handed to giftView.setup together with the selected id.
         */
        private var mCount: Int = 0
        private var mGiftSuccessCallback: ((GiftSuccessData) -> Unit)? = null
        private var mSelectedGiftIdCallback: ((Int) -> Unit)? = null
        private var mPackageSelectedCallback: ((GiftDialog, PackageGift) -> Unit)? = null
        /**
         * This permissions object is handed to giftView, and onViewCreated writes the gift place
         * into it.
         */
        private var mPermissions: NewGiftPermissions = NewGiftPermissions()

        /**
         * Defaults to LIVING. updateGiftPlace can change it after build, and the dialog does so
         * from sendGiftByPlace.
         */
        private var mGiftPlace: GiftRelatedRepository.GiftPlace = GiftRelatedRepository.GiftPlace.LIVING

        fun setPermissionsFlag(permissionsFlag: Boolean) = apply {
            this.mPermissionsFlag = permissionsFlag
        }

        fun setSelectedId(mSelectedId: Int?) = apply {
            this.mSelectedId = mSelectedId
        }

        fun setSelectedGiftIdCallback(mSelectedGiftIdCallback: (Int) -> Unit) = apply {
            this.mSelectedGiftIdCallback = mSelectedGiftIdCallback
        }

        fun setGiftSuccessCallback(mGiftSuccessCallback: ((GiftSuccessData) -> Unit)?) = apply {
            this.mGiftSuccessCallback = mGiftSuccessCallback
        }

        fun setCount(mCount: Int) = apply {
            this.mCount = mCount
        }

        fun setToUser(mToUser: ToUser) = apply {
            this.mToUser = mToUser
        }

        fun setToUsers(mToUsers: ToUsers) = apply {
            this.mToUsers = mToUsers
        }

        /**
         * The built dialog holds this builder, so changing a setting afterwards changes what the
         * dialog reads from then on.
         */
        fun build(): GiftDialog = GiftDialog(
            mBuilder = this,
        )

        /**
         * Behaves like the apply-based setters; it returns this builder.
         */
        fun setGraffitiEnabled(mGraffitiEnabled: Boolean): GiftDialogBuilder {
            this.mGraffitiEnabled = mGraffitiEnabled
            return this
        }

        fun isGraffitiEnabled(): Boolean = mGraffitiEnabled

        fun setAllowSend(allow: Boolean) = apply {
            mAllowSend = allow
        }

        fun isAllowSend(): Boolean = mAllowSend

        fun setRect(rect: IntArray) = apply {
            mRect = rect
        }

        fun setCategory(category: String?) = apply {
            mCategory = category
        }

        fun setSourceId(sourceId: String?) = apply {
            mSourceId = sourceId
        }

        fun setGiftPlace(giftPlace: GiftRelatedRepository.GiftPlace) = apply {
            mGiftPlace = giftPlace
        }

        fun setPermissions(permissions: NewGiftPermissions) = apply {
            mPermissions = permissions
        }

        fun setSenderVid(senderVid: String?) = apply {
            mSenderVid = senderVid
        }

        fun setPackageSelectedCallback(callback: ((GiftDialog, PackageGift) -> Unit)?) = apply {
            mPackageSelectedCallback = callback
        }

        fun getRect(): IntArray? {
            return mRect
        }

        /**
         * Returns the value set with setCategory; giftView.setup receives it as the source name.
         */
        fun getSourceName(): String? = mCategory
        fun getFragmentManager(): FragmentManager = mFragmentManager
        fun getSourceId(): String? = mSourceId
        fun getGiftPlace(): GiftRelatedRepository.GiftPlace = mGiftPlace
        fun updateGiftPlace(giftPlace: GiftRelatedRepository.GiftPlace) {
            mGiftPlace = giftPlace
        }

        fun getPermissions(): NewGiftPermissions = mPermissions
        fun getPermissionsFlag(): Boolean = mPermissionsFlag
        fun getSenderVid(): String? = mSenderVid
        fun getSelectedId(): Int? = mSelectedId
        fun getSelectedGiftIdCallback(): ((Int) -> Unit)? = mSelectedGiftIdCallback
        fun getGiftSuccessCallback(): ((GiftSuccessData) -> Unit)? = mGiftSuccessCallback
        fun getCount(): Int = mCount
        fun getToUser(): ToUser? = mToUser
        fun getToUsers(): ToUsers? = mToUsers
        fun getPackageSelectedCallback(): ((GiftDialog, PackageGift) -> Unit)? = mPackageSelectedCallback

    }

    /**
     * Each list emitted by giftModel.treasureChestList opens a new TreasureChestDialog with that
     * list. requireContext throws if an emission arrives while the fragment is not attached.
     */
    inner class TreasureChestListObserver : Observer<ArrayList<TreasureChestBean>> {

        override fun onChanged(list: ArrayList<TreasureChestBean>) {
            TreasureChestDialog(requireContext())
                .setData(list)
                .show()
        }
    }

}
