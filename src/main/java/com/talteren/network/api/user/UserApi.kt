/*
 * Declares the user-account Retrofit calls: passwords, phone and third-party binding, Alipay,
 * tags, remarks, search, nearby users, messages, SMS codes and login. The lowercase single-word
 * paths send their map as URL query parameters and emit a BaseResponse wrapper; those declared as
 * POST therefore carry an empty body. The app/user/... paths send a form-encoded body and are
 * declared to emit the entity itself, not a wrapper. Every method takes one map and returns a cold
 * Observable that issues its request only when subscribed.
 */
package com.talteren.network.api.user

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.AliPayPrepareEntity
import com.talteren.network.bean.AttentionEntityArray
import com.talteren.network.bean.CheckPasswordEntity
import com.talteren.network.bean.DeviceEntity
import com.talteren.network.bean.NewMessageItemEntityArray
import com.talteren.network.bean.NotificationInfoEntityArray
import com.talteren.network.bean.OneToOneArrayEntity
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SMSEntity
import com.talteren.network.bean.SMSVerifyEntity
import com.talteren.network.bean.SearchKeywordsEntity
import com.talteren.network.bean.TagEntityArray
import com.talteren.network.bean.UserCertificationResultEntity
import com.talteren.network.bean.UserEntityArray
import com.talteren.network.bean.UserRemarks
import com.talteren.network.bean.UserSettingEntity
import com.talteren.network.bean.WeiboUserEntityArray
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.login.LoginProblemWrapperEntity

