package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.qz.video.livedata.viewmodel.MessageCenterModel

/** The count of private letters received and not yet read, for the room's letter buttons. */
class UnreadModel : ViewModel() {
    private val count = MutableLiveData(MessageCenterModel.UnreadMessages.count)

    val unreadCount: MutableLiveData<Int> @JvmName("unreadCountData") get() = count

    fun getUnreadCount(): MutableLiveData<Int> = count

    fun refreshUnreadCount() {
        count.value = MessageCenterModel.UnreadMessages.count
    }
}
