/*
 * Serializable flags that choose which gift dialog sections appear and where the dialog is used.
 * All default to false except isShowTaoZhuang, and mGiftPlace defaults to LIVING.
 */
package com.lorvedor.module.livestudio.dialog.gift

import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository
import java.io.Serializable

data class NewGiftPermissions (
    val isShowNewGift: Boolean = false,
    val isNewAnchor: Boolean = false,
    val isRichMan: Boolean = false,//显示神豪入口
    val isTopUp: Boolean = false,//显示充值入口
    val isShowTaoZhuang: Boolean = true,//显示套装礼物
    var mGiftPlace : GiftRelatedRepository.GiftPlace = GiftRelatedRepository.GiftPlace.LIVING
    ) : Serializable
