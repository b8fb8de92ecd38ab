/*
 * Renders the signed-in user's personal center: a profile header with counts and levels, a wallet
 * card, and two server-driven menu grids. onResume and pull-to-refresh start three loads. The
 * profile comes from an RxJava call into bindUserInfo. The menu lists and wallet balance come from
 * view-model intents whose results reach the collectors registered in initData. Menu taps from
 * either grid go through handleMenuEntity, which routes by title, specialType or URL scheme and
 * then records a tracking id. The fields hasWalletAccount, fillInfoShown and webDialog persist
 * across resumes, and EventBus registration in initViews is paired with unregistering in
 * onDestroy.
 */
package com.qz.video.fragment.version_new

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import lib.video.base.cache.AppCache
import app.user.data.store.GiftCountStore
import com.lorvedor.module.livestudio.ext.setWealthLevel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.commen.util.DensityUtil
import com.brivatix.common.util.DensityUtils
import com.brivatix.common.util.ScreenUtil
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.FragmentMyCenterNewBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.dialog.agentweb.WebViewUrls
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.AppConfig
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import com.github.mzule.activityrouter.router.Routers
import com.qz.video.activity.CashInActivityEx
import com.qz.video.activity.SettingActivity
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.activity_new.activity.message.AttentionActivity
import com.qz.video.activity_new.activity.message.FansActivity
import com.qz.video.activity_new.activity.message.UserGuardActivity
import com.qz.video.activity_new.activity.profit.MyProfitNewActivity
import com.qz.video.activity_new.wallet.MyCashAccountActivity
import com.qz.video.activity_new.wallet.WalletBindPhoneActivity
import com.qz.video.activity_new.wallet.WalletChangeEvent
import com.qz.video.adapter.PersonalListAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.dialog.FillUserInformationDialog
import com.qz.video.dialog.ShareDialog
import com.qz.video.livedata.viewmodel.user.UserIntent
import com.qz.video.livedata.viewmodel.wallet.WalletControllerViewModel
import com.qz.video.livedata.viewmodel.wallet.WalletIntent
import com.qz.video.livedata.viewmodel.wallet.WalletState
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.StatisticsUtils
import com.qz.video.utils.ToastUtils2
import com.qz.video.utils.UserViewUtils
import com.rockingzoo.R
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.bean.PersonalListBean
import com.obtavo.datalayer_public_related.bean.PersonalListEntity
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.obtavo.domainlayer_public_related.model.AppGeneralViewModel
import com.obtavo.domainlayer_public_related.model.GeneralDataSuccess
import com.obtavo.domainlayer_public_related.model.GeneralIntent
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Requests are sent from onResume and the refresh listener, but their results arrive
 * asynchronously through the collectors and the Rx callback, so views are rebound each time a
 * response lands.
 */
class MyCenterFragment : BaseFragment<BaseViewModel, FragmentMyCenterNewBinding>() {

    private val appGeneralViewModel by viewModels<AppGeneralViewModel>()
    private val walletViewModel by viewModels<WalletControllerViewModel>()
    /**
     * The common and more grids use two independent adapter instances, and both forward clicks to
     * handleMenuEntity, so an entity behaves the same in either grid.
     */
    private val commonAdapter by lazy { PersonalListAdapter() }
    private val moreAdapter by lazy { PersonalListAdapter() }

    /** 是否有钱包账号（决定点击提现账户入口时的跳转目标） */
    private var hasWalletAccount = false

    /** 是否已触发过填写信息弹窗 */
    private var fillInfoShown = false

    /** 未绑定手机号时弹出的对话框，首次创建后复用 */
    private var webDialog: Dialog? = null


