package com.lorvedor.module.livestudio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.view.GiftGraffitiView
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.api.GiftApi
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Gift state shared by a room's gift views: the room's anchor, as the current user sees them. */
class GiftModel : ViewModel() {
    private val userInfo = MutableLiveData<SimpleUserInfo>()
    private val disposables = CompositeDisposable()

    interface Service {
        @FormUrlEncoded
        @POST("app/user/simple/userInfo")
        fun userInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<SimpleUserInfo>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun userInfo(name: String) = getApi().userInfo(makeBasicParams().apply { put("name", name) })
    }

    /** The anchor's profile (with whether the current user follows them), loaded by [setAnchorName]. */
    fun userInfoLiveData(): LiveData<SimpleUserInfo> = userInfo

    fun setAnchorName(name: String) {
        if (name.isEmpty()) return
        disposables.add(Api.userInfo(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userInfo.value = it }, { }))
    }

    /** Treasure chests won; each list shown opens the chest dialog. */
    val treasureChestList = MutableLiveData<ArrayList<TreasureChestBean>>()

    private fun run(request: Observable<*>, success: () -> Unit, fail: (String?) -> Unit = {
        ToastUtil.show(EVBaseNetworkClient.getContext(), it)
    }) {
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success() }, { fail(FailResponse.from<Any>(it)?.message ?: it.message) }))
    }

    /** Uses [number] of package gift [toolId] on user [name] in room [vid]; [fail] gets the server's message. */
    fun usePackageGift(type: Int, toolId: String, number: String, vid: String?, name: String?, success: () -> Unit, fail: (String?) -> Unit) =
        run(GiftApi.usePackage(type, toolId, number, vid, name), success, fail)

    /** Uses a package item (mount, fragments, ...); a failure shows the server's message. */
    fun usePackageItem(type: Int, toolId: String, number: String, vid: String?, name: String?, success: () -> Unit) =
        run(GiftApi.usePackage(type, toolId, number, vid, name), success)

    /** Uses rename card [toolId] to take [nickname]. */
    fun changeNickname(toolId: String, nickname: String, success: () -> Unit) =
        run(GiftApi.usePackage(13, toolId, "1", null, null, "nickname" to nickname), success)

    /** Uses message card [toolId] to send [message]. */
    fun sendMessageCard(toolId: String, message: String, success: () -> Unit) =
        run(GiftApi.usePackage(17, toolId, "1", null, null, "message" to message), success)

    fun sendSpecialGift(giftId: String, number: String, vid: String, name: String, extra: String, success: () -> Unit) =
        run(GiftApi.sendSpecial(giftId, number, vid, name, extra), success)

    /** Sends a graffiti drawn on a [width] x [height] canvas: the points as "giftId:x,y;giftId:x,y...". */
    fun sendGraffiti(width: Int, height: Int, statusBarHeight: Int, vid: String?, name: String?, senderVid: String?,
                     points: List<GiftGraffitiView.Point>, success: () -> Unit) =
        run(GiftApi.sendGraffiti("width" to width, "height" to height, "statusBarHeight" to statusBarHeight, "vid" to vid,
            "name" to name, "senderVid" to senderVid,
            "points" to points.joinToString(";") { "${it.giftId}:${it.x.toInt()},${it.y.toInt()}" }), success)

    /**
     * Whether [count] of [gift] can be sent with the balance last read (coins, or diamonds for cost
     * type 2); when it can't, the "not enough" tip opens.
     */
    fun checkGiftSendable(context: android.content.Context, count: Int, gift: com.brivatix.resources.room.entities.DBResourcesGiftEntity): Boolean {
        val asset = app.user.data.store.GiftCountStore.UserPrivilegeHolder.userInfo()
        val balance = if (gift.costType == 2) asset.barley else asset.ecoin
        if (balance >= gift.cost.toLong() * count) return true
        com.lorvedor.module.livestudio.dialog.SendGiftTipDialog(context).show()
        return false
    }

    override fun onCleared() = disposables.clear()
}
