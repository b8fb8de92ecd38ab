/*
 * Declares Retrofit endpoints for a PayPal recharge order, package tools, 1-to-1 questions,
 * invites, nearby videos, chat server info and friend or cooperation feeds. Unlike AppApi, every
 * result here is wrapped in BaseResponse. The first two calls are form POSTs, and every call after
 * them is a GET whose map goes into the query string.
 */
package app.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.UserEntityArray
import com.qz.video.bean.MultiContentEntityArray
import com.qz.video.bean.VideosArrayEntity
import com.qz.video.bean.gift.PackageToolArrayEntity
import com.qz.video.bean.live_new.SoloQuestionArrayEntity
import com.qz.video.bean.pay.OtherPayEntity
import com.qz.video.bean.pay.PaypalOrderResult
import com.qz.video.bean.socket.ServerInfoEntity
import com.qz.video.bean.solo.OneToOneArrayEntity
import com.qz.video.bean.user.InviteCodeEntity

import io.reactivex.Observable

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MiscApi {
    @FormUrlEncoded
    @POST("pay/recharge/paypal/order")
    fun createPaypalOrder(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<PaypalOrderResult>>

    @FormUrlEncoded
    @POST("userpackagetools")
    fun listPackageTools(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<PackageToolArrayEntity>>

    @GET("soloquestionlist")
    @JvmSuppressWildcards
    fun listSoloQuestions(@QueryMap params: Map<String, Any>): Observable<BaseResponse<SoloQuestionArrayEntity>>

    /**
     * Returns BaseResponse<Any>, so only the wrapper's own fields are typed.
     */
    @GET("soloquestionbuy")
    @JvmSuppressWildcards
    fun buySoloQuestion(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    @GET("inviteuser")
    @JvmSuppressWildcards
    fun inviteUser(@QueryMap params: Map<String, Any>): Observable<BaseResponse<UserEntityArray>>

    @GET("checkcode")
    @JvmSuppressWildcards
    fun checkInviteCode(@QueryMap params: Map<String, Any>): Observable<BaseResponse<InviteCodeEntity>>

    @GET("videonearby")
    @JvmSuppressWildcards
    fun listNearbyVideos(@QueryMap params: Map<String, Any>): Observable<BaseResponse<VideosArrayEntity>>

    /**
     * The chat schedule is decoded into a ServerInfoEntity from the socket bean package.
     */
    @GET("getchatsched")
    @JvmSuppressWildcards
    fun getChatSchedule(@QueryMap params: Map<String, Any>): Observable<BaseResponse<ServerInfoEntity>>

    //第三方充值
    @GET("thirdpartrechargelist")
    @JvmSuppressWildcards
    fun listThirdPartyRecharges(@QueryMap params: Map<String, Any>): Observable<BaseResponse<List<OtherPayEntity>>>

    @GET("friendsolo")
    @JvmSuppressWildcards
    fun listFriendSolos(@QueryMap params: Map<String, Any>): Observable<BaseResponse<OneToOneArrayEntity>>

    /**
     * Shares MultiContentEntityArray with listCooperationVideos, so both feeds decode into the
     * same shape.
     */
    @GET("friendcircle")
    @JvmSuppressWildcards
    fun listFriendCircle(@QueryMap params: Map<String, Any>): Observable<BaseResponse<MultiContentEntityArray>>

    @GET("cooperationvideolist")
    @JvmSuppressWildcards
    fun listCooperationVideos(@QueryMap params: Map<String, Any>): Observable<BaseResponse<MultiContentEntityArray>>

    /** The home channel list (cooperations). The path is not visible in the code: named after cooperationvideolist. */
    @GET("cooperationlist")
    @JvmSuppressWildcards
    fun listCooperations(@QueryMap params: Map<String, Any>): Observable<BaseResponse<com.talteren.network.bean.home.CooperationEntityArray>>
}
