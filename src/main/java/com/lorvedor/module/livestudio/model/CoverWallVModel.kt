package com.lorvedor.module.livestudio.model

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The cover wall: binds a chosen cover to a live. */
class CoverWallVModel : ViewModel() {
    private interface Api {
        @FormUrlEncoded
        @POST("app/live/cover/set")
        fun setCover(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
    }

    /** Makes cover [coverId] the cover of live [vid]; [done] runs once the backend took it. */
    fun setCover(coverId: Int, vid: String, done: () -> Unit) {
        NetworkFacade.getGatewayService().create(Api::class.java)
            .setCover(mapOf("id" to coverId, "vid" to vid))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ done() }, { it.printStackTrace() })
    }
}
