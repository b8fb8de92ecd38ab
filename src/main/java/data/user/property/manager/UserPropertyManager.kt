package data.user.property.manager

import app.user.data.store.GiftCountStore
import com.obtavo.datalayer_user_related.bean.UserProperty
import com.obtavo.lib_flow_event_bus.postEvent
import core.common.config.user.NobleLevelHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The signed-in user's property as last read from the server (app/user/property). The balances are
 * kept in [GiftCountStore], the app's one store of them; each refresh posts the [UserProperty] event.
 */
object UserPropertyManager {
    interface Service {
        @FormUrlEncoded
        @POST("app/user/property")
        fun property(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<UserProperty>

        @FormUrlEncoded
        @POST("app/user/noble/info")
        fun noble(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<UserProperty>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun property() = getApi().property(makeBasicParams())
        fun noble(type: Int) = getApi().noble(makeBasicParams().apply { put("type", type) })
    }

    /** Privilege gift counts: [map] is gift id -> sends left. */
    class PrivilegeGifts(val map: Map<Int, Int>)

    @Volatile
    private var property = UserProperty()

    fun currentProperty(): UserProperty = property.apply {
        val asset = GiftCountStore.UserPrivilegeHolder.userInfo()
        ecoin = asset.ecoin
        barley = asset.barley
    }

    fun hasPrivilege(): Boolean = property.privilege
    fun hasBannerPrivilege(): Boolean = property.bannerPrivilege
    fun roomId(): String = property.roomId ?: ""
    fun privilegeGifts() = PrivilegeGifts(property.privilegeGifts ?: emptyMap())

    /** Reads the property again; on success the balances and noble level are stored and the event posted. */
    fun refresh(onDone: (() -> Unit)? = null) {
        Api.property().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            property = it
            GiftCountStore.UserPrivilegeHolder.update(it.ecoin, it.barley)
            NobleLevelHolder.updateLevel(it.nobleLevel)
            postEvent(it)
            onDone?.invoke()
        }, { })
    }

    /** Reads only the noble level (app/user/noble/info) into [NobleLevelHolder]. */
    fun fetchNoble(type: Int, onDone: () -> Unit) {
        Api.noble(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            NobleLevelHolder.updateLevel(it.nobleLevel)
            onDone()
        }, { })
    }
}
