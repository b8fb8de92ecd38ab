package com.qz.video.bean

import java.io.Serializable

/** A reply of the app gateway. */
class MemberListEntity : Serializable {
    /** The fan groups the user joined (one page). */
    var list: List<MineFansGroupEntity>? = null
    /** Start of the next page; negative when there is none. */
    var next: Int = 0
}
