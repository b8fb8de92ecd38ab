package com.talteren.network.api

import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.body.GetLiveRecommendBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Sends params as URL query parameters and the body through the converter as the request body; the
 * reply decodes to an ArrayList of RecommendUserEntity.
 */
interface UserListApi {
    /** Users recommended to the one named in the body. */
    @POST("app/live/recommend")
    @JvmSuppressWildcards
    fun getLiveRecommend(@QueryMap params: Map<String, Any>, @Body body: GetLiveRecommendBody): Observable<ArrayList<RecommendUserEntity>>
}
