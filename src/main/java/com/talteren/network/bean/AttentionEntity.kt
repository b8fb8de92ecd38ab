package com.talteren.network.bean

import java.io.Serializable

/** A user offered to follow: avatar, nickname and their live, if any. */
class AttentionEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var living: Living? = null

    /** Their live: [status] 1 while on, [permission] 0 open / 7 paid. */
    class Living : Serializable {
        var status: Int = 0
        var permission: Int = 0
    }
}