    /**
     * 处理菜单项的点击路由逻辑，并按标题埋点。
     */
    private fun handleMenuEntity(userData: PersonalListEntity) {
        // The fields are read up front; url is a var because redirect entries overwrite it before
        // the scheme checks.
        var url = userData.url
        val title = userData.title
        val redirect = userData.redirect
        val share = userData.isShare
        // 特殊 title 走专属页面
        val specialHandled = when {
            // The first three branches compare the title with localized string resources, so
            // matching follows the current locale's text; the guard branch matches specialType
            // instead.
            title == getString(R.string.e_coin_cash_in) -> {
                StatisticsUtils.onEvent("nav_left_cach_in")
                startActivity(Intent(activity, CashInActivityEx::class.java))
                true
            }
            title == getString(R.string.my_profit) -> {
                StatisticsUtils.onEvent("nav_left_profile")
                startActivity(Intent(activity, MyProfitNewActivity::class.java))
                true
            }
            title == getString(R.string.free_flow) -> {
                // A null url still counts as handled, so nothing opens and no fallback routing
                // runs.
                if (url != null) WebViewBottomDialog.Builder(childFragmentManager).url(url).heightRatio(1f).build().showDialog()
                true
            }
            userData.specialType == 4 -> {  // 守护
                startActivity(Intent(requireContext(), UserGuardActivity::class.java))
                true
            }
            else -> false
        }
        // Entries handled above skip routing but still fall through to the keyword tracking at the
        // end.
        if (specialHandled) {
            // 仍走埋点映射
        } else {
            // Routers 与回退路径（url scheme 直接跳转等）
            if (redirect!!) url = ""
            if (url!!.startsWith("oupai://")) {
                // If the router cannot resolve the URL the method returns here, so no tracking id
                // is recorded.
                val intent = Routers.resolve(activity, url) ?: return
                if (!TextUtils.isEmpty(title)) intent.putExtra("extra_title", title)
                startActivity(intent)
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {
                // Only the certification entry is gated on a bound phone; every other web URL
                // opens directly in the bottom dialog.
                if (!TextUtils.isEmpty(title) && title == getString(R.string.attestation_name)) {
                    val userInfoEntity = AppLocalConfig.getUserInfo()
                    if (userInfoEntity != null && userInfoEntity.isBindingPhone && url.isNotEmpty()) {
                        WebViewBottomDialog.Builder(parentFragmentManager).heightRatio(1f).immersive().url(url + "").build().show(
                            parentFragmentManager, "WebViewBottomDialog"
                        )
                    } else {
                        val u = AppLocalConfig.getUserInfo()
                        // Missing user info or an unbound phone shows the reusable bind-phone
                        // dialog instead of the page.
                        if (u == null || !u.isBindingPhone) {
                            showWebDialog(url)
                        } else {
                            openWebDialog(url, share!!, title)
                        }
                    }
                } else {
                    WebViewBottomDialog.Builder(childFragmentManager).url(url).heightRatio(1f).immersive().build().show(parentFragmentManager, "WebViewBottomDialog")
                }
            } else {
                // URLs that are neither router schemes nor web addresses open nothing; an empty
                // url on the flow_cash entry shows a toast, and the return skips tracking.
                if (!TextUtils.isEmpty(title) && title == getString(R.string.flow_cash) && TextUtils.isEmpty(url)) {
                    ToastUtils2.show(activity, R.string.huawei_not_bind_phone_tip)
                }
                return
            }
        }

        // 按标题关键字埋点
        val titleStr = userData.title
        // Keywords are checked in order with substring matches, so a title containing several
        // keywords records only the first matching id, and a title matching none records nothing.
        if (titleStr.isNullOrEmpty()) return
        when {
            titleStr.contains("账户充值") -> BuriedPointCache.record(54)
            titleStr.contains("我的收益") -> BuriedPointCache.record(55)
            titleStr.contains("座驾管理") -> BuriedPointCache.record(56)
            titleStr.contains("守护") -> BuriedPointCache.record(57)
            titleStr.contains("礼物墙") -> BuriedPointCache.record(58)
            titleStr.contains("粉丝团") -> BuriedPointCache.record(59)
            titleStr.contains("荣耀典藏") -> BuriedPointCache.record(60)
            titleStr.contains("装饰") -> BuriedPointCache.record(61)
            titleStr.contains("认证") -> BuriedPointCache.record(62)
            titleStr.contains("邀请") -> BuriedPointCache.record(63)
            titleStr.contains("我看过的") -> BuriedPointCache.record(64)
            titleStr.contains("专场") -> BuriedPointCache.record(65)
            titleStr.contains("主播") -> BuriedPointCache.record(66)
        }
    }

    /**
     * 更新常用菜单、更多菜单及认证 URL
     */
    private fun setPersonalList(bean: PersonalListBean) {
        // setList replaces each grid's contents wholesale on every successful query.
        commonAdapter.setList(bean.commonMenuList)
        moreAdapter.setList(bean.extendMenuList)
        // Both lists are scanned because the certification entry may sit in either; if both
        // contain it, the extend list's URL is kept because it is written last.
        saveCertificationUrl(bean.commonMenuList)
        saveCertificationUrl(bean.extendMenuList)
    }

    /**
     * 复制用户 ID 到剪贴板并提示
     */
    private fun copyUserId() {
        // The clipboard gets the session user id, not the tvId text, which bindUserInfo fills from
        // the profile name field.
        val cmb = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("copy_id", UserSession.getUserId()))
        ToastUtil.showToast(requireContext(), R.string.chat_copy_success)
    }

