/*
 * Carries a change message as a module label and an unparsed data string.
 */
package com.lorvedor.module.livestudio.bean.gift_model_extension

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftLimitChangeBean(
    @SerializedName("module") val module: String?,
    @SerializedName("data") val data: String?
) : Serializable {
    /**
     * Known module labels; this class never checks module against them.
     */
    companion object {
        const val MODULE_SYNC_GIFT_CONFIG = "sync_gift_config"
        const val MODULE_SYNC_GIFT_LIST = "sync_gift_list"
    }
}
