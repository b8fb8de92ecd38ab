/*
 * Bundles a gift limit config with an optional mutable list of gift change entries.
 */
package com.lorvedor.module.livestudio.bean.gift_model_extension

import com.talteren.network.bean.GiftLimitConfig
import java.io.Serializable

data class EventGiftSycWrapper(
    val config: GiftLimitConfig,
    val syncGiftList: MutableList<GiftConfigChangeBean>? = null
) : Serializable
