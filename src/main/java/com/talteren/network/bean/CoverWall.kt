package com.talteren.network.bean

import java.io.Serializable

/** A profile cover wall the user can pick. */
class CoverWall : Serializable {
    var id: Int = 0
    var cover: String? = null
    /** 0 = a cover image, 1 = the "add" tile. */
    var type: Int = 0
    /** 0 = in review, 1 = approved, other = refused. */
    var auditStatus: Int = 0
    /** The cover in use. */
    var active: Boolean = false
}
