package com.brivatix.resources

import com.brivatix.resources.bean.AppResourcesEntity
import com.lorvedor.module.livestudio.manager.GiftListManager
import com.talteren.network.AppResources
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Start-up work of the downloadable resources: loads the resource catalogue (gifts and their menu,
 * titles, UI art, live-room themes...) from app/resources/list, keeps it in [AppResources] and hands
 * the gifts to [GiftListManager].
 */
object ResourcesUtils {
    private interface Api {
        @FormUrlEncoded
        @POST("app/resources/list")
        fun resources(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<AppResourcesEntity>
    }

    @JvmStatic
    fun preloadResources() {
        NetworkFacade.getGatewayService().create(Api::class.java).resources(hashMapOf("platform" to "android"))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resources ->
                AppResources.update(resources)
                GiftListManager.updateGiftList(resources.gifts ?: arrayListOf())
            }, { it.printStackTrace() })
    }
}
