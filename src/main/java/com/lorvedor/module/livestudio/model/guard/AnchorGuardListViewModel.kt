/*
 * Pages through an anchor's guards and keeps its own running copy of every loaded member, so that
 * role changes can be reported by list position. Every request goes through run, which subscribes
 * on the io scheduler, delivers on the main thread and toasts any non-empty error message. Results
 * reach the screen through three LiveData streams: pages, follow results and manager changes.
 * setAnchorName must come before loading, because the guards request sends the stored name. A
 * manager change is reported only for a member who has already been paged in.
 */
package com.lorvedor.module.livestudio.model.guard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.bean.message.GuardListMember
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

/** An anchor's guards, page by page, with follow and (for the anchor) manager changes. */
class AnchorGuardListViewModel : ViewModel() {
    /**
     * Serves both as the network response type and as the value posted to the page stream.
     */
    class GuardPage(var total: Int = 0, var hasMore: Boolean = false, var list: List<GuardListMember>? = null)
    class FollowResult(val positon: Int)
    class ManagerResult(val managerActionType: ManagerActionType, val position: Int)

    private val guardList = MutableLiveData<GuardPage>()
    private val follow = MutableLiveData<FollowResult>()
    private val managerOpera = MutableLiveData<ManagerResult>()
    /**
     * Members from all pages loaded so far; it is cleared on a refresh and gives both the next
     * offset and a member's row position.
     */
    private val members = ArrayList<GuardListMember>()
    private val disposables = CompositeDisposable()
    private var anchorName = ""
    private var start = 0

    interface Service {
        @FormUrlEncoded
        @POST("app/guardian/user/list")
        fun guards(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<GuardPage>

        @FormUrlEncoded
        @POST("app/room/roomManager/set")
        fun setManager(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun service() = getApi()
        fun params(vararg kv: Pair<String, Any>) = makeBasicParams().apply { putAll(kv) }
    }

    fun guardListResult(): LiveData<GuardPage> = guardList
    fun followResult(): LiveData<FollowResult> = follow
    fun managerOperaResult(): LiveData<ManagerResult> = managerOpera

    fun setAnchorName(name: String) { anchorName = name }

    fun refresh() = load(0)

    fun loadMore() = load(start)

    fun refreshGuardList() = refresh()

    fun loadMoreGuardList() = loadMore()

    /** Takes every manager role from [name] (the anchor's guard tab). */
    fun deleteManager(name: String?, isSuperManager: Boolean) {
        if (name != null) setRole(name, ROLE_NONE, ManagerActionType.DELETE_MANAGER)
    }

    private fun load(from: Int) = run(Api.service().guards(Api.params("anchorName" to anchorName, "start" to from, "count" to PAGE))) {
        // A load from 0 drops the earlier pages before adding the new ones, and any other offset
        // appends; e.g. pages of 20 and then 15 members leave start at 35.
        if (from == 0) members.clear()
        it.list?.let(members::addAll)
        start = members.size
        // Posts the raw page, not the accumulated list, so the screen has to append pages itself.
        guardList.value = it
    }

    /**
     * follow and unfollow post the same FollowResult holding the tapped position, so the value
     * alone does not say which of the two succeeded.
     */
    fun follow(position: Int, name: String) = run(FollowRepository.follow(name, "")) { follow.value = FollowResult(position) }

    fun unfollow(position: Int, name: String) = run(FollowRepository.unfollow(name, "")) { follow.value = FollowResult(position) }

    /** Makes [name] a manager, or takes the manager role away. */
    fun updateManager(name: String, isManager: Boolean) =
        setRole(name, if (isManager) ROLE_MANAGER else ROLE_NONE, if (isManager) ManagerActionType.MANAGER else ManagerActionType.DELETE_MANAGER)

    /** Switches [name]'s super-manager role, [isSuperManager] being the role they hold now. */
    fun setSuperManager(name: String?, isSuperManager: Boolean) {
        if (name == null) return
        // A current super manager drops to plain manager (role 1), not to none; anyone else is
        // raised to super manager (role 2).
        if (isSuperManager) setRole(name, ROLE_MANAGER, ManagerActionType.MANAGER)
        else setRole(name, ROLE_SUPER, ManagerActionType.SUPER_MANAGER)
    }

    private fun setRole(name: String, role: Int, action: ManagerActionType) =
        run(Api.service().setManager(Api.params("name" to name, "type" to role))) {
            // Matches the member by name in the loaded list: with no match nothing is posted, and
            // with a duplicate name the first row is reported.
            val position = members.indexOfFirst { m -> m.name == name }
            if (position >= 0) managerOpera.value = ManagerResult(action, position)
        }

    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess) {
            val message = ThrowableConverter.toAppException(it).errorMsg
            if (message.isNotEmpty()) ToastUtil.showToast(EVBaseNetworkClient.getContext(), message)
        })
    }

    override fun onCleared() = disposables.clear()

    private companion object {
        const val PAGE = 20
        // Role codes sent as the type field of the manager request.
        const val ROLE_NONE = 0
        const val ROLE_MANAGER = 1
        const val ROLE_SUPER = 2
    }
}
