package com.talteren.network.util

/** Remembers the first-recharge offer the user last won, for the lottery dialog. */
class OptionTracker private constructor() {
    var lastOptionId: String? = null
        private set

    fun recordOption(optionId: String?) {
        lastOptionId = optionId
    }

    companion object {
        private val instance = OptionTracker()

        @JvmStatic
        fun getInstance(): OptionTracker = instance
    }
}
