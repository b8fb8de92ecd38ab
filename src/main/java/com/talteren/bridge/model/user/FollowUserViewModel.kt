package com.talteren.bridge.model.user

import androidx.lifecycle.ViewModel
import com.talteren.network.model.FollowFriendModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** A follow state change of the user on a card. */
sealed class FollowState {
    object Followed : FollowState()
    object Unfollowed : FollowState()
}

/** Follows / unfollows a user; the new state comes on [collectFlow]. */
class FollowUserViewModel : ViewModel() {
    private val states = MutableSharedFlow<FollowState>(extraBufferCapacity = 4)
    private val model = FollowFriendModel()

    /** Follows ([follow] true) or unfollows [name] (from room [vid]). */
    fun setFollow(name: String, vid: String, follow: Boolean) {
        if (follow) model.follow(name, vid) { states.tryEmit(FollowState.Followed) }
        else model.unfollow(name, vid) { states.tryEmit(FollowState.Unfollowed) }
    }

    fun collectFlow(scope: CoroutineScope, onState: (FollowState) -> Unit) = scope.launch { states.collect { onState(it) } }
}
