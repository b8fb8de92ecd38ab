/*
 * Shows noble tiers as a tabbed pager with one VipCenterFragment page per entry that the view
 * model loads. A header reflects the selected tier's price, rebate, backgrounds, whether it is
 * opened or due for renewal, and its expiry. initView reads the arguments and wires the listeners,
 * initData dispatches LoadNobleList, and createObserver collects nobleState to build the pages and
 * pick the starting tab. Page changes route through selectNoble into updateNobleInfo and anim,
 * which share currentNoble, allowBuy and hasVid. A purchase runs buyBt → showBuyDialog → openVip →
 * BuyNoble, and its BuySuccess or BuyFailed state comes back through the same collector.
 */
package com.qz.video.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.commen.util.Logger
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.TimeFormat
import com.brivatix.common.util.TimeUtils
import com.qz.video.bean.socket.WatchingUserEntity
import com.brivatix.resources.view.LocalSVGAPlayerView
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.LoadingDialog
import com.gartelor.tree.databinding.FragmentBobleCenterBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.pay.RechargeLauncher
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppResources
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.symetec.scattered.noble.NobleIcoManager
import com.qz.video.activity_new.dialog.GiftAnimDialog
import com.qz.video.activity_new.dialog.NobleOpenDialog
import com.qz.video.event.NobleCenterPlayAnim
import com.qz.video.utils.ToastUtils2
import com.obtavo.datalayer_public_related.bean.UserNobleListBean
import com.obtavo.domainlayer_public_related.model.UserNobleRelatedViewModel
import com.obtavo.domainlayer_public_related.model.UserNobleIntent
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.obtavo.lib_tools.TimeExtend
import com.rockingzoo.R
import lib.video.base.cache.AppCache
import core.common.config.user.NobleLevelHolder
import app.user.data.store.GiftCountStore
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.obtavo.domainlayer_public_related.model.UserNobleState
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import com.qz.video.adapter.base_adapter.CommonFragmentPagerAdapter
import com.androidkun.xtablayout.XTabLayout

/**
 * 贵族中心
 */
class NobleCenterFragment : BaseFragment<UserNobleRelatedViewModel, FragmentBobleCenterBinding>() {
    /**
     * Countdown for the level-1 expiry line (buyBtTimeNj). It is kept apart from countdownJob so
     * that setTimeNj and setTime can each cancel only their own ticker before starting a new one.
     */
    private var njCountdownJob: Job? = null
    /**
     * Countdown that writes into buyBtTime. It is cancelled whenever the selected tier has no
     * endTime or a new endTime is shown.
     */
    private var countdownJob: Job? = null
    /**
     * Created on first use and then reused; onDestroy releases it.
     */
    private var payDialog: GiftAnimDialog? = null
    /**
     * Created once, so its click listener calls openVip, which reads currentNoble at click time
     * rather than the tier that was selected when the dialog was built.
     */
    private var buyDialog: NobleOpenDialog? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; the first showLoading
     * call creates it.
     */
    private val mLoading: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    companion object {
        /**
         * The "noble_level" and "vid" keys written here are read back in initView; a null or empty
         * vid keeps the purchase controls hidden.
         */
        fun create(vid: String?, currentNobleLevel: Int): NobleCenterFragment {
            val fragment = NobleCenterFragment()
            val bundle = Bundle()
            bundle.putInt("noble_level", currentNobleLevel)
            bundle.putString("vid", vid)
            fragment.arguments = bundle
            Logger.debug(
                "NobleCenterFragment",
                "vid = $vid currentNobleLevel=$currentNobleLevel"
            )
            return fragment
        }
    }

    private var buyCount = 0

