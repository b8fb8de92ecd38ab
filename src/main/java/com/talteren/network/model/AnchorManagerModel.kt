package com.talteren.network.model

import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** An anchor's (or manager's) room actions. */
class AnchorManagerModel : ViewModel() {
    interface Service {
        @FormUrlEncoded
        @POST("kickoutuser")
        fun kickOut(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun kick(anchor: String, target: String, vid: String, type: String, time: String) = getApi().kickOut(makeBasicParams().apply {
            put("anchorName", anchor); put("name", target); put("vid", vid); put("type", type); put("time", time)
        })
    }

    /**
     * Kicks [target] out of the room [vid]: type "1" for [time] minutes, "2" for this live, "3" for
     * ever. [onResult] gets the answer ({code, message}; code "ok" when done).
     */
    fun kickOutUser(anchor: String, target: String, vid: String, type: String, time: String, onResult: (BaseResponse<Any>) -> Unit) {
        Api.kick(anchor, target, vid, type, time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onResult) { onResult(BaseResponse<Any>().apply { message = it.message }) }
    }
}
