package com.qz.video.bean

import java.io.Serializable

/** A reply of the app gateway: the like count after a like toggle. */
class LikeEntity : Serializable {
    var data: Int = 0
}
