package app.video.api

import com.talteren.network.bean.PageBean
import com.talteren.network.bean.ShortVideoDetails
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.bean.ShortVideoRecommendBean
import io.reactivex.Observable as m
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o

interface VideoApi {
    /**
     * 视频流推荐列表
     */
    @e_2
    @o("clips/list/recommend")
    @JvmSuppressWildcards
    fun listRecommendClips(@d_2 params: Map<String, Any>): m<PageBean<ShortVideoRecommendBean>>

    /**
     * 拉取单个视频详情信息
     */
    @e_2
    @o("clips/watch")
    fun watchClip(@d_2 params: HashMap<String, Any>): m<ShortVideoDetails>

    /**
     *短视频列表，分页
     */
    @e_2
    @o("clips/list")
    fun listClips(@d_2 params: HashMap<String, Any>): m<PageBean<ShortVideoListBean>>

}
