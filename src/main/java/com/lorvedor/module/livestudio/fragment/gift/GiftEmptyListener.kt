package com.lorvedor.module.livestudio.fragment.gift

import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.bean.PackageGift

/**
 * Selection events of the gift pages; [refresh] asks the host to reload the user's gift counts. A
 * preselected or tapped gift reaches [onGiftClicked] unless the host handles it itself.
 */
interface GiftEmptyListener {
    fun onEmpty() {}
    fun onGiftSelected(giftsBean: DBResourcesGiftEntity) = onGiftClicked(giftsBean)
    fun onGiftItemSelected(giftsBean: DBResourcesGiftEntity) = onGiftSelected(giftsBean)
    fun onPackageGiftSelected(packageGift: PackageGift)
    fun refresh() {}
    fun onGiftClicked(giftsBean: DBResourcesGiftEntity) {}
    /** A gift of the graffiti tab (8) was tapped. */
    fun onGraffitiGiftSelected(giftsBean: DBResourcesGiftEntity) {}
    fun clearSelection() {}
    fun onGiftSent(giftsBean: DBResourcesGiftEntity) {}
    fun onGiftsRefreshed() {}
}
