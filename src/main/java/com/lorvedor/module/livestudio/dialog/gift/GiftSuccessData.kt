package com.lorvedor.module.livestudio.dialog.gift

/** What the gift dialog reports after a gift or package item was used. */
data class GiftSuccessData(
    val giftId: String,
    val giftName: String?,
    val giftUrl: String?,
    val number: Int,
    val isPackage: Boolean,
) {
    /** The number sent (the name the module service reads). */
    val giftNum: Int get() = number
}