    /**
     * Chooses the SVGA asset from currentNoble.nobleLevel for levels 1 to 7. Any other level, or a
     * null currentNoble, plays nothing. Every branch hands the decoded entity to play().
     */
    private fun anim() {
        if(currentNoble != null) {
            when (currentNoble!!.nobleLevel) {
                1 -> {
                    NobleIcoManager.playSvgaFromFile(lifecycleScope,requireContext(),NobleIcoManager.NobleIcoPosition.nanjue){_, _, videoItem ->
                        play(videoItem)
                    }
                }

                2 -> {
                    NobleIcoManager.playSvgaFromFile(lifecycleScope,requireContext(),NobleIcoManager.NobleIcoPosition.zijue){_, _, videoItem ->
                        play(videoItem)
                    }
                }

                3 -> {
                    NobleIcoManager.playSvgaFromFile(lifecycleScope,requireContext(),NobleIcoManager.NobleIcoPosition.bojue){_, _, videoItem ->
                        play(videoItem)
                    }
                }

                4 -> {
                    NobleIcoManager.playSvgaFromFile(lifecycleScope,requireContext(),NobleIcoManager.NobleIcoPosition.houjue){_, _, videoItem ->
                        play(videoItem)
                    }}

                5 -> {
                    NobleIcoManager.playSvgaFromFile(lifecycleScope,requireContext(),NobleIcoManager.NobleIcoPosition.gongjue){_, _, videoItem ->
                        play(videoItem)
                    }
                }

                6 -> {
                    NobleIcoManager.playSvgaFromFile(lifecycleScope,requireContext(),NobleIcoManager.NobleIcoPosition.qinwang){_, _, videoItem ->
                        play(videoItem)
                    }
                }

                7 -> {
                    NobleIcoManager.playSvgaFromFile(lifecycleScope,requireContext(),NobleIcoManager.NobleIcoPosition.huangdi){_, _, videoItem ->
                        play(videoItem)
                    }
                }
            }
        }
    }

    /**
     * With a null or empty error, the failure string resource is picked by whether the renewal
     * expiry line (buyBtTime) is visible, which separates renewing from opening. Otherwise the
     * given error text is shown with LENGTH_LONG.
     */
    private fun toastPurchaseResult(error: String?){
        if (TextUtils.isEmpty(error)) {
            if (binding.buyBtTime.visibility == View.VISIBLE) {
                ToastUtils2.showToast(requireActivity(), R.drawable.icon_tool_operate_failed, R.string.xufei_failt);
            } else {
                ToastUtils2.showToast(requireActivity(), R.drawable.icon_tool_operate_failed, R.string.open_failt);
            }
        } else {
            ToastUtils2.showTextToast(requireContext(), R.drawable.icon_tool_operate_failed, error, Toast.LENGTH_LONG);
        }
    }

    /**
     * Rebuilt on every NobleListLoaded; index i holds the page for nobleList[i].
     */
    var fragments: MutableList<Fragment> = ArrayList()
        private set

    /**
     * Mirrors the tabs, so a pager position is also an index into this list.
     */
    var nobleList: ArrayList<UserNobleListBean> = ArrayList()
        private set

    /**
     * The selected tier. It stays null until the first non-empty list arrives, which is why the
     * methods that read it return early or do nothing.
     */
    private var currentNoble : UserNobleListBean? = null

    private var vid: String? = null
    /**
     * The buy price lines and buyBt are shown only when both flags are true. allowBuy comes from
     * the selected tier and hasVid from the arguments.
     */
    private var allowBuy = false
    private var hasVid = false

    /**
     * The requested level, used only to choose the starting tab once the list loads.
     */
    private var nobleLevel = 1

    /**
     * Compares the user's ecoin balance with the tier's price. For example, a balance of 500
     * against a price of 800 opens the recharge prompt and dispatches nothing. With enough coins
     * it dispatches BuyNoble with the tier level and vid. The buy button stays hidden unless
     * hasVid is true, so vid is non-empty when this runs.
     */
    private fun openVip() {
        val userNobleListBean: UserNobleListBean = currentNoble ?: return
        buyCount = 0
        val ecoin: Long = GiftCountStore.UserPrivilegeHolder.userInfo().ecoin
        if (ecoin < userNobleListBean.ecoin) {
            CustomCenterDialog.Builder(
                parentFragmentManager
            )
                .setMessage("金币不足，前往充值")
                .setNegativeButton("再想想") {
                }
                .setPositiveButton("前往充值", R.drawable.shape_e5ce9a_c6a061) {
                    context?.let { RechargeLauncher.launch(it, false) }
                }
                .build()
                .showDialog()
            return
        }
        viewModel.dispatch(UserNobleIntent.BuyNoble(userNobleListBean.nobleLevel,this.vid!!))
    }

    /**
     * Skips showing when the dialog is already up, so repeated BuySuccess emissions do not reopen
     * it over itself.
     */
    private fun displayPayDialog(nobleLevel: Int,nobleName: String, endTime: String?) {
        if (payDialog == null) {
            payDialog = GiftAnimDialog(requireActivity()) {

            }
        }
        if (!payDialog!!.isShowing) {
            payDialog!!.showResult(nobleLevel, nobleName, endTime)
        }
    }

