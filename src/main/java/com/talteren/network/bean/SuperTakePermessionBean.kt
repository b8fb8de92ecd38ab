package com.talteren.network.bean

/**
 * Whether the current user may publish a "super talk" (and whether one is still being audited),
 * with the tips shown beside the button.
 */
class SuperTakePermessionBean(
    private val supperTrends: Boolean = false,
    private val auditing: Boolean = false,
    val homeTips: String? = null,
    val infoTips: String? = null,
) {
    fun getSupperTrends(): Boolean = supperTrends

    fun isAuditing(): Boolean = auditing
}
