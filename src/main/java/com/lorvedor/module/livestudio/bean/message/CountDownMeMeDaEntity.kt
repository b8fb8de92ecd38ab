package com.lorvedor.module.livestudio.bean.message

/** The free gift that became available when the countdown ended: its name and how to get more. */
class CountDownMeMeDaEntity {
    var giftName: String? = null
    var explain: String? = null
}
