/*
 * Builds request parameters for the clip endpoints and sends them through a VideoApi created from
 * the session gateway Retrofit. Each method starts from makeBasicParams, so every request carries
 * sessionid. It then adds its own fields and returns the Observable without subscribing.
 */
package app.video.repository

import app.video.api.VideoApi
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.ShortVideoDetails
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.bean.ShortVideoRecommendBean
import io.reactivex.Observable
import network.base.BaseSessionApi

// 数据：listRecommendClips / watchClip / listClips。返回 Rx。
object VideoRepository : BaseSessionApi<VideoApi>() {
    override fun getServiceClass(): Class<VideoApi> = VideoApi::class.java

    /**
     *短视频推荐视频
     **/
    @JvmStatic
    fun getRecommendList(start: Int, count: Int): Observable<PageBean<ShortVideoRecommendBean>> {
        // For example, getRecommendList(0, 20) sends sessionid, start=0 and count=20.
        val params = makeBasicParams()
        params["start"] = start
        params["count"] = count
        // getApi() builds a fresh service from the gateway Retrofit on every call.
        return getApi().listRecommendClips(params)
    }

    /**
     * 拉取单个视频详情信息
     */
    fun getClipDetails(clipsId: String): Observable<ShortVideoDetails> {
        val params = makeBasicParams()
        params["clipsId"] = clipsId
        return getApi().watchClip(params)
    }

    /**
     * 短视频列表，分页
     */
    fun getClipList(type: Int, start: Int, count: Int): Observable<PageBean<ShortVideoListBean>> {
        val params = makeBasicParams()
        params["type"] = type
        params["start"] = start
        params["count"] = count
        return getApi().listClips(params)
    }


}
