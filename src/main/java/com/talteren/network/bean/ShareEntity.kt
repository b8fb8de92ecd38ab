package com.talteren.network.bean

import java.io.Serializable

/** A share text of the app config: the kind of share it is for, its title and description. */
class ShareEntity : Serializable {
    var type: Int = 0
    var title: String? = null
    var descript: String? = null

    enum class ShareEntityType(val type: Int) {
        SHARE_TYPE_INVITE_FRIEND(1),
        SHARE_TYPE_ACTIVITY(2),
        SHARE_TYPE_TICKET(3)
    }
}
