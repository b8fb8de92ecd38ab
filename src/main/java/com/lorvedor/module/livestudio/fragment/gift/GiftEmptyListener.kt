package com.lorvedor.module.livestudio.fragment.gift

import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift

/** Selection events of the gift pages; [refresh] asks the host to reload the user's gift counts. */
interface GiftEmptyListener {
    fun onEmpty()
    fun onGiftSelected(giftsBean: DBResourcesGiftEntity)
    fun onGiftItemSelected(giftsBean: DBResourcesGiftEntity)
    fun onPackageGiftSelected(packageGift: PackageGift)
    fun refresh() {}
}
