/*
 * Loads contribution rankings, contribution counts and spike-rank data from GiftApi through
 * RxJava, subscribing on the IO scheduler and handling each result on the Android main thread.
 * Results go to public MutableLiveData fields that views observe, and some loaders also take
 * optional callbacks that run after the matching field is set. loadContributions feeds both the
 * paged list and, for the ALL and YEAR types, a top-three preview built by takeTopThree. The model
 * keeps no paging state, so callers pass the page and refresh flag on every call.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.module.livestudio.bean.message.AnchorTask
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.MyTask
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.lorvedor.module.livestudio.bean.message.SpikeResponse
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.api.GiftApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Deprecated(message = "")
class RankModel : ViewModel() {
    val contributionList = MutableLiveData<ContributionListResponse>()
    val allMembers = MutableLiveData<ArrayList<ContributionMember>>()
    val yearMembers = MutableLiveData<ArrayList<ContributionMember>>()
    private val anchorTasks = MutableLiveData<ArrayList<AnchorTask>>()
    private val myTask = MutableLiveData<MyTask>()
    val spikeInfo = MutableLiveData<SpikeResponse>()
    val contributionNum = MutableLiveData<ContributionNumBean>()
    val spikeContribution = MutableLiveData<SpikeContributionInfo>()
    val pagedContributions = MutableLiveData<FansLoadMoreBean>()

    /**
     * Returns a new list holding at most the first three members and leaves the input unchanged.
     * Five members give the first three, two give both, and an empty input gives an empty list.
     */
    fun takeTopThree(data: ArrayList<ContributionMember>): ArrayList<ContributionMember> {
        val list = ArrayList<ContributionMember>()
        if (data.isEmpty()) {
            return list
        }
        if (data.size > 3) {
            list.addAll(data.subList(0, 3))
        } else {
            list.addAll(data)
        }
        return list
    }

    fun loadContributions(
        name: String,
        type: String,
        page: Int,
        pageSize: Int,
        isRefresh: Boolean
    ) {
        // The page number and page size are sent as strings, and isRefresh is encoded as "1" or
        // "0".
        GiftApi.loadContributionList(
            name,
            type,
            page.toString(),
            pageSize.toString(),
            if (isRefresh) "1" else "0"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ContributionListResponse> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: ContributionListResponse) {
                    // The more-data flag is false only when users.next equals -1. A missing users
                    // or next compares unequal, so next = 4 and users = null both report more
                    // pages. The page stored is the requested one, not one read from the response.
                    pagedContributions.value = FansLoadMoreBean(
                        page,
                        t,
                        !(t.users?.next == -1)
                    )
                    // type is compared with enum names, and any other type updates only
                    // pagedContributions. pagedContributions is set synchronously while the
                    // previews use postValue, so its observers run before the preview's.
                    if (type == ContributionListFragment.TYPE.ALL.name) {
                        allMembers.postValue(t.users?.list?.let { takeTopThree(it) })
                    } else if (type == ContributionListFragment.TYPE.YEAR.name) {
                        yearMembers.postValue(t.users?.list?.let { takeTopThree(it) })
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // On failure the ALL or YEAR preview is cleared with an empty list, while
                    // pagedContributions keeps its previous value.
                    if (type == ContributionListFragment.TYPE.ALL.name) {
                        allMembers.postValue(arrayListOf())
                    } else if (type == ContributionListFragment.TYPE.YEAR.name) {
                        yearMembers.postValue(arrayListOf())
                    }
                }

                override fun onComplete() {
                }

            })
    }

    fun loadContributionNum(
        onSuccess: ((ContributionNumBean) -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ) {
        GiftApi.getContributionNum()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ContributionNumBean, Any>() {
                override fun onSuccess(t: ContributionNumBean) {
                    // The LiveData is updated before onSuccess runs, so a callback reading
                    // contributionNum sees the new value. Failures are swallowed without touching
                    // it.
                    contributionNum.value = t
                    onSuccess?.invoke(t)
                }

                override fun onOtherError(e: Throwable) {
                }

                override fun onFail(e: FailResponse<Any>) {
                }

                override fun onFinish() {
                    // onFinish is forwarded after the base class finishes its own handling.
                    super.onFinish()
                    onFinish?.invoke()
                }

            })
    }


    /**
     * 提交尖刀榜
     */
    fun submitSpike(
        ecoin: String,
        seat: String,
        vid: String,
        type: String,
        rankName: String,
        anchorName: String,
    ) {
        GiftApi
            .submitSpike(
                ecoin,
                seat,
                vid,
                rankName,
                type,
                anchorName
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SpikeResponse> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: SpikeResponse) {
                    // The response replaces spikeInfo. Errors are only printed, which leaves the
                    // previous value in place.
                    spikeInfo.value = t
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * 获取尖刀榜的信息
     */
    fun loadSpikeInfo(
        rankName: String,
        type: String,
        anchorName: String,
        vid: String?,
        callback: ((SpikeContributionInfo) -> Unit)? = null
    ) {
        GiftApi.getSpikeContributionInfo(rankName, type, anchorName, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SpikeContributionInfo> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: SpikeContributionInfo) {
                    // The requested rankName is stamped onto the response before it is published,
                    // so observers and the callback can tell which rank the data belongs to.
                    t.rankName = rankName
                    spikeContribution.value = t
                    callback?.invoke(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }

            })
    }
}
