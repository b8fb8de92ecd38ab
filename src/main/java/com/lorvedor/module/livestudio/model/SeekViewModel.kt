/*
 * Pages through seek users and performs seek actions via SeekRepository, running requests on the
 * IO scheduler and observing on the main thread. The page cursor is the only state: refresh resets
 * it to 0, and loadMore takes it from the next field of the last published page. Each loader hands
 * its result to a dedicated observer, and UsersObserver also receives this view model and the
 * load-more flag.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.SeekInfoEntity
import com.talteren.network.bean.SeekUserBean
import com.talteren.network.repository.seek.SeekRepository
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeekViewModel : BaseViewModel() {

    private var page = 0
    val users = MutableLiveData<PageBean<SeekUserBean>>()

    private fun loadUsers(isLoadMore:Boolean, onFinish:(()->Unit)?=null) {
        // Every request asks for 20 users at the current cursor.
        SeekRepository.loadSeekUsers(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UsersObserver(isLoadMore, this, onFinish))
    }

    fun loadMore() {
        // If the published page has next = 3, the request asks for page 3. Before any page
        // arrives, the current cursor is reused.
        page = users.value?.next ?: page
        loadUsers(true)
    }

    fun refresh() {
        page = 0
        loadUsers(false)
    }

    fun followUser(uid: String?, function: ((Boolean) -> Unit)?) {
        // Following yourself is rejected locally with a toast and sends no request. A null uid
        // skips this check and goes to the repository.
        if (uid != null && uid == UserSession.getUserId()) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "不能觅自己哦~")
            return
        }
        SeekRepository.seekUser(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowUserObserver(function))
    }

    fun fetchSeekInfo(callback: ((SeekInfoEntity) -> Unit)?) {
        SeekRepository.getSeekInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FetchSeekInfoObserver(callback))
    }
}
