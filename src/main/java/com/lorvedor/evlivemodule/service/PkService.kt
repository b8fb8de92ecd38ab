/*
 * Declares the calls of a PK between two anchors' rooms as a Retrofit interface. Each method posts
 * its field map form-encoded under pk/, relative to the client's base URL, and returns a cold
 * Observable that sends the request when subscribed. Most answers are BaseResponse<Any>. Only the
 * anchor list, the permission check and the two rules calls name a payload type, so only those are
 * parsed into entities.
 */
package com.lorvedor.evlivemodule.service

import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** PK between two anchors' rooms (flat-named calls; the path is the call's name in lower case). */
interface PkService {
    /**
     * The path lives only in the annotation, so renaming a method leaves its endpoint unchanged. A
     * null value in the map makes Retrofit throw when it builds the request.
     */
    @FormUrlEncoded @POST("pk/fetchpkstatus")
    fun fetchPkStatus(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/setpktype")
    fun setPkType(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/exitpk")
    fun exitPk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/resetpk")
    fun resetPk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/querypkbyname")
    fun queryPkByName(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/querypkbyvid")
    fun queryPkByVid(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/cancelinvite")
    fun cancelInvite(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/closepk")
    fun closePk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/reportlost")
    fun reportLost(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/confirmpk")
    fun confirmPk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/enablepk")
    fun enablePk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/stoppkflag")
    fun stopPkFlag(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/leavepk")
    fun leavePk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/acceptpk")
    fun acceptPk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/quitpk")
    fun quitPk(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded @POST("pk/setpkmode")
    fun setPkMode(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<Any>>

    /**
     * The answer's list may be null as well as empty, so readers must check both before showing
     * anchors.
     */
    @FormUrlEncoded @POST("pk/listdesignatedanchors")
    fun listDesignatedAnchors(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<PkDesignateAnchorListEntity>>

    /**
     * PKPermissionEntity declares no properties, so the parsed payload holds no readable values of
     * its own.
     */
    @FormUrlEncoded @POST("pk/checkpkpermission")
    fun checkPkPermission(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<PKPermissionEntity>>

    @FormUrlEncoded @POST("pk/getpkrules")
    fun getPkRules(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<PKRulesEntity>>

    /**
     * Shares PKRulesEntity with getPkRules, so one handler can take the answer of either rules
     * call.
     */
    @FormUrlEncoded @POST("pk/getpkrulesdefault")
    fun getPkRulesDefault(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<PKRulesEntity>>
}