import io.reactivex.Observable

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface UserApi {

    /**
     * 初始化密码
     */
    @GET("initpassword")
    @JvmSuppressWildcards
    fun initPassword(@QueryMap params: Map<String, Any>): Observable<BaseResponse<CheckPasswordEntity>>

    //修改密码
    @POST("modifypassword")
    @JvmSuppressWildcards
    fun modifyPassword(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    //重置密码
    @POST("userresetpassword")
    @JvmSuppressWildcards
    fun resetPassword(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 检查用户的密码设置
     */
    @GET("checkinitpassword")
    @JvmSuppressWildcards
    fun checkInitPassword(@QueryMap params: Map<String, Any>): Observable<BaseResponse<CheckPasswordEntity>>

    /**
     * 推荐用户
     */
    @GET("recommendusers")
    @JvmSuppressWildcards
    fun getRecommendUsers(@QueryMap params: Map<String, Any>): Observable<BaseResponse<UserEntityArray>>

    /**
     * 获取用户标签列表
     */
    @GET("usertaglist")
    @JvmSuppressWildcards
    fun getUserTagList(@QueryMap params: Map<String, Any>): Observable<BaseResponse<TagEntityArray>>

    /**
     * 设置用户备注
     */
    @GET("usereditremarks")
    @JvmSuppressWildcards
    fun editUserRemarks(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 获取关键字推荐
     */
    @GET("getkeywordrecommend")
    @JvmSuppressWildcards
    fun getKeywordRecommend(@QueryMap params: Map<String, Any>): Observable<BaseResponse<SearchKeywordsEntity>>

    /**
     * 更换绑定手机
     */
    @POST("authphonechange")
    @JvmSuppressWildcards
    fun changePhone(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 检测第三方认证状态
     */
    @GET("userauthcheck")
    @JvmSuppressWildcards
    fun checkUserAuth(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 获取用户备注列表
     */
    @GET("userremarks")
    @JvmSuppressWildcards
    fun getUserRemarks(@QueryMap params: Map<String, Any>): Observable<BaseResponse<UserRemarks>>

    /**
     * 绑定账号
     */
    @POST("userauthbind")
    @JvmSuppressWildcards
    fun bindUserAuth(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * Alipay 绑定
     */
    @GET("alipaybind")
    @JvmSuppressWildcards
    fun bindAlipay(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The declaration fixes no query keys; whatever the caller puts in the map becomes the query
     * string. An empty map sends the GET with no parameters and yields a OneToOneArrayEntity
     * inside BaseResponse.
     */
    @GET("sololist")
    @JvmSuppressWildcards
    fun getSoloList(@QueryMap params: Map<String, Any>): Observable<BaseResponse<OneToOneArrayEntity>>

    /**
     * The path usertagset is requested with GET, so any tag values the caller passes travel in the
     * URL query string. The response data comes back as a plain String inside BaseResponse.
     */
    @GET("usertagset")
    @JvmSuppressWildcards
    fun setUserTags(@QueryMap params: Map<String, Any>): Observable<BaseResponse<String>>

    /**
     * Search results arrive in the same UserEntityArray shape as getRecommendUsers and
     * getNearbyUsers, so code that handles one of these lists can handle the others.
     */
    @GET("usersearch")
    @JvmSuppressWildcards
    fun searchUsers(@QueryMap params: Map<String, Any>): Observable<BaseResponse<UserEntityArray>>

    /**
     * 获取自定义推荐的热门用户
     */
    @GET("customrecommendhotusers")
    @JvmSuppressWildcards
    fun getCustomHotUsers(@QueryMap params: Map<String, Any>): Observable<BaseResponse<AttentionEntityArray>>

    /**
     * 获取用户认证结果
     */
    @GET("useriscertification")
    @JvmSuppressWildcards
    fun getCertificationResult(@QueryMap params: Map<String, Any>): Observable<BaseResponse<UserCertificationResultEntity>>

    /**
     * 用户的信息设置
     */
    @FormUrlEncoded
    @POST("app/user/setting/info")
    @JvmSuppressWildcards
    fun getUserSettings(@FieldMap params: Map<String, Any>): Observable<UserSettingEntity>

    /**
     * Counterpart of getUserSettings, using the same form-encoded POST style under
     * app/user/setting/info. Its response is typed Any rather than UserSettingEntity, so nothing
     * typed comes back.
     */
    @FormUrlEncoded
    @POST("app/user/setting/info/update")
    @JvmSuppressWildcards
    fun updateUserSettings(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * 获取推荐的热门主播
     */
    @GET("recommendhotusers")
    @JvmSuppressWildcards
    fun getHotUsers(@QueryMap params: Map<String, Any>): Observable<BaseResponse<AttentionEntityArray>>

    /**
     * 解绑账号
     */
    @GET("userauthunbind")
    @JvmSuppressWildcards
    fun unbindUserAuth(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 敏感词检测
     */
    @POST("wordcheck")
    @JvmSuppressWildcards
    fun checkWords(@QueryMap params: Map<String, Any>): Observable<BaseResponse<String>>

    /**
     * 获取微博好友资料
     */
    @GET("weibofindfriends")
    @JvmSuppressWildcards
    fun findWeiboFriends(@QueryMap params: Map<String, Any>): Observable<BaseResponse<WeiboUserEntityArray>>

    /**
     * 查询附近的人接口
     */
    @GET("usernearby")
    @JvmSuppressWildcards
    fun getNearbyUsers(@QueryMap params: Map<String, Any>): Observable<BaseResponse<UserEntityArray>>

    /**
     * 更新用户位置
     */
    @GET("userupdategps")
    @JvmSuppressWildcards
    fun updateGps(@QueryMap params: Map<String, Any>): Observable<BaseResponse<String>>

    /**
     * 支付宝提现
     */
    @GET("alipaycashout")
    @JvmSuppressWildcards
    fun cashOutAlipay(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 设备上线
     */
    @GET("deviceonline")
    @JvmSuppressWildcards
    fun getDeviceOnline(@QueryMap params: Map<String, Any>): Observable<BaseResponse<DeviceEntity>>

    /**
     * getNotificationList requests the same messageitemlist path; both are POSTs with query
     * parameters and an empty body. Only the declared return type decides whether the response is
     * parsed as NewMessageItemEntityArray or NotificationInfoEntityArray, so a caller must pick
     * the method that matches the items its parameters ask for.
     */
    @POST("messageitemlist")
    @JvmSuppressWildcards
    fun getMessageList(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<NewMessageItemEntityArray>>

    /**
     * Like getMessageList, this takes a HashMap rather than a Map, so a caller holding a read-only
     * Map must copy it into a HashMap first.
     */
    @POST("messageitemlist")
    @JvmSuppressWildcards
    fun getNotificationList(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<NotificationInfoEntityArray>>

    /**
     * 获取短信校验码
     */
    @GET("smssendnew")
    @JvmSuppressWildcards
    fun sendSms(@QueryMap params: Map<String, Any>): Observable<BaseResponse<SMSEntity>>

    /** Whether a nickname may be used ("1") or not ("0"); key nickname. The real path is not visible. */
    @GET("checknickname")
    @JvmSuppressWildcards
    fun checkNickname(@QueryMap params: Map<String, Any>): Observable<BaseResponse<String>>

    /**
     * Query-string GET that returns SMSVerifyEntity inside BaseResponse, separate from the
     * SMSEntity that sendSms returns.
     */
    @GET("smsverify")
    @JvmSuppressWildcards
    fun verifySms(@QueryMap params: Map<String, Any>): Observable<BaseResponse<SMSVerifyEntity>>

    /**
     * Returns a single OneToOneEntity in BaseResponse, the one-item counterpart of the
     * OneToOneArrayEntity that getSoloList returns.
     */
    @GET("solomatch")
    @JvmSuppressWildcards
    fun matchSolo(@QueryMap params: Map<String, Any>): Observable<BaseResponse<OneToOneEntity>>

    /**
     * 删除视频
     */
    @GET("videoremove")
    @JvmSuppressWildcards
    fun removeVideo(@QueryMap params: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 支付宝提现准备
     */
    @GET("alipaycashoutprepare")
    @JvmSuppressWildcards
    fun prepareAlipayCashOut(@QueryMap params: Map<String, Any>): Observable<BaseResponse<AliPayPrepareEntity>>

    /** Logs in with an SMS code (smsId and code from smssendnew); the account is made on first login. */
    @FormUrlEncoded
    @POST("app/user/login/sms")
    @JvmSuppressWildcards
    fun loginBySms(@FieldMap params: Map<String, Any>): Observable<LoginEntity>

    /** Logs in with the account's password. */
    @FormUrlEncoded
    @POST("app/user/login/password")
    @JvmSuppressWildcards
    fun loginByPassword(@FieldMap params: Map<String, Any>): Observable<LoginEntity>

    /** Help for users who cannot log in. */
    @FormUrlEncoded
    @POST("app/user/login/problem")
    @JvmSuppressWildcards
    fun getLoginProblem(@FieldMap params: Map<String, Any>): Observable<LoginProblemWrapperEntity>
}