    /**
     * 未绑定手机号时显示提示弹窗，弹窗只创建一次
     */
    private fun showWebDialog(url: String) {
        // The dialog is built once with the first url passed in; later calls reshow that same
        // instance, so a different url argument does not change it.
        if (webDialog == null) {
            webDialog = DialogUtils.showBindPhoneCertificationDialog(activity, 111, url)
        }

        webDialog?.show()
    }

    /**
     * 从菜单列表中提取并保存认证 URL
     */
    private fun saveCertificationUrl(list: List<PersonalListEntity>?) {
        // Null lists are skipped; each matching entry overwrites the value under the same cache
        // key, so the last match wins.
        if (list == null) return
        for (v in list) {
            if (v.title == getString(R.string.attestation_name)) {
                AppCache.getInstance(activity).putString("key_param_certifacation_url", v.url)
            }
        }
    }

    /**
     * 通过 RxJava 请求最新的用户个人资料（UserInfoEntity）并更新 UI
     */
    private fun loadUserInfo() {
        // The request runs on the io scheduler and is delivered on the main thread, where the
        // views can be touched.
        UserRepository.getUserInfo(UserSession.getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onSuccess(entity: UserInfoEntity?) {
                    // isAdded stops binding after the fragment was detached mid-request; the
                    // entity is stored in AppLocalConfig before binding so later reads of local
                    // user info see the fresh copy.
                    if (isAdded && entity != null) {
                        AppLocalConfig.updateUserInfo(entity)
                        bindUserInfo(entity)
                    }
                }

                // Failures are ignored, so the previously bound values stay on screen.
                override fun onFail(e: FailResponse<Any>?) {}
                override fun onOtherError(e: Throwable) {}
            })
    }

    /**
     * 加载并跳转到指定 URL 的 WebView 弹窗
     */
    private fun openWebDialog(url: String, isShare: Boolean, titleName: String?) {
        // An empty url opens nothing.
        if (!TextUtils.isEmpty(url)) {
            WebViewBottomDialog.Builder(parentFragmentManager).heightRatio(1f).immersive().url(url + "").build().show(parentFragmentManager, "WebViewBottomDialog")
        }
    }

    /**
     * 将数字转化为带 w/k 单位的缩写：10000 → "1w"，1230 → "1.2k"，999 → "999"
     */
    private fun formatCount(count: Int): String {
        // Counts of 10000 and up use the w suffix, counts of 1000 and up use k, and smaller counts
        // are printed as is, e.g. 999 stays "999".
        return when {
            // A remainder below 1000 prints whole units, so 10500 gives "1w". Otherwise one
            // decimal is shown, so 15000 gives "1.5w" and 19999 rounds to "2.0w".
            count >= 10000 -> {
                val w = count / 10000
                if (count % 10000 < 1000) "${w}w" else "${String.format("%.1f", count.toFloat() / 10000)}w"
            }
            // The same rule with a 100 threshold: 1050 gives "1k" and 1230 gives "1.2k".
            // String.format uses the default locale, so the decimal separator follows the device.
            count >= 1000 -> {
                val k = count / 1000
                if (count % 1000 < 100) "${k}k" else "${String.format("%.1f", count.toFloat() / 1000)}k"
            }
            else -> "$count"
        }
    }

    /** 打开粉丝列表页 */
    private fun openFansPage() {
        // Each entry point records its own tracking id and analytics event before starting the
        // page with the session user id as extra_user_id.
        BuriedPointCache.record(47)
        StatisticsUtils.onEvent("mine_fans")
        startActivity(Intent(requireContext(), FansActivity::class.java).apply {
            putExtra("extra_user_id", UserSession.getUserId())
        })
    }

    /** 打开关注列表页 */
    private fun openFollowersPage() {
        BuriedPointCache.record(46)
        StatisticsUtils.onEvent("mine_followers")
        startActivity(Intent(requireContext(), AttentionActivity::class.java).apply {
            putExtra("extra_user_id", UserSession.getUserId())
        })
    }

    /** 打开用户中心页 */
    private fun openUserCenter() {
        BuriedPointCache.record(48)
        val userId = UserSession.getUserId()
        // Unlike the viewGo header click, this also passes extra_tab_index 2.
        requireContext().startActivity(Intent(requireContext(), UserCenterActivity::class.java).apply {
            putExtra("extra_user_id", userId)
            putExtra("extra_tab_index", 2)
        })
    }

    /**
     * 上部：头像 / 名称 / 等级 / 认证等
     */
    private fun bindUserInfo(userInfoEntity: UserInfoEntity?) {
        // activity is checked before requireActivity, which throws when the fragment has no
        // activity; a finishing activity or a null entity also leaves the views untouched.
        if (activity == null || requireActivity().isFinishing || userInfoEntity == null) return
        UserViewUtils.loadAvatar(activity, userInfoEntity.avatar, mBinding.myUserPhoto)
        mBinding.tvId.text = "ID:" + userInfoEntity.name
        mBinding.tvName.text = userInfoEntity.nickname

        //审核中
        if (userInfoEntity.nicknameCreting) {
            mBinding.nickReviewState.visibility = View.VISIBLE
        } else {
            mBinding.nickReviewState.visibility = View.GONE
        }

        //根据生日计算年龄
        val age = if (TextUtils.isEmpty(userInfoEntity.birthday)) {
            0
        } else {
            TimeUtils.getAge(userInfoEntity.birthday)
        }
        if ("male" == userInfoEntity.sex) {
            mBinding.tvGender.text = "${age}岁·${resources.getString(R.string.male)}"
        } else {
            mBinding.tvGender.text = "${age}岁·${resources.getString(R.string.female)}"
        }
        /** 用户头像数据 */
        mBinding.myUserPhoto.setIsVip(false)

        //审核中
        if (userInfoEntity.avatarCerting) {
            mBinding.reviewMask.visibility = View.VISIBLE
        } else {
            mBinding.reviewMask.visibility = View.GONE
        }

        /** vip */
        if (userInfoEntity.isvip) {
            mBinding.iconVip.visibility = View.VISIBLE
            // The badge is chosen by looking up the entity's certification id in AppConfig.
            mBinding.iconVip.showVip(
                AppConfig.findCertificationById(userInfoEntity.certification)
            )
        } else {
            mBinding.iconVip.visibility = View.GONE
        }

        /** 用户等级 */
        mBinding.tvLevel.text = userInfoEntity.userLevel.toString()
        // Each count is non-null asserted and converted to Int before formatCount, so a profile
        // missing a count throws here before the level views are set.
        mBinding.tvFans.text = formatCount(userInfoEntity.fansCount!!.toInt())
        mBinding.tvFollow.text = formatCount(userInfoEntity.followCount!!.toInt())
        mBinding.tvTrends.text = formatCount(userInfoEntity.trendsCount!!.toInt())
        /** 财富等级 */
        mBinding.layoutAccount.ivWealthLevel.setWealthLevel(
            userInfoEntity.vipLevel!!.toInt()
        )
        // The user level view is set after the wealth level, both from the same entity.
        mBinding.layoutAccount.ivUserLevel.setLevel(false, userInfoEntity.userLevel)
    }

    /**
     * 处理版本更新小红点
     */
    private fun observeRedCircleState() {
        try {
            // The badge follows the latest boolean posted under this key; any exception while
            // registering the observer is only printed.
            LiveDataBusX.getInstance().with("show_red_cicle", Boolean::class.java).observe(this) { b1 ->
                if (b1) {
                    DensityUtils.setVisible(mBinding.ivVersionUpdataShow, true)
                } else {
                    DensityUtils.setVisible(mBinding.ivVersionUpdataShow, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindTaskView() {
        // The task view is bound to the view lifecycle owner, while its refresh is triggered from
        // onResume and pull-to-refresh.
        mBinding.taskView.bind(this, viewLifecycleOwner)
    }

    override fun initData() {
        // Both collectors run in lifecycleScope, so they live as long as the fragment; result
        // types not matched in the when are ignored.
        appGeneralViewModel.collectState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is GeneralDataSuccess -> setPersonalList(value.dataBean)
                    is JetpackResult.NetError -> {
                        // A network error only shows a toast, and the grids keep their previous
                        // contents.
                        ToastUtil.showMessage(requireContext(), value.error.errorMsg)
                    }
                    else -> {}
                }
            }
        })
        walletViewModel.collectState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is WalletState.BalanceSuccess -> {
                        // Any successful balance response marks a wallet account as present, and
                        // nothing in this class sets it back to false; viewCash uses it to pick
                        // its destination.
                        hasWalletAccount = true
                        // The balance is divided by 100 and shown with two decimals, e.g. 12345
                        // becomes "¥123.45"; the coin count is read from GiftCountStore, not from
                        // the wallet response.
                        mBinding.layoutAccount.tvBalance.text = "¥" + String.format("%.2f", value.balance.walletRmb / 100.0)
                        mBinding.layoutAccount.tvCoin.text =
                            GiftCountStore.UserPrivilegeHolder.userInfo().ecoin.toString()
                    }
                    else -> {}
                }
            }
        })
        observeRedCircleState()
    }

    override fun initListeners() {
        // Each WalletChangeEvent posted on the application-scoped bus makes the fragment query the
        // wallet again on the main dispatcher.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).observeEvent(
            this,
            WalletChangeEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { _: WalletChangeEvent ->
            walletViewModel.sendIntent(UserIntent.QueryWallet)
        }
        // Pull-to-refresh reruns the onResume loads plus the task view, then closes the header
        // after a fixed 1000 ms delay whether or not the requests have finished.
        mBinding.refreshView.setEnableLoadMore(false)
        mBinding.refreshView.setOnRefreshListener { refreshLayout ->
            loadUserInfo()
            mBinding.taskView.refresh()
            appGeneralViewModel.sendIntent(GeneralIntent.QueryPersonalList)
            walletViewModel.sendIntent(UserIntent.QueryWallet)
            refreshLayout.finishRefresh(1000)
        }
        // 顶部操作按钮
        mBinding.mineShare.setOnClickListener {
            // Share data comes from the user info cached in YZBApplication, with avatar and
            // shareUrl non-null asserted; only the first two strings from getShareTexts are used,
            // as the title and the body.
            val iconUrl = YZBApplication.getUserInfo().avatar!!
            val template = YZBApplication.getUserInfo().shareUrl!!
            val s: Array<String> = ShareUtils.getShareTexts(
                activity,
                4,
                AppLocalConfig.getNickname(),
                "",
                YZBApplication.getUserInfo().name,
                ""
            )
            val title: String = s[0]
            val info: String = s[1]
            ShareDialog(iconUrl, template, title, info).showDialog()
        }
        mBinding.mineSettings.setOnClickListener {
            // Each header button records its own tracking id before navigating.
            BuriedPointCache.record(44)
            requireActivity().startActivity(Intent(activity, SettingActivity::class.java))
        }
        mBinding.viewGo.setOnClickListener {
            // The header area opens the user center with only the user id, so no tab index is
            // passed.
            val userId = UserSession.getUserId()
            requireContext().startActivity(Intent(requireContext(), UserCenterActivity::class.java).apply {
                putExtra("extra_user_id", userId)
            })
        }

        // 复制 ID
        mBinding.tvCopy.setOnClickListener { copyUserId() }

        // 粉丝 / 关注 / 动态 入口
        mBinding.tvFans.setOnClickListener { openFansPage() }
        // Each value and its label share one handler, so either view opens the same page.
        mBinding.tvFansLabel.setOnClickListener { openFansPage() }
        mBinding.tvFollow.setOnClickListener { openFollowersPage() }
        mBinding.tvFollowLabel.setOnClickListener { openFollowersPage() }
        mBinding.tvTrends.setOnClickListener { openUserCenter() }
        mBinding.tvTrendsLabel.setOnClickListener { openUserCenter() }

        // 等级入口（tvLevel 与 tvLevelLabel 统一处理）
        mBinding.tvLevel.setOnClickListener {
            BuriedPointCache.record(45)
            // The level URL is non-null asserted here, while ivBg2 and ivBg3 check it and show a
            // toast when it is empty.
            WebViewBottomDialog.Builder(childFragmentManager).url(AppConfig.getMyLevelUrl()!!).heightRatio(1f).immersive().build()
                .show(parentFragmentManager, "WebViewBottomDialog")
        }
        mBinding.tvLevelLabel.setOnClickListener {
            BuriedPointCache.record(45)
            WebViewBottomDialog.Builder(childFragmentManager).url(AppConfig.getMyLevelUrl()!!).heightRatio(1f).immersive().build()
                .show(parentFragmentManager, "WebViewBottomDialog")
        }

        // 卡片入口
        mBinding.ivCard.setOnClickListener {
            BuriedPointCache.record(49)
            // The card opens the bv URL; initViews hides the card group when that URL is empty.
            WebViewBottomDialog.Builder(parentFragmentManager).heightRatio(1f).immersive().url("" + AppConfig.getBvUrl()).build()
                .show(parentFragmentManager, "WebViewBottomDialog")
        }

        // 提现账户：已有钱包账号→提现账户页；否则→绑定手机号
        mBinding.layoutAccount.viewCash.setOnClickListener {
            // Without a known wallet account the user is sent to bind a phone instead of the cash
            // account page.
            BuriedPointCache.record(52)
            if (hasWalletAccount) {
                startActivity(Intent(requireContext(), MyCashAccountActivity::class.java))
            } else {
                WalletBindPhoneActivity.start(requireContext(), true)
            }
        }
        // Both background tiles open the level URL, and this one appends tab=asset through
        // WebViewUrls; an empty base URL shows a toast and returns.
        mBinding.layoutAccount.ivBg2.setOnClickListener {
            BuriedPointCache.record(53)
            val baseUrl = AppConfig.getMyLevelUrl()
            if (baseUrl.isNullOrEmpty()) {
                ToastUtil.showMessage(it.context, "地址为空...")
                return@setOnClickListener
            }
            WebViewBottomDialog.Builder(null).heightRatio(1f).immersive().url(
                WebViewUrls.appendParams(baseUrl, "tab" to "asset")
            ).build().show(parentFragmentManager, "WebViewBottomDialog")
        }
        mBinding.layoutAccount.ivBg3.setOnClickListener {
            val url = AppConfig.getMyLevelUrl()
            if (url.isNullOrEmpty()) {
                ToastUtil.showMessage(it.context, "我的等级地址为空...")
                return@setOnClickListener
            }
            WebViewBottomDialog.Builder(null).heightRatio(1f).immersive().url(url).build().show(parentFragmentManager, "WebViewBottomDialog")
        }

        // 菜单项点击（由单一 handleMenuEntity 分发）
        commonAdapter.setOnItemClickListener { _, _, i ->
            handleMenuEntity(commonAdapter.data[i])
        }
        // Clicks index into the adapter's current data, so they act on the list from the most
        // recent setList call.
        moreAdapter.setOnItemClickListener { _, _, i ->
            handleMenuEntity(moreAdapter.data[i])
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in initViews.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage?) {
        if (isAdded) {
            // Only messages whose what equals 48 reload the profile, and only while the fragment
            // is added.
            if (message != null && 48 == message.what) {
                loadUserInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reissues the profile, menu and balance requests; their results arrive
        // through the initData collectors and the Rx callback.
        loadUserInfo()
        appGeneralViewModel.sendIntent(GeneralIntent.QueryPersonalList)
        walletViewModel.sendIntent(WalletIntent.QueryBalance)
        // 首次进入时检查是否需要弹填写信息弹窗
        if (!fillInfoShown) {
            val shouldShow = AppLocalConfig.shouldShowPercentDialog()
            if (shouldShow) {
                fillInfoShown = true
                FillUserInformationDialog(childFragmentManager).showDialog()
            }
        }
        // 刷新任务信息
        mBinding.taskView.refresh()
    }

    override fun initViews() {
        // Registering here lets onMessageEvent receive main-thread EventBus messages until
        // onDestroy.
        EventBus.getDefault().register(this)
        val layoutParams: ConstraintLayout.LayoutParams =
            mBinding.mineSettings.layoutParams as ConstraintLayout.LayoutParams
        // The larger of 24dp and the status bar height is used, e.g. a 63px status bar at density
        // 3 gives max(72, 63) = 72px, which keeps the settings button clear of the status bar.
        layoutParams.topMargin = Math.max(
            DensityUtil.dp2px(mBinding.root.context, 24f),
            ScreenUtil.getStatusBarHeight(mBinding.root.context)
        )
        mBinding.mineSettings.setLayoutParams(layoutParams)
        // The card group is shown only when a bv URL is configured, which matches the URL the
        // ivCard click opens.
        if (AppConfig.getBvUrl().isNullOrEmpty()) {
            mBinding.groupCard.visibility = View.GONE
        } else {
            mBinding.groupCard.visibility = View.VISIBLE
        }
        // 菜单列表
        mBinding.rvOptionCommon.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.rvOptionCommon.setHasFixedSize(true)
        mBinding.rvOptionCommon.adapter = commonAdapter
        mBinding.rvOptionMore.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.rvOptionMore.setHasFixedSize(true)
        mBinding.rvOptionMore.adapter = moreAdapter
    }

    companion object
}
