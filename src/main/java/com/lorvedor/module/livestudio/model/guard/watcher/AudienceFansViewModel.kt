/*
 * Loads an anchor's fan-club options as a viewer sees them and lets the viewer join, exposing
 * results and failures as public MutableLiveData. setAnchorName and setVid must be called first,
 * because both requests read the stored values. After a successful join the returned Boolean is
 * posted and the options are reloaded, so the screen sees the new membership state. Failures are
 * not toasted here; they are posted to failData with the error code as a string and the message.
 */
package com.lorvedor.module.livestudio.model.guard.watcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.obtavo.datalayer_public_related.net.jetpack.ThrowableConverter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A viewer's view of an anchor's fan club: its options, and joining it. */
class AudienceFansViewModel : ViewModel() {
    val fansOptionsData = MutableLiveData<FansOptionsResponse>()
    val joinFansSuccess = MutableLiveData<Boolean?>()
    val failData = MutableLiveData<FailResponse<*>>()
    private var anchorName = ""
    private var vid = ""
    private val disposables = CompositeDisposable()

    interface Service {
        @FormUrlEncoded
        @POST("app/fans/group/options")
        fun options(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<FansOptionsResponse>

        @FormUrlEncoded
        @POST("app/fans/group/join")
        fun join(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Boolean>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun options(anchorName: String) = getApi().options(makeBasicParams().apply { put("anchorName", anchorName) })
        fun join(anchorName: String, type: String, vid: String) =
            getApi().join(makeBasicParams().apply { put("anchorName", anchorName); put("type", type); put("vid", vid) })
    }

    fun setAnchorName(name: String) { anchorName = name }

    fun setVid(vid: String) { this.vid = vid }

    fun loadFansOptions() = run(Api.options(anchorName)) { fansOptionsData.value = it }

    fun joinFans(type: String) = run(Api.join(anchorName, type, vid)) {
        joinFansSuccess.value = it
        loadFansOptions()
    }

    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess) {
            val e = ThrowableConverter.toAppException(it)
            // Failures of either request land here, so an observer of failData cannot tell from
            // the value which call failed.
            failData.value = FailResponse<Any>(e.errCode.toString(), e.errorMsg)
        })
    }

    override fun onCleared() = disposables.clear()
}
