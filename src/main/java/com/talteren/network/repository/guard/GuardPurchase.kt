package com.talteren.network.repository.guard

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.BuyGuardResultEntity
import io.reactivex.Observable
import network.base.BaseRequest
import network.retrofit.getGwRetrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Buys or renews a guard tier for an anchor (app/guardian/open, the endpoint the room's guard sheet uses). */
object GuardPurchase : BaseRequest() {
    interface Service {
        @FormUrlEncoded
        @POST("app/guardian/open")
        fun open(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<BuyGuardResultEntity>>
    }

    /** Guard tier [guardianId] of anchor [anchorName], bought in room [vid]; the answer envelope is kept for its error code. */
    fun buyGuard(guardianId: Int, anchorName: String?, vid: String?): Observable<BaseResponse<BuyGuardResultEntity>> =
        getGwRetrofit().create(Service::class.java).open(makeBasicParams().apply {
            put("anchorName", anchorName ?: "")
            put("guardianId", guardianId)
            put("vid", vid ?: "")
        })
}
