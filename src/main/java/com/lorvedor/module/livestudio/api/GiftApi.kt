package com.lorvedor.module.livestudio.api

import com.talteren.network.bean.PackageGift
import io.reactivex.Observable
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Gift-panel requests: gift gates, the user's package (list, use, give, records) and special sends. */
object GiftApi : BaseSessionApi<GiftApi.Service>() {
    /** One package record: [type] "1" got, "2" used. */
    class PackageRecord {
        var toolName: String? = null
        var number: Int = 0
        var time: String? = null
        var desc: String? = null
    }

    /** The room managers of an anchor (app/room/roomManager/list). */
    class RoomManagers { var managers: ArrayList<com.talteren.network.bean.Manager>? = null }

    interface Service {
        @FormUrlEncoded @POST("app/room/roomManager/list")
        fun managers(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<RoomManagers>
        @FormUrlEncoded @POST("app/room/roomManager/set")
        fun setManager(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
        @FormUrlEncoded @POST("app/gift/fans/check")
        fun checkFansGift(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
        @FormUrlEncoded @POST("app/gift/guardian/check")
        fun checkGuardian(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
        @FormUrlEncoded @POST("app/package/list")
        fun packageList(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<List<PackageGift>>
        @FormUrlEncoded @POST("app/package/use")
        fun usePackage(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
        @FormUrlEncoded @POST("app/pay/recharge/order")
        fun createWxOrder(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<com.talteren.network.bean.WxTokenResponse>
        @FormUrlEncoded @POST("app/pay/paypal/pay")
        fun payWithNonce(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<String>
        @FormUrlEncoded @POST("usertoolsuse")
        fun useTool(@FieldMap p: Map<String, String>): Observable<com.lorvedor.sdk.network.response.BaseResponse<Any>>
        @FormUrlEncoded @POST("app/package/give")
        fun givePackage(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
        @FormUrlEncoded @POST("app/package/record")
        fun packageRecords(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<List<PackageRecord>>
        @FormUrlEncoded @POST("app/gift/special/send")
        fun sendSpecial(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
        @FormUrlEncoded @POST("app/gift/graffiti/send")
        fun sendGraffiti(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
        @FormUrlEncoded @POST("app/contributor/list")
        fun contributionList(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<com.lorvedor.module.livestudio.bean.message.ContributorBean>
        @FormUrlEncoded @POST("app/contributor/num")
        fun contributionNum(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<com.lorvedor.module.livestudio.bean.message.ContributionNumBean>
        @FormUrlEncoded @POST("app/contributor/spike/info")
        fun spikeInfo(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo>
        @FormUrlEncoded @POST("app/contributor/spike/submit")
        fun submitSpike(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): Observable<com.lorvedor.module.livestudio.bean.message.SpikeResponse>
    }

    override fun getServiceClass() = Service::class.java

    private fun params(vararg pairs: Pair<String, Any?>) =
        makeBasicParams().apply { pairs.forEach { (k, v) -> if (v != null) put(k, v) } }

    /** Passes when the user is in the fan club of anchor [name]. */
    fun checkFansGift(name: String?) = getApi().checkFansGift(params("name" to name))
    /** Passes when the user guards anchor [name]. */
    fun checkGuardian(name: String?) = getApi().checkGuardian(params("name" to name))
    fun packageList() = getApi().packageList(params())
    /** Uses [number] of package item [toolId] (of [type]) on user [name] in room [vid]; extra params e.g. nickname, message. */
    fun usePackage(type: Int, toolId: String, number: String, vid: String?, name: String?, vararg extra: Pair<String, Any?>) =
        getApi().usePackage(params("type" to type, "toolid" to toolId, "number" to number, "vid" to vid, "name" to name, *extra))
    /** A WeChat recharge order of [rmb] cents, with the fields the WeChat app needs to pay it. */
    @JvmStatic
    fun createWxOrder(rmb: String) = getApi().createWxOrder(params("platform" to 1, "rmb" to rmb)).map { com.lorvedor.sdk.network.response.BaseResponse.ok(it) }

    /** Pays PayPal order [orderId] with the Braintree [nonce]. */
    fun payWithNonce(orderId: String?, nonce: String?) =
        getApi().payWithNonce(params("orderId" to orderId, "nonce" to nonce)).map { com.lorvedor.sdk.network.response.BaseResponse.ok(it) }

    /** Uses a package tool through the flat endpoint (params toolid, usetype, touser, number, vid, fid, sessionid). */
    fun useTool(map: Map<String, String>) = getApi().useTool(map)
    fun givePackage(toolId: String, number: Int, toName: String) =
        getApi().givePackage(params("toolid" to toolId, "number" to number, "to" to toName))
    fun packageRecords(type: String) = getApi().packageRecords(params("type" to type))
    fun sendSpecial(giftId: String, number: String, vid: String, name: String, extra: String) =
        getApi().sendSpecial(params("giftid" to giftId, "number" to number, "vid" to vid, "name" to name, "extra" to extra))
    fun sendGraffiti(vararg pairs: Pair<String, Any?>) = getApi().sendGraffiti(params(*pairs))
    /** Managers of anchor [uid] (null: the caller's own room). */
    fun getManagers(uid: String?) = getApi().managers(params("name" to uid))
    /** A page of anchor [name]'s contributors of rank [type] (ALL, DAY, WEEK, YEAR). */
    fun loadContributionList(name: String, type: String, start: String, count: String, refresh: String) =
        getApi().contributionList(params("name" to name, "type" to type, "start" to start, "count" to count, "refresh" to refresh))
    /** The same page, its params given as a map (name, type, start, count, displaySurpass). */
    fun loadContributionList(p: Map<String, String>) = getApi().contributionList(params().apply { putAll(p) })
    /** How many rows each rank type shows. */
    fun getContributionNum() = getApi().contributionNum(params())
    /** Pays [ecoin] to surpass [rankName] on anchor [anchorName]'s [type] list. */
    @JvmStatic
    fun submitSpike(ecoin: String, seat: String, vid: String, rankName: String, type: String, anchorName: String) =
        getApi().submitSpike(params("ecoin" to ecoin, "seat" to seat, "vid" to vid, "rankName" to rankName, "type" to type, "anchorName" to anchorName))
    /** What surpassing [rankName] on anchor [anchorName]'s [type] list costs the caller. */
    fun getSpikeContributionInfo(rankName: String, type: String, anchorName: String, vid: String?) =
        getApi().spikeInfo(params("rankName" to rankName, "type" to type, "anchorName" to anchorName, "vid" to vid))
    /** Takes the manager role from [name] in the caller's room. */
    fun removeManager(name: String) = getApi().setManager(params("name" to name, "type" to 0))
}
