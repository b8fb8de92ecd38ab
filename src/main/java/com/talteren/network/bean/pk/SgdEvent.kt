package com.talteren.network.bean.pk

/** Flow event: whether the anchor of room [vid] holds the "圣光蛋" buff now ([have]). */
class SgdEvent(var vid: String? = null, var have: Boolean = false)
