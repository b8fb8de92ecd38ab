package com.qz.video.bean

import java.io.Serializable

/** A reply of the app gateway. */
class MultiContentEntityArray : Serializable {
    var objects: List<MultiTypeContentEntity>? = null
    /** Start of the next page (negative when there is none). */
    var next: Int = -1
    var count: Int = 0
    /** Share link of a cooperation's page. */
    var share_cooperation_url: String? = null
}
