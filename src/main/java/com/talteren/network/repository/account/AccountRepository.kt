package com.talteren.network.repository.account

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.user.UserApi
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.SMSEntity
import com.talteren.network.bean.SMSVerifyEntity
import com.talteren.network.bean.login.LoginProblemWrapperEntity
import com.talteren.network.bean.SearchKeywordsEntity
import com.talteren.network.bean.UserSettingEntity
import com.talteren.network.repository.enums.AuthType
import com.talteren.network.repository.enums.SMSType
import com.talteren.network.repository.enums.SMSVerifyAuthType
import com.talteren.network.repository.enums.SwitchEnum
import io.reactivex.Observable
import network.base.BaseRequest
import network.host.NetworkFacade

/** Account calls of the user API: hot search keywords, SMS codes and the user's switches. */
object AccountRepository : BaseRequest() {

    private fun api(): UserApi = NetworkFacade.getGatewayService().create(UserApi::class.java)

    /** Recommended search keywords (getkeywordrecommend); answered on the main thread. */
    fun getHotKeywords(): Observable<BaseResponse<SearchKeywordsEntity>> =
        api().getKeywordRecommend(makeBasicParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /** Sends an SMS code to a phone number; a country code given apart is put in front. */
    @JvmStatic
    fun sendSmsCode(countryCode: String?, phone: String, type: SMSType): Observable<BaseResponse<SMSEntity>> =
        api().sendSms(makeBasicParams().apply {
            put("phone", (countryCode ?: "") + phone)
            put("type", type.type)
        })

    /** Checks the code of an SMS sent by [sendSmsCode] (smsverify); answered on the main thread. */
    @JvmStatic
    fun verifySmsCode(smsId: Int, code: String, authType: SMSVerifyAuthType): Observable<BaseResponse<SMSVerifyEntity>> =
        api().verifySms(makeBasicParams().apply {
            put("smsId", smsId)
            put("code", code)
            put("authtype", authType.type)
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /** Whether an account (a phone: "86_" + number) may be bound to the signed-in user (userauthcheck). */
    @JvmStatic
    fun verifyAuth(token: String?, authType: AuthType, accessToken: String?, refreshToken: String?,
                   expiresIn: Long?, unionId: String?): Observable<BaseResponse<Any>> =
        SoloRepository.checkBindAccount(token, authType, accessToken, refreshToken, expiresIn ?: 0, unionId)

    /** Binds an account to the signed-in user (userauthbind). */
    @JvmStatic
    fun bindAuth(token: String?, authType: AuthType, sign: String?, accessToken: String?, refreshToken: String?,
                 expiresIn: Long?, unionId: String?): Observable<BaseResponse<Any>> =
        SoloRepository.bindAccount(token, authType, sign, accessToken, refreshToken, expiresIn ?: 0, unionId)

    /** Asks whether a nickname may be used: "1" yes, "0" no. */
    fun checkNicknameValid(nickname: String): Observable<BaseResponse<String>> =
        api().checkNickname(makeBasicParams().apply { put("nickname", nickname) })

    /** Logs in with the code of an SMS sent by [sendSmsCode]; userName is the country prefix plus the phone. */
    @JvmStatic
    fun loginBySms(smsId: Int, code: String, userName: String): Observable<LoginEntity> =
        api().loginBySms(makeBasicParams(true).apply {
            put("smsId", smsId)
            put("code", code)
            put("name", userName)
        })

    /** Logs in with a password; userName is the country prefix plus the phone. */
    @JvmStatic
    fun loginByPassword(userName: String, password: String): Observable<LoginEntity> =
        api().loginByPassword(makeBasicParams(true).apply {
            put("name", userName)
            put("password", password)
        })

    /** Help for users who cannot log in. */
    @JvmStatic
    fun getLoginProblem(): Observable<LoginProblemWrapperEntity> = api().getLoginProblem(makeBasicParams(true))

    /** The user's server-side switches. */
    object SoloRepository : BaseRequest() {
        private fun authParams(openid: String?, authType: AuthType, accessToken: String?, refreshToken: String?,
                               expiresIn: Long, unionId: String?) = makeBasicParams().apply {
            put("token", openid ?: "")
            put("authtype", authType.type)
            put("access_token", accessToken ?: "")
            put("refresh_token", refreshToken ?: "")
            put("expire_time", expiresIn)
            put("unionid", unionId ?: "")
        }

        /** Whether a third-party account may be bound to this user (userauthcheck). */
        fun checkBindAccount(openid: String?, authType: AuthType, accessToken: String?, refreshToken: String?,
                             expiresIn: Long, unionId: String?): Observable<BaseResponse<Any>> =
            api().checkUserAuth(authParams(openid, authType, accessToken, refreshToken, expiresIn, unionId))

        /** Binds a third-party account (userauthbind). */
        fun bindAccount(openid: String?, authType: AuthType, sign: String?, accessToken: String?, refreshToken: String?,
                        expiresIn: Long, unionId: String?): Observable<BaseResponse<Any>> =
            api().bindUserAuth(authParams(openid, authType, accessToken, refreshToken, expiresIn, unionId).apply {
                put("sign", sign ?: "")
            })

        /** Unbinds a third-party account (userauthunbind). */
        fun unbindAccount(authType: AuthType): Observable<BaseResponse<Any>> =
            api().unbindUserAuth(makeBasicParams().apply { put("authtype", authType.type) })

        @JvmStatic
        fun getUserSetting(): Observable<UserSettingEntity> = api().getUserSettings(makeBasicParams())

        /** Sends every switch at once. */
        @JvmStatic
        fun updateUserSetting(
            live: SwitchEnum, follow: SwitchEnum, notDisturb: SwitchEnum, noDisturbMode: SwitchEnum,
            pickupAutoReply: SwitchEnum, liveStealth: SwitchEnum, listStealth: SwitchEnum,
            richManPendantStealth: SwitchEnum, vipUiSelect: Int
        ): Observable<Any> = api().updateUserSettings(makeBasicParams().apply {
            put("live", live.value)
            put("follow", follow.value)
            put("notDisturb", notDisturb.value)
            put("noDisturbMode", noDisturbMode.value)
            put("pickupAutoReply", pickupAutoReply.value)
            put("liveStealth", liveStealth.value)
            put("listStealth", listStealth.value)
            put("richManPendantStealth", richManPendantStealth.value)
            put("vipUiSelect", vipUiSelect)
        })
    }

    private interface VideoRemoveApi {
        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("videoremove")
        fun removeVideo(@retrofit2.http.FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>
    }

    /** Deletes one of the user's recorded videos (flat endpoint: "ok" or an error code). */
    fun deleteVideo(vid: String?): Observable<Any> =
        NetworkFacade.getGatewayService().create(VideoRemoveApi::class.java)
            .removeVideo(makeBasicParams().apply { put("vid", vid ?: "") })
            .map { if (it.code != "ok") throw IllegalStateException(it.message) else it.data ?: Any() }
}
