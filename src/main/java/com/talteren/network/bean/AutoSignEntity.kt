package com.talteren.network.bean

/** Result of the automatic daily sign-in: points won and whether it completed seven days. */
data class AutoSignEntity(val score: Int = 0, val sevenDay: Boolean = false)
