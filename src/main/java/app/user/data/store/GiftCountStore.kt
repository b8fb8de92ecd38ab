package app.user.data.store

/** The signed-in user's coin (ecoin) and diamond (barley) balances as last read from the server. */
enum class GiftCountStore {
    UserPrivilegeHolder;

    class Asset(val ecoin: Long, val barley: Long)

    @Volatile
    private var asset = Asset(0, 0)

    fun userInfo(): Asset = asset

    fun update(ecoin: Long, barley: Long) {
        asset = Asset(ecoin, barley)
    }
}
