package com.qz.video.livedata.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.MessageItemEntityArray
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** Message centre state: the unread message count shown on the message tab. */
class MessageCenterModel : ViewModel() {
    private val unreadCount = MutableLiveData<Int>()

    fun unreadCount(): LiveData<Int> = unreadCount

    /** Publishes the unread count again (the count of messages received and not yet read). */
    fun refreshUnreadCount() {
        unreadCount.value = UnreadMessages.count
    }

    /** The messages of one system-message group (messageitemlist), newest page first. */
    interface MessageApi {
        @POST("messageitemlist")
        fun listMessages(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<MessageItemEntityArray>>
    }

    private object Params : BaseRequest() {
        fun page(groupId: String, start: Int) = makeBasicParams().apply {
            put("groupid", groupId)
            put("start", start)
            put("count", PAGE_SIZE)
        }
    }

    private val loadStatus = MutableLiveData<String>()
    private val messageData = MutableLiveData<MessageItemEntityArray>()
    private val disposables = CompositeDisposable()

    /** "success" or "fail", after each page. */
    fun getLoadStatus(): LiveData<String> = loadStatus

    fun getMessageData(): LiveData<MessageItemEntityArray> = messageData

    /** Loads the page of [groupId] from [start]: the page goes to getMessageData, then the status. */
    fun loadMessages(groupId: String, start: Int) {
        disposables.add(NetworkFacade.getGatewayService().create(MessageApi::class.java).listMessages(Params.page(groupId, start))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess && it.data != null) {
                    messageData.value = it.data
                    loadStatus.value = "success"
                } else {
                    loadStatus.value = "fail"
                }
            }, { loadStatus.value = "fail" }))
    }

    override fun onCleared() = disposables.clear()

    companion object {
        const val PAGE_SIZE = 20
    }

    /** Messages received through IM and not yet opened. */
    object UnreadMessages {
        @Volatile
        var count = 0
    }
}
