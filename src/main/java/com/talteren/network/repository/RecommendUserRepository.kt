/*
 * Fetches the recommended-user list. A GetLiveRecommendBody carrying the optional name is sent
 * through UserListApi, together with the common parameters built from the context. The request
 * runs on an IO thread, and the resulting list is delivered on the Android main thread.
 */
package com.talteren.network.repository

import android.content.Context
import com.talteren.network.BaseRepository
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.body.GetLiveRecommendBody
import com.talteren.network.api.UserListApi
import network.host.NetworkFacade
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object RecommendUserRepository  :BaseRepository (){
    /**
     * 获取推荐用户的列表
     */
    @JvmStatic
    fun fetchRecommendUsers(context: Context, name: String?): Observable<ArrayList<RecommendUserEntity>> {

        val getLiveRecommendBody = GetLiveRecommendBody().apply {
            this.name = name
        }
        // subscribeOn(io) makes just emit on an IO thread, so the flatMap and the request it
        // starts also run there. observeOn then moves the results to the main thread, and nothing
        // runs until the Observable is subscribed.
        return Observable.just(getLiveRecommendBody)//转换开始主体
            .subscribeOn(Schedulers.io()) //转化处于子线程中进行
            .flatMap {
                requestRecommend(context, it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun requestRecommend(context: Context, it: GetLiveRecommendBody): ObservableSource<ArrayList<RecommendUserEntity>> {
        return getService().getLiveRecommend(buildCommonParams(context),it)
    }

    /**
     * Builds a new UserListApi proxy from the gateway service on every request instead of holding
     * one.
     */
    private fun getService(): UserListApi {
        return NetworkFacade.getGatewayService().create(UserListApi::class.java)
    }
}
