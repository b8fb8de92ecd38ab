/*
 * Gift-sending client. Each call starts from the base's basic parameters, adds the gift fields,
 * and posts them form-encoded through the Service that getServiceClass hands to the base. Each
 * call returns an RxJava Observable.
 */
package com.obtavo.domainlayer_public_related.model

import io.reactivex.Observable
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Gift sending in a live room (app/gift/send). */
internal object LivingGiftApi : BaseSessionApi<LivingGiftApi.Service>() {
    interface Service {
        @FormUrlEncoded
        @POST("app/gift/send")
        fun send(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/gift/user/send")
        fun sendToUser(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
    }

    override fun getServiceClass() = Service::class.java

    /**
     * Sends a gift in a live room; vid, name, giftId and number are all required and always put.
     */
    fun send(vid: String, name: String, giftId: String, number: Int) = getApi().send(makeBasicParams().apply {
        put("vid", vid); put("name", name); put("giftid", giftId); put("number", number)
    })

    /** Sends to user(s) [names] (comma separated) outside a live room; [position] is the place code. */
    fun sendToUser(names: String, gift: GiftInfo, position: Int, sourceId: String?, giftBizIds: String?) = getApi().sendToUser(makeBasicParams().apply {
        put("names", names); put("giftid", gift.giftId); put("number", gift.number); put("position", position)
        // sourceid and giftBizIds are added only when non-null, so the server receives no key at
        // all rather than an empty value.
        sourceId?.let { put("sourceid", it) }; giftBizIds?.let { put("giftBizIds", it) }
    })
}