    /**
     * Waits 200 ms on lifecycleScope, then plays the entity once. FillMode.Forward leaves the last
     * frame on screen after playback ends.
     */
    private fun play(videoItem: SVGAVideoEntity?){
        lifecycleScope.launch {
            delay(200)
            binding.headAnimationView.setFillMode(SVGAImageView.FillMode.Forward)
            binding.headAnimationView.play(videoItem,1)
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden views still hold their layout space.
     */
    private fun updateBuyVisibility(){
        if(allowBuy && hasVid){
            binding.priceTime.visibility = View.VISIBLE
            binding.priceTimeInfo.visibility = View.VISIBLE
            binding.buyBt.visibility = View.VISIBLE
        }else{
            binding.priceTime.visibility = View.INVISIBLE
            binding.priceTimeInfo.visibility = View.INVISIBLE
            binding.buyBt.visibility = View.INVISIBLE
        }
    }

    /**
     * Redraws the header from currentNoble. Level 1 hides typeTv and the secondary price lines,
     * and shows its own expiry line only when endTime is set. All other levels just swap the two
     * background images.
     */
    private fun updateNobleInfo(){
       if(currentNoble != null){
           binding.priceTime1.text = "${currentNoble!!.ecoin} 金币/30天"
           binding.priceTimeInfo1.text = "开通立返金币${currentNoble!!.rebateEcoin}"

           binding.priceTime.text = "开通${currentNoble!!.nobleName} ${currentNoble!!.ecoin} 金币/30天"
           binding.priceTimeInfo.text = "开通立返金币${currentNoble!!.rebateEcoin},其余打赏给主播"

           // These defaults are restored on every call before the per-level overrides. Without
           // that, the views hidden for level 1 would stay hidden after paging to another tier.
           binding.typeTv.visibility = View.VISIBLE
           binding.priceTime1.visibility = View.VISIBLE
           binding.priceTimeInfo1.visibility = View.VISIBLE
           binding.buyBtTimeNj.visibility = View.GONE
           when (currentNoble!!.nobleLevel) {
               1 -> {
                   binding.typeTv.visibility = View.INVISIBLE
                   binding.priceTime1.visibility = View.INVISIBLE
                   binding.priceTimeInfo1.visibility = View.INVISIBLE
                   binding.nobleBg1.setImageResource(R.mipmap.scattered_noble_top_nanjue_bg1)
                   binding.nobleBg2.setImageResource(R.mipmap.scattered_noble_top_nanjue_bg2)
                   if(TextUtils.isEmpty(currentNoble!!.endTime)){
                       binding.buyBtTimeNj.visibility = View.GONE
                   }else{
                       binding.buyBtTimeNj.visibility = View.VISIBLE
                       currentNoble!!.endTime?.let { setTimeNj(it) }
                   }
               }
               2 -> {
                   binding.nobleBg1.setImageResource(R.mipmap.scattered_noble_top_zijue_bg1)
                   binding.nobleBg2.setImageResource(R.mipmap.scattered_noble_top_zijue_bg2)
               }
               3 -> {
                   binding.nobleBg1.setImageResource(R.mipmap.scattered_noble_top_bojue_bg1)
                   binding.nobleBg2.setImageResource(R.mipmap.scattered_noble_top_bojue_bg2)
               }
               4 -> {
                   binding.nobleBg1.setImageResource(R.mipmap.scattered_noble_top_houjue_bg1)
                   binding.nobleBg2.setImageResource(R.mipmap.scattered_noble_top_houjue_bg2)
               }
               5 -> {
                   binding.nobleBg1.setImageResource(R.mipmap.scattered_noble_top_gongjue_bg1)
                   binding.nobleBg2.setImageResource(R.mipmap.scattered_noble_top_gongjue_bg2)
               }
               6 -> {
                   binding.nobleBg1.setImageResource(R.mipmap.scattered_noble_top_qinwang_bg1)
                   binding.nobleBg2.setImageResource(R.mipmap.scattered_noble_top_qinwang_bg2)
               }
               7 -> {
                   binding.nobleBg1.setImageResource(R.mipmap.scattered_noble_top_huangdi_bg1)
                   binding.nobleBg2.setImageResource(R.mipmap.scattered_noble_top_huangdi_bg2)
               }
           }
           // An empty endTime means the tier is not opened, so the countdown is cancelled and the
           // open title is shown; otherwise the expiry and renew title are shown.
           if (TextUtils.isEmpty(currentNoble!!.endTime)) {
               countdownJob?.cancel()
               binding.buyBtTime.visibility = View.GONE
               binding.buyBtTitle.text = "立即开通"
               binding.typeTv.text = "未开通"
           } else {
               binding.buyBtTime.visibility = View.VISIBLE
               currentNoble!!.endTime?.let { setTime(it) }
               binding.buyBtTitle.text = "立即续费"
               binding.typeTv.text = "已开通"
           }
           // allowBuy is refreshed on every tier switch because each tier carries its own flag.
           allowBuy = currentNoble!!.allowBuy
           updateBuyVisibility()
       }
    }

    /**
     * Positions outside nobleList are ignored and leave currentNoble unchanged.
     */
    private fun selectNoble(position: Int){
        if (position < nobleList.size) {
            currentNoble = nobleList[position]
            updateNobleInfo()
        }
    }

    /**
     * The remaining seconds are (parsed endTime − now) / 1000. Between 0 and 86400 exclusive, a
     * ticking countdown runs; for example, 2 hours left gives 7200 and ticks down. Anything else
     * shows the end date, such as 3 days left (259200) or an already passed time, which gives a
     * negative value. When a tick reaches 0, initData reloads the list.
     */
    private fun setTime(endTime: String) {
        // Cancelled first so that a tier switch cannot leave an older countdown writing into
        // buyBtTime.
        countdownJob?.cancel()
        if (endTime.isEmpty()) {
            return
        }
        val setTime =
            (TimeUtils.parseTime(
                TimeFormat.yyyy_MM_dd_HH_mm_ss2,
                endTime
            ) - TimeUtils.currentTimeMillis()) / 1000
        Logger.debug(
            "setTime2", "setTime = $setTime   " + TimeUtils.parseTime(
                TimeFormat.yyyy_MM_dd_HH_mm_ss2,
                endTime
            ) + "  " + TimeUtils.currentTimeMillis()
        )
        if (setTime > 0 && setTime < 24*60*60) {
            countdownJob = TimeExtend.countDownInFragment(this@NobleCenterFragment, setTime, {
            }, { refreshTime ->
                binding.buyBtTime.text = TimeUtils.formatCountdown(refreshTime) + "后到期"
                    if(refreshTime == 0L){
                        initData()
                    }
            },{
            })
        } else {
            binding.buyBtTime.text = TimeUtils.formatTime(
                TimeUtils.parseTime(
                    TimeFormat.yyyy_MM_dd_HH_mm_ss2,
                    endTime
                ), TimeFormat.YYYY_MM_DD
            ) + "到期"
        }
    }

    /**
     * Same computation and 24-hour threshold as setTime, but it targets buyBtTimeNj with a
     * labelled date and uses its own job. A zero tick also triggers initData.
     */
    private fun setTimeNj(endTime: String) {
        njCountdownJob?.cancel()
        if (endTime.isEmpty()) {
            return
        }
        val setTime =
            (TimeUtils.parseTime(
                TimeFormat.yyyy_MM_dd_HH_mm_ss2,
                endTime
            ) - TimeUtils.currentTimeMillis()) / 1000
        Logger.debug(
            "setTime", "setTime = $setTime   " + TimeUtils.parseTime(
                TimeFormat.yyyy_MM_dd_HH_mm_ss2,
                endTime
            ) + "  " + TimeUtils.currentTimeMillis()
        )
        if (setTime > 0 && setTime < 24*60*60) {
            njCountdownJob = TimeExtend.countDownInFragment(this@NobleCenterFragment, setTime, {
            }, { refreshTime ->
                binding.buyBtTimeNj.text = TimeUtils.formatCountdown(refreshTime) + "后到期"
                if(refreshTime == 0L){
                    initData()
                }
            },{
            })
        } else {
            binding.buyBtTimeNj.text = "到期时间："+TimeUtils.formatTime(
                TimeUtils.parseTime(
                    TimeFormat.yyyy_MM_dd_HH_mm_ss2,
                    endTime
                ), TimeFormat.YYYY_MM_DD
            )
        }
    }

    /**
     * Fills the reused dialog with the selected tier's price, name and rebate; the rebate and name
     * fall back to empty text when absent. Confirming calls openVip and then dismisses the dialog.
     */
    private fun showBuyDialog() {
        val userNobleListBean: UserNobleListBean = currentNoble ?: return
        if (buyDialog == null) {
            buyDialog = NobleOpenDialog(requireContext(), View.OnClickListener { view1: View? ->
                openVip()
                buyDialog!!.dismiss()
            })
        }
        val enoughScatterCount: Int = userNobleListBean.ecoin
        val format: String = resources.getString(
            R.string.open_noble,
            enoughScatterCount,
            currentNoble?.nobleName
        )
        if (binding.buyBtTime.visibility == View.VISIBLE) {
            val formatRenewPrompt: String = resources.getString(
                R.string.renew_noble,
                enoughScatterCount,
                currentNoble?.nobleName
            )
        }
        buyDialog!!.showInfo(
            enoughScatterCount.toString(),
            currentNoble?.nobleName ?: "", currentNoble?.rebateEcoin?.toString() ?: ""
        )
    }

    /**
     * The passed message is not used; the loading dialog always shows the loading_data string.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        mLoading.showLoading(resources.getString(R.string.loading_data))
    }

    override fun dismissLoading() {
        super.dismissLoading()
        mLoading.dismiss()
    }

    /**
     * Collects on lifecycleScope and reacts to three states: a loaded list, a successful purchase,
     * and a failed purchase.
     */
    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            viewModel.nobleState.collect { it ->
                if (it is UserNobleState.NobleListLoaded) {
                    val list: List<UserNobleListBean> =
                        it.list
                    var selectIndex = 0
                    // An empty list returns before anything is cleared, so the current pages and
                    // selection stay in place.
                    if (list.size == 0) return@collect
                    val titles = ArrayList<String>()
                    binding.xTablayout.setxTabDisplayNum(list.size)
                    fragments.clear()
                    nobleList.clear()
                    nobleList.addAll(list)
                    for (i in nobleList.indices) {
                        val orignalFragment = VipCenterFragment()
                        val arguments = Bundle()
                        arguments.putInt(VipCenterFragment.getLevelKey(), nobleList[i].nobleLevel)
                        arguments.putInt(VipCenterFragment.getImgIdKey(), nobleList[i].imageId)
                        arguments.putSerializable(VipCenterFragment.getVipDataKey(), nobleList[i].nodes)
                        orignalFragment.arguments = arguments
                        titles.add(nobleList[i].nobleName)
                        fragments.add(orignalFragment)
                        // If no entry matches the requested level, selectIndex stays 0. If several
                        // match, the last one wins.
                        if (nobleList[i].nobleLevel == nobleLevel) {
                            selectIndex = i
                        }
                    }
                    // A new adapter is built on each load, so the old pages are replaced rather
                    // than merged.
                    val viewPagerAdapter = CommonFragmentPagerAdapter(childFragmentManager)
                    viewPagerAdapter.setData(titles, fragments)
                    binding.vpNoblePager.adapter = viewPagerAdapter
                    binding.xTablayout.setupWithViewPager(binding.vpNoblePager)
                    val tab = binding.xTablayout.getTabAt(selectIndex)
                    tab?.select()
                    binding.vpNoblePager.currentItem = selectIndex
                    // selectNoble is called directly because ViewPager reports onPageSelected only
                    // when the page actually changes, and a freshly set adapter starts at page 0.
                    // For that reason index 0 also starts the animation here, while other indices
                    // reach anim through the page listener.
                    selectNoble(selectIndex)
                    if(selectIndex == 0){
                        anim()
                    }
                } else if (it is UserNobleState.BuySuccess) {
                    // After a purchase, the user info is refreshed, the bought level is cached,
                    // and endTime is copied onto currentNoble so that updateNobleInfo switches to
                    // the renewal state. The holder level is only ever raised, never lowered.
                    UserStaticInfoRelatedViewModel.getInstance().refreshUserInfo(null)
                    AppCache.getInstance()
                        .putInt("NOBLE_LEVEL", (it as UserNobleState.BuySuccess).purchaseInfo.nobleLevel)
                    if (currentNoble != null) currentNoble!!
                        .endTime = (it as UserNobleState.BuySuccess).purchaseInfo.endTime
                    if (NobleLevelHolder.currentLevel() < (it as UserNobleState.BuySuccess).purchaseInfo.nobleLevel) {
                        NobleLevelHolder.updateLevel((it as UserNobleState.BuySuccess).purchaseInfo.nobleLevel)
                    }
                    updateNobleInfo()
                    val purchaseInfo = (it as UserNobleState.BuySuccess).purchaseInfo
                    // "XX" stands in for a missing end time or name in the result dialog.
                    val endTime = purchaseInfo.endTime ?: "XX"
                    val nobleName = purchaseInfo.nobleName ?: "XX"
                    val nobleLevel = purchaseInfo.nobleLevel
                    displayPayDialog(nobleLevel, nobleName, endTime)
                } else if (it is UserNobleState.BuyFailed) {
                    toastPurchaseResult(it.error)
                }
            }
        }
    }

