package com.talteren.network.util

import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources

/** Gift list lookups over the resource catalogue. */
object GiftUtils {
    @JvmField val giftHelper = GiftHelper()

    class GiftHelper {
        /** Hands the catalogue's gifts of [type] to [onLoaded]. */
        fun loadGiftList(type: Int, onLoaded: (List<DBResourcesGiftEntity>) -> Unit) =
            onLoaded(AppResources.getGifts().filter { it.type == type })
    }
}
