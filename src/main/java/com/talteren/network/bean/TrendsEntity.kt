package com.talteren.network.bean

import com.talteren.network.response.UserInfoEntity
import java.io.Serializable

/** A reply of the app gateway. */
class TrendsEntity : Serializable {
    var tid: Int = 0
    var cursor: Int = 0
    var userInfo: UserInfoEntity? = null
    var likes: Int = 0
    var liked: Boolean = false
    var content: String? = null
    var publishTime: Long = 0
    /** 2 = text expanded, 1 = collapsed (kept with the data across recycled rows). */
    var devlopStatus: Int = 0
    var replies: Int = 0
    var videoThumbnailPath: String? = null
    var video: String? = null
    var shareUrl: String? = null
}
