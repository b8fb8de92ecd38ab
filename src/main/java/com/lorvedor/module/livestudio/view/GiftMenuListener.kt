package com.lorvedor.module.livestudio.view

import com.lorvedor.module.livestudio.bean.CloudAndVoiceGiftBean

/** Tab and recipient changes of [GiftView]; the gift dialog takes them as view-mode and recipient-list changes. */
interface GiftMenuListener {
    fun onMenuSelected(tabId: Int, isTab8: Boolean, isPackage: Boolean) = onViewModeChanged(tabId, isTab8, isPackage)
    fun onSelectedUsersChanged(users: List<CloudAndVoiceGiftBean>) = onSendGiftListChanged(users.toMutableList())
    /** Tab [viewMode] shown; tab 8 is the graffiti tab, tab 5 the package. */
    fun onViewModeChanged(viewMode: Int, graffitiEnabled: Boolean, packageMode: Boolean) {}
    fun onSendGiftListChanged(sendGiftBean: MutableList<CloudAndVoiceGiftBean>) {}
}
