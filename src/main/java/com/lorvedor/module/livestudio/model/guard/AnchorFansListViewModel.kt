/*
 * Pages through the members of an anchor's fan club and runs follow, unfollow and admin-role
 * calls. Each call goes through the shared run helper, which subscribes on the io scheduler,
 * delivers on the main thread and toasts any non-empty converted error message. setAnchorName must
 * be called before the first load, because every members request sends the stored name. load
 * records the offset reached in loaded, so loadMoreData continues where the last page ended, and a
 * successful admin change reloads from the first page.
 */
package com.lorvedor.module.livestudio.model.guard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.bean.message.FansList
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.ThrowableConverter
import com.talteren.network.repository.FollowRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The anchor's fan-club members page by page, with follow/unfollow and the admin switch. */
class AnchorFansListViewModel : ViewModel() {
    /**
     * Holds only the latest page; observers receive each page separately, not an accumulated list.
     */
    private val fansList = MutableLiveData<FansLoadMoreBean>()
    private val disposables = CompositeDisposable()
    private var anchorName = ""
    /**
     * Offset for the next loadMoreData: the start of the last loaded page plus the number of
     * members it returned.
     */
    private var loaded = 0

    interface Service {
        @FormUrlEncoded
        @POST("app/fans/group/member/list")
        fun members(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<FansList>

        @FormUrlEncoded
        @POST("app/fans/group/admin/set")
        fun setAdmin(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun service() = getApi()
        fun params(vararg kv: Pair<String, Any>) = makeBasicParams().apply { putAll(kv) }
    }

    fun getFansListData(): LiveData<FansLoadMoreBean> = fansList

    fun setAnchorName(name: String) { anchorName = name }

    fun refreshData() = load(0)

    fun loadMoreData() = load(loaded)

    private fun load(start: Int) = run(Api.service().members(Api.params("anchorName" to anchorName, "start" to start, "count" to PAGE))) {
        val size = it.memberList?.list?.size ?: 0
        // A missing member list counts as zero members, so loaded stays at start and the next
        // loadMoreData asks for the same offset again.
        loaded = start + size
        // The first argument is the page index, e.g. start 40 gives 2; the last is true while
        // loaded is below the reported total, e.g. 40 of 45 gives true and 45 of 45 gives false,
        // and a missing total counts as 0 and gives false.
        fansList.value = FansLoadMoreBean(start / PAGE, it, loaded < (it.memberList?.count ?: 0))
    }

    fun followMember(position: Int, name: String) =
        run(FollowRepository.follow(name, "")) { toast(LiveStringRes.msg_follow_success) }

    fun unfollowMember(position: Int, name: String) =
        run(FollowRepository.unfollow(name, "")) { toast(LiveStringRes.msg_un_follow_success) }

    /** Switches [name]'s admin role in the club; [type] is the role the member holds now. */
    fun changeAdmin(name: String, type: String, vid: String) =
        run(Api.service().setAdmin(Api.params("name" to name, "type" to type, "vid" to vid))) {
            toast(LiveStringRes.operate_success)
            // Reloading from offset 0 shows the changed role and resets loaded to the size of the
            // first page.
            refreshData()
        }

    private fun toast(res: Int) = ToastUtil.showToast(EVBaseNetworkClient.getContext(), res)

    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess) {
            val message = ThrowableConverter.toAppException(it).errorMsg
            if (message.isNotEmpty()) ToastUtil.showToast(EVBaseNetworkClient.getContext(), message)
        })
    }

    /**
     * Disposes every pending call, so no callback writes LiveData after the view model is gone.
     */
    override fun onCleared() = disposables.clear()

    private companion object {
        const val PAGE = 20
    }
}
