/*
 * Declares the wallet endpoints as a Retrofit interface and builds their form fields. Callers get
 * a proxy from api(), pass params(...) as the field map, and receive the decoded reply as an
 * Observable. params always starts with sessionid, so every call carries the current session.
 */
package com.talteren.bridge.pay

import com.lorvedor.sdk.network.session.UserSession
import com.obtavo.datalayer_user_related.bean.RechargeInfo
import com.talteren.network.bean.CashInOptionEntityArray
import io.reactivex.Observable
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Wallet calls: balances, recharge options, recharge orders and first-recharge offers. */
object WalletApi {
    /**
     * Both balances start at 0, the value kept when the reply lacks a field.
     */
    class Asset {
        var ecoin: Long = 0
        var barley: Long = 0
    }

    /** A created recharge order: its id and the signed order string handed to the payment SDK. */
    class RechargeOrder {
        var orderId: String? = null
        var orderInfo: String? = null
    }

    interface Api {
        @FormUrlEncoded
        @POST("app/user/asset/info")
        fun asset(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Asset>

        @FormUrlEncoded
        @POST("app/pay/cashin/options")
        fun cashInOptions(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CashInOptionEntityArray>

        @FormUrlEncoded
        @POST("app/pay/recharge/order")
        fun createOrder(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<RechargeOrder>

        @FormUrlEncoded
        @POST("app/pay/recharge/first/info")
        fun firstRechargeInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<List<RechargeInfo>>
    }

    /**
     * Builds a new proxy on each call from the gateway's Retrofit instance.
     */
    fun api(): Api = NetworkFacade.getGatewayService().create(Api::class.java)

    /**
     * Pairs are put after sessionid, so a pair keyed sessionid replaces it; an absent session is
     * sent as an empty string.
     */
    fun params(vararg pairs: Pair<String, Any>): Map<String, Any> =
        hashMapOf<String, Any>("sessionid" to (UserSession.getSession() ?: "")).apply { putAll(pairs) }
}
