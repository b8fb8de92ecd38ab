package com.talteren.bridge.pay

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alipay.sdk.app.PayTask
import com.talteren.network.bean.CashInOptionEntityArray
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/** Loads the recharge options of Alipay (platform 7) and WeChat (platform 1) and runs a recharge payment. */
class PayHelperModel : ViewModel() {
    private val zfbOptions = MutableLiveData<CashInOptionEntityArray?>()
    private val wxOptions = MutableLiveData<CashInOptionEntityArray?>()
    private val disposables = CompositeDisposable()
    private var activityRef: WeakReference<Activity>? = null

    fun bindActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun zfbOptionLiveData(): LiveData<CashInOptionEntityArray?> = zfbOptions

    fun wxOptionLiveData(): LiveData<CashInOptionEntityArray?> = wxOptions

    fun loadCashInOptions() {
        load(PLATFORM_ALIPAY, zfbOptions)
        load(PLATFORM_WECHAT, wxOptions)
    }

    private fun load(platform: Int, target: MutableLiveData<CashInOptionEntityArray?>) {
        disposables.add(WalletApi.api().cashInOptions(WalletApi.params("platform" to platform))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ target.value = it }, { target.value = null }))
    }

    /** Creates an Alipay order for [rmb] cents and pays it; [callback] gets the result and whether a first-recharge lottery is won. */
    fun payByZfb(activity: Activity, isFirstTopUp: Boolean, rmb: Long, callback: (PayResult, Boolean) -> Unit) {
        disposables.add(WalletApi.api().createOrder(WalletApi.params("platform" to PLATFORM_ALIPAY, "rmb" to rmb))
            .subscribeOn(Schedulers.io())
            .map { PayResult(PayTask(activity).payV2(it.orderInfo ?: "", true)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it, isFirstTopUp && it.resultStatus == "9000") },
                { callback(PayResult(mapOf("resultStatus" to "4000")), false) }))
    }

    /** Creates a WeChat order; the WeChat pay SDK is not part of this build, so the order stays unpaid and no lottery is won. */
    fun payByWx(activity: Activity, isFirstTopUp: Boolean, rmb: Long, callback: (Boolean) -> Unit) {
        disposables.add(WalletApi.api().createOrder(WalletApi.params("platform" to PLATFORM_WECHAT, "rmb" to rmb))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(false) }, { callback(false) }))
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val PLATFORM_WECHAT = 1
        const val PLATFORM_ALIPAY = 7
    }
}
