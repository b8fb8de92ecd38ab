/*
 * Keeps one UserLimitGiftProperty in memory, replaced whole by the setter; @Volatile makes each
 * replacement visible to other threads.
 */
package data.user.gift.count

import com.obtavo.datalayer_user_related.bean.UserLimitGiftProperty

/** In-memory store of the user's gift counts. */
object GiftCountStore {
    @Volatile
    private var limitGiftProperty = UserLimitGiftProperty()

    fun getLimitGiftProperty(): UserLimitGiftProperty = limitGiftProperty

    fun setLimitGiftProperty(property: UserLimitGiftProperty) {
        limitGiftProperty = property
    }
}
