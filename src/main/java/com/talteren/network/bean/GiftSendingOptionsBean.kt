package com.talteren.network.bean

import java.io.Serializable

/** One gift-count option of the app config: the count [num] and its wording [desc] (e.g. 520 "I love you"). */
class GiftSendingOptionsBean : Serializable {
    var num: Int = 0
    var desc: String? = null
}
