/*
 * Loads two paged anchor lists with RxJava: followed anchors from ml/follow/list and recommended
 * ones from ml/list. Requests run on the IO scheduler and answer on the main thread. First pages
 * and later pages are published to separate LiveData, so screens can tell a replacement from an
 * append. Each list keeps its own cursor, taken from every successful reply, and its load-more
 * starts from that cursor. Refresh chains the two lists: the recommended request is sent only
 * after the followed reply arrives, so a failed followed request leaves both lists unrefreshed.
 * Errors are only printed.
 */
package com.talteren.network.model.tagfollow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.network.bean.AllPrivateChatBean
import com.talteren.network.bean.PrivateChat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseRequest
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The private-chat page: the followed anchors who take 1-to-1 calls, and the recommended ones
 * (shown when none of the followed do), each paged by "next" (-1 = no more).
 */
class PrivateChatViewModel : ViewModel() {
    /** A page of followed anchors in its reply envelope; [isLoadMore] = another page exists. */
    class PrivateChatArray {
        var retval: String? = null
        var retinfo: Retinfo = Retinfo()
        var isLoadMore = false
    }

    class Retinfo {
        var list: MutableList<PrivateChat> = ArrayList()
        var next = -1
    }

    /** A page of recommended anchors; [isLoadMore] = another page exists. */
    class AllPrivateChatArray {
        var list: MutableList<AllPrivateChatBean> = ArrayList()
        var next = -1
        var isLoadMore = false
    }

    interface Api {
        @FormUrlEncoded
        @POST("ml/follow/list")
        fun listFollowed(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<PrivateChatArray>

        @FormUrlEncoded
        @POST("ml/list")
        fun listAll(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<AllPrivateChatArray>
    }

    /**
     * Builds the shared form: BaseRequest's basic params plus start and PAGE_SIZE, and type only
     * when it is given. For example, page(40, "recommend") asks for 20 recommended entries
     * starting at 40.
     */
    private object Params : BaseRequest() {
        fun page(start: Int, type: String? = null) = makeBasicParams().apply {
            put("start", start)
            put("count", PAGE_SIZE)
            if (type != null) put("type", type)
        }
    }

    private val privateChats = MutableLiveData<PrivateChatArray>()
    private val morePrivateChats = MutableLiveData<PrivateChatArray>()
    private val allPrivateChats = MutableLiveData<AllPrivateChatArray>()
    private val moreAllPrivateChats = MutableLiveData<AllPrivateChatArray>()
    /**
     * Cursor of the followed list, copied from retinfo.next of its last successful reply. allNext
     * plays the same role for the recommended list.
     */
    private var next = 0
    private var allNext = 0
    private val disposables = CompositeDisposable()

    fun privateChats(): LiveData<PrivateChatArray> = privateChats
    fun morePrivateChats(): LiveData<PrivateChatArray> = morePrivateChats
    fun allPrivateChats(): LiveData<AllPrivateChatArray> = allPrivateChats
    fun moreAllPrivateChats(): LiveData<AllPrivateChatArray> = moreAllPrivateChats

    /** The first page of the followed anchors, then the first page of the recommended ones. */
    fun refresh() = loadFollowed(0, privateChats) { loadAll(0, allPrivateChats) }

    /**
     * The empty then-block means a followed load-more never triggers a recommended load.
     */
    fun loadMorePrivateChats() = loadFollowed(next, morePrivateChats) {}

    /**
     * Continues the recommended list from allNext, as set by its last successful reply.
     */
    fun loadMoreAllPrivateChats() = loadAll(allNext, moreAllPrivateChats)

    private fun api() = NetworkFacade.getGatewayService().create(Api::class.java)

    /**
     * then runs only after a successful reply has been published, and never on error.
     */
    private fun loadFollowed(start: Int, target: MutableLiveData<PrivateChatArray>, then: () -> Unit) {
        disposables.add(api().listFollowed(Params.page(start)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                next = it.retinfo.next
                // isLoadMore is overwritten from the cursor. A next of 0 or -1 both mean no
                // further page, while a next of 20 gives true.
                it.isLoadMore = next > 0
                target.value = it
                then()
            }, { it.printStackTrace() }))
    }

    private fun loadAll(start: Int, target: MutableLiveData<AllPrivateChatArray>) {
        disposables.add(api().listAll(Params.page(start, "recommend")).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                allNext = it.next
                // The same rule as the followed list: only a positive allNext counts as another
                // page.
                it.isLoadMore = allNext > 0
                target.value = it
            }, { it.printStackTrace() }))
    }

    /**
     * Disposing pending requests keeps replies from reaching LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() = disposables.clear()

    companion object {
        const val PAGE_SIZE = 20
    }
}
