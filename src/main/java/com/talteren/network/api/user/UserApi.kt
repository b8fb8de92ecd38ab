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

import io.reactivex.Observable as m

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import retrofit2.http.QueryMap as u

interface UserApi {

    /**
     * 初始化密码
     */
    @f_2("initpassword")
    @JvmSuppressWildcards
    fun initPassword(@u params: Map<String, Any>): m<BaseResponse<CheckPasswordEntity>>

    //修改密码
    @o("modifypassword")
    @JvmSuppressWildcards
    fun modifyPassword(@u params: Map<String, Any>): m<BaseResponse<Any>>

    //重置密码
    @o("userresetpassword")
    @JvmSuppressWildcards
    fun resetPassword(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * 检查用户的密码设置
     */
    @f_2("checkinitpassword")
    @JvmSuppressWildcards
    fun checkInitPassword(@u params: Map<String, Any>): m<BaseResponse<CheckPasswordEntity>>

    /**
     * 推荐用户
     */
    @f_2("recommendusers")
    @JvmSuppressWildcards
    fun getRecommendUsers(@u params: Map<String, Any>): m<BaseResponse<UserEntityArray>>

    /**
     * 获取用户标签列表
     */
    @f_2("usertaglist")
    @JvmSuppressWildcards
    fun getUserTagList(@u params: Map<String, Any>): m<BaseResponse<TagEntityArray>>

    /**
     * 设置用户备注
     */
    @f_2("usereditremarks")
    @JvmSuppressWildcards
    fun editUserRemarks(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * 获取关键字推荐
     */
    @f_2("getkeywordrecommend")
    @JvmSuppressWildcards
    fun getKeywordRecommend(@u params: Map<String, Any>): m<BaseResponse<SearchKeywordsEntity>>

    /**
     * 更换绑定手机
     */
    @o("authphonechange")
    @JvmSuppressWildcards
    fun changePhone(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * 检测第三方认证状态
     */
    @f_2("userauthcheck")
    @JvmSuppressWildcards
    fun checkUserAuth(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * 获取用户备注列表
     */
    @f_2("userremarks")
    @JvmSuppressWildcards
    fun getUserRemarks(@u params: Map<String, Any>): m<BaseResponse<UserRemarks>>

    /**
     * 绑定账号
     */
    @o("userauthbind")
    @JvmSuppressWildcards
    fun bindUserAuth(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * Alipay 绑定
     */
    @f_2("alipaybind")
    @JvmSuppressWildcards
    fun bindAlipay(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * Returns a list of entries, whereas matchSolo returns a single OneToOneEntity from a separate
     * path.
     */
    @f_2("sololist")
    @JvmSuppressWildcards
    fun getSoloList(@u params: Map<String, Any>): m<BaseResponse<OneToOneArrayEntity>>

    /**
     * The reply payload is a plain String, not an entity.
     */
    @f_2("usertagset")
    @JvmSuppressWildcards
    fun setUserTags(@u params: Map<String, Any>): m<BaseResponse<String>>

    /**
     * Yields the same UserEntityArray as getRecommendUsers and getNearbyUsers, so one result
     * handler can serve all three.
     */
    @f_2("usersearch")
    @JvmSuppressWildcards
    fun searchUsers(@u params: Map<String, Any>): m<BaseResponse<UserEntityArray>>

    /**
     * 获取自定义推荐的热门用户
     */
    @f_2("customrecommendhotusers")
    @JvmSuppressWildcards
    fun getCustomHotUsers(@u params: Map<String, Any>): m<BaseResponse<AttentionEntityArray>>

    /**
     * 获取用户认证结果
     */
    @f_2("useriscertification")
    @JvmSuppressWildcards
    fun getCertificationResult(@u params: Map<String, Any>): m<BaseResponse<UserCertificationResultEntity>>

    /**
     * 用户的信息设置
     */
    @e_2
    @o("app/user/setting/info")
    @JvmSuppressWildcards
    fun getUserSettings(@d_2 params: Map<String, Any>): m<UserSettingEntity>

    /**
     * Shares the app/user/setting/info prefix with getUserSettings. The reply is untyped Any, so
     * there is no typed result to read.
     */
    @e_2
    @o("app/user/setting/info/update")
    @JvmSuppressWildcards
    fun updateUserSettings(@d_2 params: Map<String, Any>): m<Any>

    /**
     * 获取推荐的热门主播
     */
    @f_2("recommendhotusers")
    @JvmSuppressWildcards
    fun getHotUsers(@u params: Map<String, Any>): m<BaseResponse<AttentionEntityArray>>

    /**
     * 解绑账号
     */
    @f_2("userauthunbind")
    @JvmSuppressWildcards
    fun unbindUserAuth(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * 敏感词检测
     */
    @o("wordcheck")
    @JvmSuppressWildcards
    fun checkWords(@u params: Map<String, Any>): m<BaseResponse<String>>

    /**
     * 获取微博好友资料
     */
    @f_2("weibofindfriends")
    @JvmSuppressWildcards
    fun findWeiboFriends(@u params: Map<String, Any>): m<BaseResponse<WeiboUserEntityArray>>

    /**
     * 查询附近的人接口
     */
    @f_2("usernearby")
    @JvmSuppressWildcards
    fun getNearbyUsers(@u params: Map<String, Any>): m<BaseResponse<UserEntityArray>>

    /**
     * 更新用户位置
     */
    @f_2("userupdategps")
    @JvmSuppressWildcards
    fun updateGps(@u params: Map<String, Any>): m<BaseResponse<String>>

    /**
     * 支付宝提现
     */
    @f_2("alipaycashout")
    @JvmSuppressWildcards
    fun cashOutAlipay(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * 设备上线
     */
    @f_2("deviceonline")
    @JvmSuppressWildcards
    fun getDeviceOnline(@u params: Map<String, Any>): m<BaseResponse<DeviceEntity>>

    /**
     * Shares the messageitemlist path with getNotificationList, and only the type the reply is
     * parsed into differs. It takes a HashMap where most calls take a Map.
     */
    @o("messageitemlist")
    @JvmSuppressWildcards
    fun getMessageList(@u params: HashMap<String, Any>): m<BaseResponse<NewMessageItemEntityArray>>

    /**
     * Same path and parameter type as getMessageList; use this one when the reply should be read
     * as NotificationInfoEntityArray.
     */
    @o("messageitemlist")
    @JvmSuppressWildcards
    fun getNotificationList(@u params: HashMap<String, Any>): m<BaseResponse<NotificationInfoEntityArray>>

    /**
     * 获取短信校验码
     */
    @f_2("smssendnew")
    @JvmSuppressWildcards
    fun sendSms(@u params: Map<String, Any>): m<BaseResponse<SMSEntity>>

    /** Whether a nickname may be used ("1") or not ("0"); key nickname. The real path is not visible. */
    @f_2("checknickname")
    @JvmSuppressWildcards
    fun checkNickname(@u params: Map<String, Any>): m<BaseResponse<String>>

    /**
     * The reply type differs from sendSms: SMSVerifyEntity here, SMSEntity there.
     */
    @f_2("smsverify")
    @JvmSuppressWildcards
    fun verifySms(@u params: Map<String, Any>): m<BaseResponse<SMSVerifyEntity>>

    /**
     * This is the single-result counterpart to getSoloList.
     */
    @f_2("solomatch")
    @JvmSuppressWildcards
    fun matchSolo(@u params: Map<String, Any>): m<BaseResponse<OneToOneEntity>>

    /**
     * 删除视频
     */
    @f_2("videoremove")
    @JvmSuppressWildcards
    fun removeVideo(@u params: Map<String, Any>): m<BaseResponse<Any>>

    /**
     * 支付宝提现准备
     */
    @f_2("alipaycashoutprepare")
    @JvmSuppressWildcards
    fun prepareAlipayCashOut(@u params: Map<String, Any>): m<BaseResponse<AliPayPrepareEntity>>

    /** Logs in with an SMS code (smsId and code from smssendnew); the account is made on first login. */
    @e_2
    @o("app/user/login/sms")
    @JvmSuppressWildcards
    fun loginBySms(@d_2 params: Map<String, Any>): m<LoginEntity>

    /** Logs in with the account's password. */
    @e_2
    @o("app/user/login/password")
    @JvmSuppressWildcards
    fun loginByPassword(@d_2 params: Map<String, Any>): m<LoginEntity>

    /** Help for users who cannot log in. */
    @e_2
    @o("app/user/login/problem")
    @JvmSuppressWildcards
    fun getLoginProblem(@d_2 params: Map<String, Any>): m<LoginProblemWrapperEntity>
}
