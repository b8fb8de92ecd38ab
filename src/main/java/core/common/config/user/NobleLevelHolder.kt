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

    private val names = arrayOf("", "Knight", "Baron", "Viscount", "Earl", "Marquis", "Duke", "King")

    /** Display name of noble [level] (1..7); other levels give "". */
    fun getNobleName(level: Int): String = names.getOrElse(level) { "" }
}
