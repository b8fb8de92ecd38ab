package com.talteren.network.repository

import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.bean.pk.PkGiftEntity
import io.reactivex.Observable
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** PK lists of a room (flat-named calls on the IEasy host, like PkApi): the PK gifts and a side's supporters. */
object PkRepository {
    interface Api {
        @FormUrlEncoded @POST("pk/giftlist")
        fun giftList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<ArrayList<PkGiftEntity>>>

        @FormUrlEncoded @POST("pk/contributionlist")
        fun contributionList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<PageBean<PKContributionUserEntity>>>
    }

    private fun api() = NetworkFacade.getIEasyService().create(Api::class.java)

    private fun params(vararg pairs: Pair<String, String?>): Map<String, Any> =
        hashMapOf<String, Any>("sessionid" to (UserSession.getSessionId() ?: "")).apply { pairs.forEach { put(it.first, it.second ?: "") } }

    /** The PK gifts of room [vid] with the time each may be sent. */
    @JvmStatic
    fun getPkGiftList(vid: String?) = api().giftList(params("vid" to vid))

    /** Supporters of anchor [name]'s side in PK [pkId], the biggest first. */
    @JvmStatic
    fun getContributionList(name: String?, pkId: String?) = api().contributionList(params("name" to name, "pkId" to pkId))
}
