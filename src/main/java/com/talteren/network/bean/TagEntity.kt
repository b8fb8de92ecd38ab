package com.talteren.network.bean

import java.io.Serializable

/** A user tag chosen at registration: its id and name. */
class TagEntity : Serializable {
    var tagid: Int = 0
    var tagname: String? = null
}
