package lib.gift.status.store

/** Which special gifts the gift panel currently offers (changed by "giftStatusMessage" IM messages). */
object GiftStatusStore {
    private var richManGift = false
    private var rechargeGift = false

    fun setRichManGiftShow(show: Boolean) {
        richManGift = show
    }

    fun setRechargeGiftShow(show: Boolean) {
        rechargeGift = show
    }

    fun isRichManGiftShow(): Boolean = richManGift

    fun isRechargeGiftShow(): Boolean = rechargeGift
}
