/*
 * Lets the user buy coins from a three-column grid of price options, paying through Alipay
 * (payType 1) or WeChat (payType 2). Two LiveData streams from PayHelperModel fill separate option
 * lists and base scales. The channel buttons swap which list and scale the adapter shows, and the
 * WeChat list appears first because payType starts at 2. The first-recharge state flow gives the
 * adapter reward data, which showFirstRechargeLottery later matches by product id. Every onResume
 * refreshes the coin balance and requests that reward data again.
 */
package com.qz.video.fragment.version_new

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.event.tracker.EventTracker
import app.user.data.store.GiftCountStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.FragmentWalletCoinBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.pay.PayHelperModel
import com.talteren.network.AppConfig
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.pay.CashInOptionEntity
import com.talteren.network.util.OptionTracker
import com.qz.video.adapter_new.CoinRechargeAdapter
import com.qz.video.utils.PayEnvironmentChecker
import com.rockingzoo.R
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_user_related.bean.RechargeAward
import com.obtavo.domainlayer_public_related.model.RechargeFirstIntent
import com.obtavo.domainlayer_public_related.model.RechargeFirstState
import com.obtavo.domainlayer_public_related.model.RechargeFirstViewModel
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import kotlinx.coroutines.launch

class WalletCoinFragment : BaseFragment<BaseViewModel, FragmentWalletCoinBinding>() {

    private val payHelperModel: PayHelperModel by lazy { ViewModelProvider(this).get(PayHelperModel::class.java) }

    private var selectedPosition = 0
    /**
     * Base scale of each channel, handed to the adapter whenever that channel's list is shown; it
     * becomes 0f when the LiveData delivers null.
     */
    private var zfbBaseScale = 0f
    private var wxBaseScale = 0f
    /**
     * Set to the first WeChat option when options load and to the tapped item on click;
     * onConfirmRecharge refuses to pay while it is null or empty.
     */
    private var selectedProductId: String? = null

    private val coinAdapter: CoinRechargeAdapter by lazy { CoinRechargeAdapter() }
    /**
     * 1 routes confirmation to the Alipay path and 2 to the WeChat path.
     */
    private var payType = 2

    /**
     * Both lists are kept, so switching channels only swaps the adapter's data and needs no new
     * request.
     */
    private val zfbOptions = mutableListOf<CashInOptionEntity>()
    private val wxOptions = mutableListOf<CashInOptionEntity>()

    private val rechargeFirstViewModel: RechargeFirstViewModel by lazy {
        ViewModelProvider(this).get(RechargeFirstViewModel::class.java)
    }
    private val userStaticInfoViewModel: UserStaticInfoRelatedViewModel by lazy {
        ViewModelProvider(this).get(UserStaticInfoRelatedViewModel::class.java)
    }

    override fun initData() {
        payHelperModel.bindActivity(requireActivity())
        payHelperModel.loadCashInOptions()

        payHelperModel.zfbOptionLiveData().observe(this) { applyZfbOptions(it) }

        payHelperModel.wxOptionLiveData().observe(this) { applyWxOptions(it) }

        // The collector lives in the fragment's lifecycle scope; only Success states reach the
        // adapter, so other states leave its last reward list in place.
        lifecycleScope.launch {
            rechargeFirstViewModel.rechargeState().collect { state ->
                if (state is RechargeFirstState.Success) {
                    coinAdapter.setRechargeInfoList(state.rechargeInfo())
                }
            }
        }
    }

    /**
     * Alipay options are only stored here because they are shown once the Alipay button is tapped;
     * a null list keeps the previous options, while a null payload resets the scale to 0f.
     */
    private fun applyZfbOptions(data: CashInOptionEntityArray?) {
        data?.optionlist?.let {
            zfbOptions.clear()
            zfbOptions.addAll(it)
        }
        zfbBaseScale = data?.basescale ?: 0f
    }

