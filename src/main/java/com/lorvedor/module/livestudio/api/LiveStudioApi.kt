package com.lorvedor.module.livestudio.api

import app.lotus.api.LotusApi
import com.lorvedor.module.livestudio.bean.message.CountDownMeMeDaEntity
import com.qz.video.bean.FansOptionsEntity
import com.talteren.network.bean.RoomBottomMenuEntity
import io.reactivex.Observable
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Room requests of the watcher's bottom bar: the anchor's fan club, the free-gift countdown and the bar menus. */
object LiveStudioApi : BaseSessionApi<LiveStudioApi.Service>() {
    val instance: LiveStudioApi get() = this

    interface Service {
        @FormUrlEncoded @POST("app/live/memeda/countdown")
        fun countDownMeMeDa(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<CountDownMeMeDaEntity>
        @FormUrlEncoded @POST("app/live/bottom/menu")
        fun bottomMenu(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<RoomBottomMenuEntity>
    }

    override fun getServiceClass() = Service::class.java

    fun getFansOptions(anchorName: String): Observable<FansOptionsEntity> = LotusApi.getFansOptions(anchorName)

    /** The free gift earned by watching room [vid] until the countdown ended. */
    fun getCountDownMeMeDa(vid: String): Observable<CountDownMeMeDaEntity> =
        getApi().countDownMeMeDa(makeBasicParams().apply { put("vid", vid) })

    fun getBottomMenu(): Observable<RoomBottomMenuEntity> = getApi().bottomMenu(makeBasicParams())
}
