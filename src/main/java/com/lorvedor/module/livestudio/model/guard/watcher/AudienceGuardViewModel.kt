/*
 * Drives a viewer's guardianship screen for the stored anchorName. It loads the guard options and
 * the first page of guard members, opens a guard or its advanced series, and switches the
 * privilege series. Each call goes through run, which subscribes on the io scheduler and delivers
 * on the main thread. On failure, run first calls an optional onError and then either posts the
 * error as an insufficient-balance event or toasts its message. Both open calls reload the guard
 * options after success. Only openAdvance reports failure to its caller; the other calls report
 * success through LiveData.
 */
package com.lorvedor.module.livestudio.model.guard.watcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.bean.message.MemberPage
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.ThrowableConverter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A viewer's guardianship of an anchor: options, opening/renewing, privilege series, guard members. */
class AudienceGuardViewModel : ViewModel() {
    private val guardOptions = MutableLiveData<GuardianOptionsResponse>()
    /**
     * Receives the raw response body of a successful open call.
     */
    private val openResult = MutableLiveData<Any>()
    private val members = MutableLiveData<MemberPage>()
    private val switchResult = MutableLiveData<Boolean>()
    /**
     * Posted with the converted AppException instead of a toast when the error code is
     * INSUFFICIENT_BALANCE.
     */
    private val insufficientBalance = MutableLiveData<Any>()
    private var anchorName = ""
    private val disposables = CompositeDisposable()

    interface Service {
        @FormUrlEncoded
        @POST("app/guardian/options")
        fun options(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<GuardianOptionsResponse>

        @FormUrlEncoded
        @POST("app/guardian/open")
        fun open(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/guardian/advance/open")
        fun openAdvance(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/guardian/privilege/switch")
        fun switchPrivilege(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>

        @FormUrlEncoded
        @POST("app/guardian/user/list")
        fun members(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<MemberPage>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun service() = getApi()
        fun params(vararg kv: Pair<String, Any>) = makeBasicParams().apply { putAll(kv) }
    }

    fun guardOptionsData(): LiveData<GuardianOptionsResponse> = guardOptions
    fun openGuardResult(): LiveData<Any> = openResult
    fun guardMembersData(): LiveData<MemberPage> = members
    fun switchPrivilegeResult(): LiveData<Boolean> = switchResult
    fun insufficientBalanceEvent(): LiveData<Any> = insufficientBalance

    fun updateAnchorName(name: String) { anchorName = name }

    fun loadGuardOptions() = run(Api.service().options(Api.params("anchorName" to anchorName))) { guardOptions.value = it }

    /**
     * This request always asks for the first 20 members; nothing here loads further pages.
     */
    fun loadGuardMembers() =
        run(Api.service().members(Api.params("anchorName" to anchorName, "start" to 0, "count" to 20))) { members.value = it }

    fun openGuard(guardianId: String, vid: String) =
        run(Api.service().open(Api.params("anchorName" to anchorName, "guardianId" to guardianId, "vid" to vid))) {
            openResult.value = it
            loadGuardOptions()
        }

    /** Opens or renews the advanced series of a guard level; [onDone] gets whether it succeeded. */
    fun openAdvance(guardianId: String, vid: String, onDone: (Boolean) -> Unit) {
        val call = Api.service().openAdvance(Api.params("anchorName" to anchorName, "guardianId" to guardianId, "vid" to vid))
        // onDone(false) runs before the error is classified, so it fires both when the balance
        // event is posted and when a toast is shown.
        run(call, { onDone(false) }) {
            onDone(true)
            loadGuardOptions()
        }
    }

    /** [type] 0 uses the default privilege series, 1 the advanced one. */
    fun switchPrivilege(vid: String, guardianId: Int, type: Int) =
        run(Api.service().switchPrivilege(Api.params("anchorName" to anchorName, "guardianId" to guardianId, "vid" to vid, "type" to type))) {
            // Posts true when the advanced series (type 1) was chosen, and false for any other
            // type.
            switchResult.value = type == 1
        }

    private fun <T : Any> run(call: Observable<T>, onError: () -> Unit = {}, onSuccess: (T) -> Unit) {
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess) {
            onError()
            val e = ThrowableConverter.toAppException(it)
            // A balance error goes only to the event stream; any other error shows its message,
            // and an empty message shows nothing.
            if (e.errCode == INSUFFICIENT_BALANCE) insufficientBalance.value = e
            else if (e.errorMsg.isNotEmpty()) ToastUtil.showToast(EVBaseNetworkClient.getContext(), e.errorMsg)
        })
    }

    override fun onCleared() = disposables.clear()

    private companion object {
        const val INSUFFICIENT_BALANCE = 19009
    }
}
