package com.qz.video.bean.video

import java.io.Serializable

/** A reply of the app gateway. */
class LiveInfoEntityArray : Serializable {
    var list: ArrayList<com.qz.video.bean.LiveNoticeEntity> = ArrayList()
    /** Offset of the next page; negative when there is none. */
    var next: Int = -1
    var count: Int = 0
}
