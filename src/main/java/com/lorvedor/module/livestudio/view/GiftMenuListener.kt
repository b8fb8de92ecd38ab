package com.lorvedor.module.livestudio.view

import com.lorvedor.module.livestudio.bean.CloudAndVoiceGiftBean

/** Tab and recipient changes of [GiftView]. */
interface GiftMenuListener {
    fun onMenuSelected(tabId: Int, isTab8: Boolean, isPackage: Boolean)
    fun onSelectedUsersChanged(users: List<CloudAndVoiceGiftBean>)
}
