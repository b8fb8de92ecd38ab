package com.lorvedor.module.livestudio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Gift state shared by a room's gift views: the room's anchor, as the current user sees them. */
class GiftModel : ViewModel() {
    private val userInfo = MutableLiveData<SimpleUserInfo>()
    private val disposables = CompositeDisposable()

    interface Service {
        @FormUrlEncoded
        @POST("app/user/simple/userInfo")
        fun userInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<SimpleUserInfo>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun userInfo(name: String) = getApi().userInfo(makeBasicParams().apply { put("name", name) })
    }

    /** The anchor's profile (with whether the current user follows them), loaded by [setAnchorName]. */
    fun userInfoLiveData(): LiveData<SimpleUserInfo> = userInfo

    fun setAnchorName(name: String) {
        if (name.isEmpty()) return
        disposables.add(Api.userInfo(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userInfo.value = it }, { }))
    }

    override fun onCleared() = disposables.clear()
}
