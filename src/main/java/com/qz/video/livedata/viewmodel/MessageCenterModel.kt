package com.qz.video.livedata.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Message centre state: the unread message count shown on the message tab. */
class MessageCenterModel : ViewModel() {
    private val unreadCount = MutableLiveData<Int>()

    fun unreadCount(): LiveData<Int> = unreadCount

    /** Publishes the unread count again (the count of messages received and not yet read). */
    fun refreshUnreadCount() {
        unreadCount.value = UnreadMessages.count
    }

    /** Messages received through IM and not yet opened. */
    object UnreadMessages {
        @Volatile
        var count = 0
    }
}
