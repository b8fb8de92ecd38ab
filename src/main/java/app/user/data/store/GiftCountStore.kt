package app.user.data.store

import com.obtavo.datalayer_user_related.bean.UserProperty

/** The signed-in user's coin (ecoin) and diamond (barley) balances as last read from the server. */
enum class GiftCountStore {
    UserPrivilegeHolder;

    class Asset(val ecoin: Long, val barley: Long)

    @Volatile
    private var asset = Asset(0, 0)

    fun userInfo(): Asset = asset

    fun getUserProperty(): UserProperty = UserProperty(asset.barley, asset.ecoin)

    fun setUserProperty(property: UserProperty) = update(property.ecoin, property.barley)

    fun update(ecoin: Long, barley: Long) {
        asset = Asset(ecoin, barley)
    }
}
