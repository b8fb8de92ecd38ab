package com.lorvedor.module.livestudio

/** What a room fragment knows of its room. */
class LiveStudioParams {
    var vid: String? = null
    var anchorName: String? = null
    var anchorAvatar: String? = null
    var living: Boolean = false
}
