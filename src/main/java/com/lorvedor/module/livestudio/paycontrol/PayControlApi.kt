/*
 * Wraps two recharge requests in BaseResponse.ok envelopes and fixes their threading, subscribing
 * on the io scheduler and observing on the main thread, so callers can subscribe from the UI. The
 * options request goes through WalletApi. The WeChat control request goes through a gateway
 * Retrofit service and sends WalletApi's parameters.
 */
package com.lorvedor.module.livestudio.paycontrol

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.bridge.pay.WalletApi
import com.talteren.network.bean.CashInOptionEntityArray
import com.talteren.network.bean.pay.WeixinPayControlEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Recharge settings in the envelope the recharge screen reads: the options of a platform and the WeChat pay control. */
object PayControlApi {
    private interface Api {
        @FormUrlEncoded
        @POST("app/pay/weixin/control")
        fun weixinPayControl(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<WeixinPayControlEntity>
    }

    /** The recharge options of [platform] (1 WeChat, 7 Alipay). */
    fun getCashInOptions(platform: Int): Observable<BaseResponse<CashInOptionEntityArray>> =
        WalletApi.api().cashInOptions(WalletApi.params("platform" to platform)).map { BaseResponse.ok(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Creates the gateway service on every call; a failed request reaches the subscriber as an
     * error, not as a failed envelope.
     */
    fun getWeixinPayControl(): Observable<BaseResponse<WeixinPayControlEntity>> =
        NetworkFacade.getGatewayService().create(Api::class.java).weixinPayControl(WalletApi.params()).map { BaseResponse.ok(it) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