    private fun applyWxOptions(data: CashInOptionEntityArray?) {
        wxBaseScale = data?.basescale ?: 0f
        // The scale is not pushed while Alipay is active, so a late WeChat update cannot overwrite
        // the Alipay scale on screen.
        if (payType != 1) coinAdapter.setBaseScale(wxBaseScale)
        data?.optionlist?.let {
            wxOptions.clear()
            wxOptions.addAll(it)
            // While Alipay is selected the new list is only stored, and selectWxPay shows it
            // later.
            if (payType == 1) return@let
            coinAdapter.setNewInstance(wxOptions)
            // WeChat options are shown by default, with the first one preselected
            selectedProductId = it.firstOrNull()?.productid
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initListener() {
        requireBinding().tvHistory.setOnClickListener { openPayRecord(it) }
        requireBinding().payZfb.setOnClickListener { selectZfbPay(it) }
        requireBinding().payWx.setOnClickListener { selectWxPay(it) }
        requireBinding().tvConfirm.setOnClickListener { onConfirmRecharge(it) }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the balance label and the reward list are re-read each
        // time the screen comes back.
        userStaticInfoViewModel.refreshUserInfo {
            requireBinding().cashInEcoin.text = GiftCountStore.UserPrivilegeHolder.userInfo().ecoin.toString()
        }
        rechargeFirstViewModel.sendIntent(RechargeFirstIntent.FetchRechargeInfo)
    }

    private fun openPayRecord(v: View) {
        AutoService.loadAppModuleService()?.startPayRecordActivity(requireContext(), "cash_in_record")
    }

    private fun selectZfbPay(v: View) {
        payType = 1
        v.setBackgroundResource(R.drawable.recharge_select_selected)
        requireBinding().payWx.setBackgroundResource(R.drawable.recharge_select_norm)
        // The scale is set before the list is replaced, so the new cells are bound with this
        // channel's scale.
        coinAdapter.setBaseScale(zfbBaseScale)
        coinAdapter.setNewInstance(zfbOptions)
    }

    private fun selectWxPay(v: View) {
        payType = 2
        v.setBackgroundResource(R.drawable.recharge_select_selected)
        requireBinding().payZfb.setBackgroundResource(R.drawable.recharge_select_norm)
        coinAdapter.setBaseScale(wxBaseScale)
        coinAdapter.setNewInstance(wxOptions)
    }

    private fun onConfirmRecharge(v: View) {
        // This id and a non-empty option list decide whether confirmation may go ahead. The item
        // actually paid for comes from the adapter's selectedIndex().
        if (selectedProductId.isNullOrEmpty() || coinAdapter.data.isEmpty()) {
            ToastUtil.show(requireContext(), getString(R.string.cash_in_count_selector))
            return
        }
        if (payType == 0) {
            ToastUtil.show(requireContext(), getString(R.string.cash_in_mode_selector))
        } else if (payType == 1) {
            // Alipay payment path
            EventTracker.onEvent("recharge_confirm")

            // The item paid for is read at the adapter's selected index, not at selectedPosition.
            val selectItem = coinAdapter.getItem(coinAdapter.selectedIndex())
            val payRmb = selectItem.rmb
            // A price of zero or less skips payment without any message.
            if (payRmb > 0) {
                payHelperModel.payByZfb(requireActivity(), selectItem.isFirstTopUp, payRmb) { payResult, hasLottery ->
                    val result = payResult.resultStatus
                    // Status 9000 shows the success message and may open the lottery, 8000 shows
                    // the confirmation message, 6001 shows nothing, and any other status shows the
                    // pay-failed message.
                    when {
                        TextUtils.equals(result, "9000") -> {
                            ToastUtil.show(EVBaseNetworkClient.appContext(), getString(R.string.msg_cash_in_success))
                            if (hasLottery) showFirstRechargeLottery(selectItem)
                        }
                        TextUtils.equals(result, "8000") -> ToastUtil.show(EVBaseNetworkClient.appContext(), getString(R.string.msg_cash_in_confirmation))
                        TextUtils.equals(result, "6001") -> {}
                        else -> ToastUtil.show(EVBaseNetworkClient.appContext(), getString(R.string.msg_pay_failed))
                    }
                    // The balance is refreshed after every result, including the 6001 case that
                    // shows no toast.
                    userStaticInfoViewModel.refreshUserInfo {
                        requireBinding().cashInEcoin.text = GiftCountStore.UserPrivilegeHolder.userInfo().ecoin.toString()
                    }
                }
            }
        } else if (payType == 2) {
            val selectItem = coinAdapter.getItem(coinAdapter.selectedIndex())
            // If WeChat is missing, a fixed toast is shown; an exception from the check or the pay
            // call is printed and swallowed, so the user sees no message.
            try {
                if (PayEnvironmentChecker.isWechatInstalled(v.context)) {
                    // Unlike the Alipay path, no event is tracked and the price is passed without
                    // a positive check; the callback only reports the lottery flag.
                    payHelperModel.payByWx(requireActivity(), selectItem.isFirstTopUp, selectItem.rmb) { hasLottery ->
                        if (hasLottery) showFirstRechargeLottery(selectItem)
                    }
                } else {
                    ToastUtil.show(EVBaseNetworkClient.appContext(), "未安装微信")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Finds the reward entry whose rechargeOptionId equals the paid item's productid, records that
     * entry's optionId and shows its detailList in the lottery dialog. Nothing happens if the
     * module service is missing, the adapter has no reward list, the item has no productid or no
     * entry matches; only the first match is used. Example: paying product "p2" against entries
     * for "p1" and "p2" records the second entry's optionId and shows its awards.
     */
    private fun showFirstRechargeLottery(entity: CashInOptionEntity) {
        AutoService.loadAppModuleService()?.let { service ->
            var list: ArrayList<RechargeAward>? = null
            for (li in coinAdapter.rechargeInfoList() ?: return@let) {
                val productId = entity.productid
                if (productId != null && productId == li.rechargeOptionId) {
                    OptionTracker.getInstance().recordOption(li.optionId)
                    list = li.detailList
                    break
                }
            }
            if (list != null) {
                service.showYZBFirstRechargeGetLotteryDialog(requireActivity(), list)
            }
        }
    }

    /**
     * Keeps selectedProductId in step with the tapped cell and has the adapter highlight it;
     * selectedPosition is only stored.
     */
    private fun onPriceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedPosition = position
        selectedProductId = coinAdapter.data[position].productid
        coinAdapter.selectItem(position)
    }

    override fun initView() {
        requireBinding().rvPrice.layoutManager = GridLayoutManager(requireContext(), 3)
        requireBinding().rvPrice.adapter = coinAdapter
        coinAdapter.setOnItemClickListener { adapter, view, position -> onPriceItemClick(adapter, view, position) }

        // The span starts at the first place where recharge_pro_names appears in the tip text and
        // covers four characters. Tapping it opens the top-up agreement in a full-height bottom
        // web dialog, and it is drawn in a fixed purple.
        val s = requireBinding().tvTip.text.toString()
        val proficientNames = resources.getString(R.string.recharge_pro_names)
        val indexOfNames = s.indexOf(proficientNames)
        val builder = SpannableStringBuilder(s)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewBottomDialog.Builder(childFragmentManager)
                    .setUrl(AppConfig.getTopUpAgreementUrl())
                    .setDefaultStyle().setHeightRatio(1f).build().showDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#B678F9")
            }
        }, indexOfNames, indexOfNames + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        requireBinding().tvTip.movementMethod = LinkMovementMethod.getInstance()
        requireBinding().tvTip.text = builder
    }

}
