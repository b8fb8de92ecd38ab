/*
 * Asks the gateway whether teenager mode is on for the current session and keeps the answer in
 * teenagerMode, so a failed request still reports the last value received. Requests run on the io
 * scheduler, answer on the main thread, and stay in disposables until onCleared drops them.
 */
package com.talteren.bridge.model

import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.session.UserSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Teenager-mode state of the current user, asked from app/user/teenager/status. */
class TeenagerVModel : ViewModel() {
    /**
     * The reply body; only open is read.
     */
    class TeenagerStatus(val open: Boolean = false)

    private interface Api {
        @FormUrlEncoded
        @POST("app/user/teenager/status")
        fun status(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<TeenagerStatus>
    }

    /**
     * Starts false, so a failure before any successful reply reports false.
     */
    private var teenagerMode = false
    private val disposables = CompositeDisposable()

    /** Answers whether teenager mode is on; a failed call answers the last known state. */
    fun checkTeenagerMode(callback: (Boolean) -> Unit) {
        // An absent session is sent as an empty sessionid.
        disposables.add(NetworkFacade.getGatewayService().create(Api::class.java)
            .status(hashMapOf("sessionid" to (UserSession.getSession() ?: "")))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ teenagerMode = it.open; callback(teenagerMode) }, { callback(teenagerMode) }))
    }

    override fun onCleared() {
        // Disposes pending requests, so no callback runs after the ViewModel is cleared.
        disposables.clear()
    }
}
