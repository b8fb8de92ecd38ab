package com.talteren.bridge.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.session.UserSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** User actions shared by several screens: log out, report a user, load a profile. */
class UserModel : ViewModel() {

    interface Api {
        @FormUrlEncoded
        @POST("app/user/logout")
        fun logout(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/user/report")
        fun report(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/user/simple/userInfo")
        fun getSimpleUserInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<UserInfoEntity>

        @FormUrlEncoded
        @POST("app/user/userInfo")
        fun getUserInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<UserInfoEntity>

        @FormUrlEncoded
        @POST("app/user/mystery/identify/info")
        fun getIdentifyInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<IdentifyEntity>

        @FormUrlEncoded
        @POST("app/user/mystery/identify")
        fun identify(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/user/black/add")
        fun blockUser(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/user/shield/add")
        fun shieldUser(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
    }

    /** The profile last loaded with [loadUserInfo]. */
    val userInfoLiveData = MutableLiveData<UserInfoEntity>()

    fun loadUserInfo(name: String?) {
        if (name.isNullOrEmpty()) return
        api().getSimpleUserInfo(session() + ("name" to name))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onSuccess(t: UserInfoEntity) {
                    userInfoLiveData.value = t
                }
            })
    }

    /** The full profile of [name] as seen in [anchorName]'s room [vid] (manager marks there); [onLoaded] gets it. */
    fun getUserInfo(vid: String?, name: String, anchorName: String?, onLoaded: (UserInfoEntity) -> Unit) {
        api().getUserInfo(session() + mapOf("name" to name, "anchorName" to (anchorName ?: ""), "vid" to (vid ?: "")))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onSuccess(t: UserInfoEntity) = onLoaded(t)
            })
    }

    /** Whether the viewer may see mystery user [name] in room [vid]; [onLoaded] gets null when that is unknown. */
    fun getIdentifyInfo(name: String, vid: String, onLoaded: (IdentifyEntity?) -> Unit) {
        api().getIdentifyInfo(session() + mapOf("name" to name, "vid" to vid))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(it) }, { onLoaded(null) })
    }

    /** Pays to reveal mystery user [name] in room [vid]; [onDone] gets whether the server took it. */
    fun identify(name: String, vid: String, onDone: (Boolean) -> Unit) {
        api().identify(session() + mapOf("name" to name, "vid" to vid))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { onDone(false) }, { onDone(true) })
    }

    /** Blocks [name] (the anchor's block also keeps them out of the room). */
    fun blockUser(name: String, fromStreamer: Boolean) = fire(api().blockUser(session() + mapOf("name" to name, "fromStreamer" to fromStreamer)))

    /** Hides [name]'s lives and posts from the current user. */
    fun shieldUser(name: String) = fire(api().shieldUser(session() + ("name" to name)))

    private fun fire(call: Observable<Any>) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { })
    }

    /** Loads the signed-in user's own profile at start. */
    fun loadUserInit(name: String?) = loadUserInfo(name ?: UserSession.getName())

    private fun api(): Api = NetworkFacade.getGatewayService().create(Api::class.java)

    private fun session(): Map<String, Any> = hashMapOf("sessionid" to (UserSession.getSession() ?: ""))

    /** Ends the session on the server; onDone gets whether the server took it (local state is the caller's). */
    fun logout(onDone: (Boolean) -> Unit) {
        api().logout(session())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { onDone(false) }, { onDone(true) })
    }

    /** Reports a user; onDone runs once the server took the report. */
    fun report(name: String?, onDone: () -> Unit) {
        api().report(session() + ("name" to (name ?: "")))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { }, { onDone() })
    }
}
