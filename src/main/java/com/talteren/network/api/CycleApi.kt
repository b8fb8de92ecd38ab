/*
 * Declares the moments (cycle) endpoints: topics, notices, publishing, product detail and lists,
 * stars, follows, comments, gifts and product state. Each method posts a form-encoded field map
 * built by the caller and returns an Observable of the decoded reply; with Retrofit's RxJava
 * adapter nothing is sent until it is subscribed. Replies that have no bean come back as plain
 * maps, so callers read their keys by name.
 */
package com.talteren.network.api

import com.talteren.network.bean.cycle.CycleBasePageEntity
import com.talteren.network.bean.cycle.CycleCommentPageEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.bean.cycle.CycleEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Moments (cycle) endpoints on the gateway. */
interface CycleApi {
    /**
     * The whole topic list comes back at once, unlike the product lists, which return a page type.
     */
    @FormUrlEncoded
    @POST("cycle/topic/list")
    fun topicList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<List<CycleEntity>>

    @FormUrlEncoded
    @POST("cycle/topic/info")
    fun topicInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CycleEntity>

    @FormUrlEncoded
    @POST("cycle/notice")
    fun notice(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, String>>

    /**
     * The reply is decoded as a String-to-Boolean map; a value of another JSON type would not fit
     * that map.
     */
    @FormUrlEncoded
    @POST("cycle/publish/check")
    fun checkPublish(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Boolean>>

    /**
     * Map<String, Any> replies (publish, delete, comments, gift, state) leave each value's type to
     * the converter.
     */
    @FormUrlEncoded
    @POST("cycle/product/publish")
    fun publish(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Any>>

    @FormUrlEncoded
    @POST("cycle/product/detail")
    fun detail(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CycleDetailEntity>

    /**
     * The user's products and the general product list share CycleBasePageEntity.
     */
    @FormUrlEncoded
    @POST("cycle/product/user/list")
    fun userProducts(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CycleBasePageEntity>

    @FormUrlEncoded
    @POST("cycle/product/star")
    fun star(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Boolean>>

    @FormUrlEncoded
    @POST("cycle/product/delete")
    fun delete(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Any>>

    @FormUrlEncoded
    @POST("cycle/user/follow")
    fun follow(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Boolean>>

    @FormUrlEncoded
    @POST("cycle/product/list")
    fun productList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CycleBasePageEntity>

    /**
     * Comments use their own page type, CycleCommentPageEntity.
     */
    @FormUrlEncoded
    @POST("cycle/comment/list")
    fun commentList(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CycleCommentPageEntity>

    @FormUrlEncoded
    @POST("cycle/comment/send")
    fun sendComment(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Any>>

    @FormUrlEncoded
    @POST("cycle/comment/delete")
    fun deleteComment(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Any>>

    @FormUrlEncoded
    @POST("cycle/product/gift")
    fun giftProduct(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Any>>

    @FormUrlEncoded
    @POST("cycle/product/state")
    fun productState(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Map<String, Any>>
}
