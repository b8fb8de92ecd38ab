package com.talteren.network.bean

/** A "super talk" notice addressed to the user [name]. */
data class SuperTalk(val name: String? = null, val content: String? = null)
