package com.lorvedor.module.livestudio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.network.bean.AutoSignEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import com.lorvedor.sdk.network.session.UserSession
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Daily sign-in of the current user: [loadSignStatus] asks whether today is signed (app/user/sign/status)
 * and signs in automatically when not; [autoSign] signs in (app/user/sign/auto) and publishes the
 * points won; the messages of the days away come with the status.
 */
class SignViewModel : ViewModel() {
    /** Sign-in status: today signed or not, the messages received while away. */
    class SignStatus(val signed: Boolean = false, val messages: List<Any>? = null)

    private interface Api {
        @FormUrlEncoded
        @POST("app/user/sign/status")
        fun status(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<SignStatus>

        @FormUrlEncoded
        @POST("app/user/sign/auto")
        fun autoSign(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<AutoSignEntity>
    }

    private val autoSignResult = MutableLiveData<AutoSignEntity>()
    private val backHomeMessages = MutableLiveData<List<*>>()
    private val disposables = CompositeDisposable()

    fun autoSignResult(): LiveData<AutoSignEntity> = autoSignResult

    fun backHomeMessages(): LiveData<List<*>> = backHomeMessages

    private fun api() = NetworkFacade.getGatewayService().create(Api::class.java)

    private fun params(): Map<String, Any> = hashMapOf("sessionid" to (UserSession.getSession() ?: ""))

    fun loadSignStatus() {
        disposables.add(api().status(params()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                status.messages?.takeIf { it.isNotEmpty() }?.let { backHomeMessages.value = it }
                if (!status.signed) autoSign()
            }, { it.printStackTrace() }))
    }

    fun autoSign() {
        disposables.add(api().autoSign(params()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ autoSignResult.value = it }, { it.printStackTrace() }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
