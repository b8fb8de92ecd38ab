package com.qz.video.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A comment on a short video. */
class VideoCommentParentBean : Serializable {
    /** The comment id (commentId of the like/reply/list calls). */
    var id = 0
    var content: String? = null
    var logo: String? = null
    var nickname: String? = null
    var likeCount = 0
    @SerializedName("liked")
    var isLiked = false
    /** Written by the clip's author. */
    @SerializedName("anchor")
    var isAnchor = false
    var commentTime: String? = null
    var replyCount = 0
}
