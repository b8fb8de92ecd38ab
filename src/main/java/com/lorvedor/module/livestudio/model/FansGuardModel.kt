/*
 * Fetches an anchor's fan-club options and publishes them as LiveData. loadFansOptions builds the
 * session's basic params plus anchorName through Api, runs the request on the io scheduler and
 * sets the result on the main thread. All requests share one CompositeDisposable, cleared with the
 * model.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** An anchor's fan-club summary (app/fans/group/options); a failed load leaves the data as it was. */
class FansGuardModel : ViewModel() {
    private val fansOptions = MutableLiveData<FansOptionsResponse>()
    private val disposables = CompositeDisposable()

    interface Service {
        @FormUrlEncoded
        @POST("app/fans/group/options")
        fun options(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<FansOptionsResponse>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        /**
         * The anchor name joins whatever fields makeBasicParams supplies.
         */
        fun options(anchorName: String) = getApi().options(makeBasicParams().apply { put("anchorName", anchorName) })
    }

    fun getFansOptionsData(): MutableLiveData<FansOptionsResponse> = fansOptions

    fun loadFansOptions(anchorName: String) {
        // Earlier requests are not cancelled, so if calls overlap, the response that arrives last
        // sets the value.
        disposables.add(Api.options(anchorName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fansOptions.value = it }, { it.printStackTrace() }))
    }

    /**
     * Clearing disposes pending requests, so no result is set after the model is gone.
     */
    override fun onCleared() = disposables.clear()
}
