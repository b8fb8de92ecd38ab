package core.common.config.user

/** The current user's noble level (saved with the user info, raised after a purchase). */
object NobleLevelHolder {
    @JvmField
    val instance: NobleLevelHolder = this

    @Volatile
    private var level = 0

    @JvmStatic
    fun setNobleLevel(nobleLevel: Int) {
        level = nobleLevel
    }

    @JvmStatic
    fun updateLevel(nobleLevel: Int) {
        level = nobleLevel
    }

    @JvmStatic
    fun currentLevel(): Int = level

    @JvmStatic
    fun highestLevel(): Int = level
}
