package com.obtavo.datalayer_user_related.bean

/** The user's remaining free gifts: gift id -> count left. */
data class UserFreeGiftProperty(val map: Map<Int, Int> = emptyMap())
