package com.talteren.network.repository.remote

import com.talteren.network.bean.BindBankInfoEntity
import com.talteren.network.bean.CashInfoEntity
import com.talteren.network.bean.CashStatusEntity
import io.reactivex.Observable
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Withdrawal requests of the profit pages: the withdrawable cash and bound card, binding a card, withdrawing. */
object CashRepository : BaseRequest() {
    interface CashApi {
        @FormUrlEncoded
        @POST("app/cash/withdraw")
        fun withdraw(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CashStatusEntity>

        @FormUrlEncoded
        @POST("app/cash/info")
        fun cashInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CashInfoEntity>

        @FormUrlEncoded
        @POST("app/cash/card/bind")
        fun bindCard(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BindBankInfoEntity>
    }

    /** The withdrawable cash (hundredths) and the bound card. */
    @JvmStatic
    fun cashInfo(): Observable<CashInfoEntity> =
        NetworkFacade.getGatewayService().create(CashApi::class.java).cashInfo(makeBasicParams())

    /** Binds the card [bankNo] of bank [bankName] for withdrawals (replacing the bound one). */
    @JvmStatic
    fun bindCard(bankName: String, bankNo: String): Observable<BindBankInfoEntity> =
        NetworkFacade.getGatewayService().create(CashApi::class.java)
            .bindCard(makeBasicParams().apply { put("openBankName", bankName); put("bankNo", bankNo) })

    /** Withdraws [amount] (hundredths) to card [bankId], confirmed by the SMS code [code] of [smsId]. */
    @JvmStatic
    fun withdraw(bankId: Int, amount: Long, smsId: Int, code: String): Observable<CashStatusEntity> =
        NetworkFacade.getGatewayService().create(CashApi::class.java)
            .withdraw(makeBasicParams().apply {
                put("bankId", bankId); put("amount", amount); put("smsId", smsId); put("code", code)
            })
}
