package com.talteren.network.repository.remote

import com.talteren.network.bean.CashStatusEntity
import io.reactivex.Observable
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Withdrawal request of the profit pages. */
object RankLoadCallback : BaseRequest() {
    interface CashApi {
        @FormUrlEncoded
        @POST("app/cash/withdraw")
        fun withdraw(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CashStatusEntity>
    }

    /** Withdraws [amount] (hundredths) to card [bankId], confirmed by the SMS code [code] of [smsId]. */
    @JvmStatic
    fun withdraw(bankId: Int, amount: Long, smsId: Int, code: String): Observable<CashStatusEntity> =
        NetworkFacade.getGatewayService().create(CashApi::class.java)
            .withdraw(makeBasicParams().apply {
                put("bankId", bankId); put("amount", amount); put("smsId", smsId); put("code", code)
            })
}
