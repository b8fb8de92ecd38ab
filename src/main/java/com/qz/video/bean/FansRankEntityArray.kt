package com.qz.video.bean

import java.io.Serializable

/** A reply of the app gateway. */
class FansRankEntityArray : Serializable {
    var list: List<FansRankEntity>? = null
    /** Start of the next page; 0 or less when there is none. */
    var next: Int = 0
}
