package core.video.base.service.rank

import com.lorvedor.module.livestudio.api.GiftApi
import com.lorvedor.sdk.network.session.UserSession
import com.qz.video.mvp.bean.JsonApi
import com.qz.video.mvp.bean.TencentPkSign
import io.reactivex.Observable
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Room services: the streaming-room signature and the horn (room-wide banner) command. */
class RankService {
    interface Api {
        @FormUrlEncoded
        @POST("app/live/user/sign")
        fun pkSign(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<TencentPkSign>

        @FormUrlEncoded
        @POST("app/live/horn/send")
        fun horn(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<JsonApi<Any>>
    }

    companion object {
        private fun api(): Api = NetworkFacade.getGatewayService().create(Api::class.java)

        private fun params(): HashMap<String, Any> = hashMapOf("sessionid" to (UserSession.getSessionId() ?: ""))

        /** Signature for joining the streaming room as userId. */
        fun getPkSign(userId: String?): Observable<TencentPkSign> =
            api().pkSign(params().apply { put("userId", userId ?: "") })

        /** Sends a horn text in the room of userId. */
        fun hornCommand(userId: String?, text: String?): Observable<JsonApi<Any>> =
            api().horn(params().apply {
                put("userId", userId ?: "")
                put("content", text ?: "")
            })

        /** A page of an anchor's contributor rank (params name, type, start, count, displaySurpass), delivered on the main thread. */
        fun getContributorList(p: Map<String, String>): Observable<com.lorvedor.module.livestudio.bean.message.ContributorBean> =
            GiftApi.loadContributionList(p)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
