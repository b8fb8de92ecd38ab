package com.obtavo.datalayer_user_related.bean

/** The user's remaining limited gifts (type 25): gift id -> count left. */
data class UserLimitGiftProperty(val map: Map<Int, Int> = emptyMap())
