/*
 * ViewModel that sends follow and unfollow requests from FollowRepository through one helper, run.
 * On success it posts the answer to a LiveData and then calls the caller's callback. On failure it
 * turns the error into a message and toasts it when not empty, without calling the callback or
 * touching the LiveData. Pending requests are disposed when the model is cleared.
 */
package com.talteren.network.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.ThrowableConverter
import com.talteren.network.repository.FollowRepository
import com.talteren.network.response.FollowFriendEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** Follows / unfollows users; each answer is also published on [followFriendLiveData]. */
class FollowFriendModel : ViewModel() {
    private val followFriend = MutableLiveData<FollowFriendEntity>()
    private val disposables = CompositeDisposable()

    fun followFriendLiveData(): LiveData<FollowFriendEntity> = followFriend

    /** [vid] names the live room it happens in ("" outside one). */
    fun follow(name: String, vid: String, onSuccess: () -> Unit) = run(FollowRepository.follow(name, vid), onSuccess)

    fun unfollow(name: String, vid: String, onSuccess: () -> Unit) = run(FollowRepository.unfollow(name, vid), onSuccess)

    private fun run(call: Observable<FollowFriendEntity>, onSuccess: () -> Unit) {
        disposables.add(call.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The LiveData is set before onSuccess runs, so the callback already sees the new
                // value.
                followFriend.value = it
                onSuccess()
            }, {
                val message = ThrowableConverter.toAppException(it).errorMsg
                if (message.isNotEmpty()) ToastUtil.showToast(EVBaseNetworkClient.getContext(), message)
            }))
    }

    override fun onCleared() = disposables.clear()
}
