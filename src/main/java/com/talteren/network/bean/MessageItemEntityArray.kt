package com.talteren.network.bean

import java.io.Serializable

/** One page of a system-message group, newest first; [next] is the start of the older page (0 = none). */
class MessageItemEntityArray : Serializable {
    var list: MutableList<ItemsEntity>? = null
    var next: Int = 0

    class ItemsEntity : Serializable {
        /** "yyyy-MM-dd HH:mm:ss". */
        var time: String? = null
        var content: Content? = null
    }

    class Content : Serializable {
        var data: Data? = null
    }

    class Data : Serializable {
        var text: String? = null
        var logourl: String? = null
    }
}
