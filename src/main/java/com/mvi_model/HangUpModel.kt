/*
 * Sends a follow request for the other side of the call on an io thread. The callback runs on the
 * main thread only when the response's data flag is true, and errors are dropped.
 */
package com.mvi_model

import androidx.lifecycle.ViewModel
import com.talteren.network.repository.FollowRepository
import com.talteren.network.response.FollowFriendEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The after-call screen: follow the other side. */
class HangUpModel : ViewModel() {
    private val disposables = CompositeDisposable()

    /** Follows name; onFollowed runs when the server confirms. */
    fun followUser(name: String, vid: String, onFollowed: () -> Unit) {
        disposables.add(FollowRepository.follow(name, vid)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ entity: FollowFriendEntity -> if (entity.data) onFollowed() }, { }))
    }

    override fun onCleared() {
        // Clearing disposes any pending request, so its callback does not run after the model is
        // cleared.
        disposables.clear()
    }
}
