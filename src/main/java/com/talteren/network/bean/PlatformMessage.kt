package com.talteren.network.bean

/** A platform-wide notice shown over the top screen. */
data class PlatformMessage(val title: String? = null, val content: String? = null, val url: String? = null)
