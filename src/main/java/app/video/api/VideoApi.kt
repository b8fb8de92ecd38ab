/*
 * Declares the Retrofit endpoints for short clips. Each is a form-encoded POST whose map entries
 * become form fields, and each returns an RxJava Observable of the parsed response, with the two
 * list calls wrapped in PageBean.
 */
package app.video.api

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.ShortVideoDetails
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.bean.ShortVideoRecommendBean
import io.reactivex.Observable
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoApi {
    /**
     * 视频流推荐列表
     */
    @FormUrlEncoded
    @POST("clips/list/recommend")
    @JvmSuppressWildcards
    fun listRecommendClips(@FieldMap params: Map<String, Any>): Observable<PageBean<ShortVideoRecommendBean>>

    /**
     * 拉取单个视频详情信息
     */
    @FormUrlEncoded
    @POST("clips/watch")
    fun watchClip(@FieldMap params: HashMap<String, Any>): Observable<ShortVideoDetails>

    /**
     *短视频列表，分页
     */
    @FormUrlEncoded
    @POST("clips/list")
    fun listClips(@FieldMap params: HashMap<String, Any>): Observable<PageBean<ShortVideoListBean>>

}
