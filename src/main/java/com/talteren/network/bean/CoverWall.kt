package com.talteren.network.bean

import java.io.Serializable

/** A profile cover wall the user can pick. */
class CoverWall : Serializable {
    var id: Int = 0
    var cover: String? = null
}
