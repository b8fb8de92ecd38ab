/*
 * Handles two request kinds. UserNobleIntent calls the noble list and buy endpoints through a
 * private session API and emits the mapped UserNobleState on nobleState. NobleRequestEvent.Fetch
 * reloads the user's noble through UserPropertyManager and emits the resulting highest level on
 * uiState. Both flows have no replay and a buffer of 4, so results are lost to anyone not
 * collecting at that moment.
 */
package com.obtavo.domainlayer_public_related.model

import androidx.lifecycle.ViewModel
import com.obtavo.datalayer_public_related.bean.UserNobleListBean
import com.obtavo.datalayer_public_related.net.jetpack.ThrowableConverter
import com.obtavo.datalayer_user_related.event.MyNobleUpdateEvent
import com.obtavo.lib_flow_event_bus.postEvent
import core.common.config.user.NobleLevelHolder
import data.user.property.manager.UserPropertyManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The signed-in user's noble level; [uiState] emits the level after each fetch. For the noble
 * centre, [nobleState] answers the list of levels and purchases (app/user/noble/list, /buy).
 */
class UserNobleRelatedViewModel : ViewModel() {
    val uiState = MutableSharedFlow<Int>(extraBufferCapacity = 4)
    val nobleState = MutableSharedFlow<UserNobleState>(extraBufferCapacity = 4)

    interface Service {
        @FormUrlEncoded
        @POST("app/user/noble/list")
        fun list(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ArrayList<UserNobleListBean>>

        @FormUrlEncoded
        @POST("app/user/noble/buy")
        fun buy(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<UserNobleListBean>
    }

    /**
     * Single service wrapper; getApi and makeBasicParams come from BaseSessionApi.
     */
    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun list() = getApi().list(makeBasicParams())
        /**
         * Adds nobleLevel and vid to the basic parameters before the buy call.
         */
        fun buy(level: Int, vid: String) = getApi().buy(makeBasicParams().apply { put("nobleLevel", level); put("vid", vid) })
    }

    fun dispatch(intent: UserNobleIntent) {
        val call: Observable<UserNobleState> = when (intent) {
            UserNobleIntent.LoadNobleList -> Api.list().map { UserNobleState.NobleListLoaded(it) }
            is UserNobleIntent.BuyNoble -> Api.buy(intent.level, intent.vid).map { UserNobleState.BuySuccess(it) }
        }
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ nobleState.tryEmit(it) }, {
            // Only a failed purchase is reported, as BuyFailed with the converted error text. A
            // failed list load emits nothing.
            if (intent is UserNobleIntent.BuyNoble) nobleState.tryEmit(UserNobleState.BuyFailed(ThrowableConverter.toAppException(it).errorMsg))
        })
    }

    fun dispatch(event: NobleRequestEvent) {
        when (event) {
            is NobleRequestEvent.Fetch -> {
                // The level is read before and after the fetch. MyNobleUpdateEvent is posted only
                // when it changed, for example from 2 to 3, while uiState gets the level every
                // time.
                val before = NobleLevelHolder.highestLevel()
                UserPropertyManager.fetchNoble(event.type) {
                    val level = NobleLevelHolder.highestLevel()
                    if (level != before) postEvent(MyNobleUpdateEvent(level))
                    uiState.tryEmit(level)
                }
            }
        }
    }
}
