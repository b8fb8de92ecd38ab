package com.qz.video.bean

import java.io.Serializable

/** A reply of the app gateway. */
class LikeShortVideoResponse : Serializable {
    /** The like state after the toggle. */
    var liked = false
    var likeCount = 0
}