    /**
     * Also re-run when either expiry countdown hits zero, which reloads the list and rebuilds
     * every page.
     */
    override fun initData() {
        super.initData()
        Logger.debug("NobleCenterFragment", "NobleCenterFragment" + this);
        viewModel.dispatch(UserNobleIntent.LoadNobleList)
    }


    override fun initView() {
        val arguments = this.arguments
        // getInt returns 0 when the key is absent; the 1 applies only when there is no arguments
        // bundle at all.
        nobleLevel = (arguments?.getInt("noble_level", 0) ?: 1) as Int
        vid = arguments?.getString("vid")
        // A missing vid hides the buy controls at once. When hasVid is true, visibility is settled
        // later by updateNobleInfo through allowBuy.
        if (vid == null || vid!!.isEmpty()) {
            hasVid = false
            updateBuyVisibility()
        } else {
            hasVid = true
        }

        binding.vpNoblePager.offscreenPageLimit = 1;
        binding.vpNoblePager.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // selectNoble must run before anim, because anim picks its asset from the currentNoble
            // that selectNoble sets.
            override fun onPageSelected(position: Int) {
                selectNoble(position);
                anim()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.buyBt.setOnClickListener { v: View? ->
            showBuyDialog()
        }
        //接收播放贵族坐骑动画的消息回调
        val eventBusCore = FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
        // Listens on the application-scoped bus, keyed by the event class name, and delivers on
        // Dispatchers.Main.immediate so that the views can be touched directly. Each event builds
        // a single WatchingUserEntity from the session user plus the event's level and imgId, then
        // plays the join animation with that one entry.
        eventBusCore.observeEvent<NobleCenterPlayAnim>(
            this,
            NobleCenterPlayAnim::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) {
            LogUtil.debug("VipCenterFragment", "noble_level=" + it.noble_level)
            val watchingUserEntities: ArrayList<WatchingUserEntity> = java.util.ArrayList()
            val watchingUserEntity = WatchingUserEntity()
            watchingUserEntity.logourl = UserSession.getLogoUrl()
            watchingUserEntity.noble_level = it.noble_level
            watchingUserEntity.nickname = AppLocalConfig.getNickname()
            watchingUserEntity.name = UserSession.getName()
            watchingUserEntity.uiid = it.imgId.toString()
            watchingUserEntities.add(watchingUserEntity)
            binding.joinAnimationView.playJoinAnimation(
                lifecycleScope,
                null,
                watchingUserEntities,
                AppResources.getContext(),
                // SVGA 贵族动画播放完的回调
                { _, _ -> }
            )
        }
    }

    /**
     * Releases the reused result dialog together with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        payDialog?.release()
    }

    /**
     * Stops the header animation before the view goes away, so that no playback continues against
     * the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.headAnimationView.stopPlay()
        binding.headAnimationView.clearAnimation()
    }

    override fun initListener() {
        super.initListener()
        // Closing only posts a fragment result under this key, so the parent has to listen for the
        // same key to dismiss the fragment.
        binding.closeBt.setOnClickListener{
            parentFragmentManager.setFragmentResult("NobleCenterFragment_close",Bundle())
        }

        // The finish callback only logs the fill mode; onStarted does nothing.
        binding.headAnimationView.setAnimationPlayListener(object : LocalSVGAPlayerView.AnimationPlayListener{
            override fun onFinished() {
                Logger.debug("NobleIcoManager","fillMode= " + binding.headAnimationView.getFillMode())
            }

            override fun onStarted() {
            }

        })
    }
}
