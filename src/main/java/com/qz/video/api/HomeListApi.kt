/*
 * Each public function builds its form parameters from makeBasicParams, adds paging or a topic id
 * where needed, and calls the matching method of a Retrofit service made from the gateway
 * Retrofit. The Rx calls that pass through main() run on the io scheduler and deliver on the
 * Android main thread. walletBalance is a suspend call for a coroutine instead.
 */
package com.qz.video.api

import com.qz.video.livedata.viewmodel.wallet.WalletBalance
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.rank.RankLiveArrayWrapperEntity
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.base.BaseRequest
import network.retrofit.getGwRetrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The home lists' server calls (hot lives, live rank, banners, topics, topic videos, quality
 * replays). Their paths are not visible in the code base; these are the replacement's.
 */
object HomeListApi : BaseRequest() {
    @JvmSuppressWildcards
    interface Service {
        @FormUrlEncoded @POST("app/home/hot/list")
        fun hotVideos(@FieldMap p: Map<String, Any>): Observable<PageBean<VideoInfo>>

        @FormUrlEncoded @POST("app/home/rank/live")
        fun rankLives(@FieldMap p: Map<String, Any>): Observable<RankLiveArrayWrapperEntity>

        @FormUrlEncoded @POST("app/home/banner/list")
        fun banners(@FieldMap p: Map<String, Any>): Observable<List<BannerInfoEntity>>

        @FormUrlEncoded @POST("app/home/topic/list")
        fun topics(@FieldMap p: Map<String, Any>): Observable<List<TopicEntity>>

        @FormUrlEncoded @POST("app/home/topic/videos")
        fun topicVideos(@FieldMap p: Map<String, Any>): Observable<PageBean<VideoInfo>>

        @FormUrlEncoded @POST("app/home/quality/videos")
        fun qualityVideos(@FieldMap p: Map<String, Any>): Observable<PageBean<VideoInfo>>

        @FormUrlEncoded @POST("app/user/wallet/balance")
        suspend fun walletBalance(@FieldMap p: Map<String, Any>): WalletBalance
    }

    /**
     * A new service proxy is made on every call.
     */
    private fun service() = getGwRetrofit().create(Service::class.java)

    private fun <T> Observable<T>.main(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Example: page(20, 10) gives the basic params plus start=20 and count=10.
     */
    private fun page(start: Int, count: Int) = makeBasicParams().apply { put("start", start); put("count", count) }

    fun hotVideos(start: Int, count: Int) = service().hotVideos(page(start, count)).main()

    fun rankLives() = service().rankLives(makeBasicParams()).main()

    fun banners() = service().banners(makeBasicParams()).main()

    fun topics(): Observable<List<TopicEntity>> = service().topics(makeBasicParams())

    fun topicVideos(topicId: String, start: Int, count: Int) =
        service().topicVideos(page(start, count).apply { put("topicId", topicId) }).main()

    fun qualityVideos(start: Int, count: Int) = service().qualityVideos(page(start, count)).main()

    suspend fun walletBalance() = service().walletBalance(makeBasicParams())
}
