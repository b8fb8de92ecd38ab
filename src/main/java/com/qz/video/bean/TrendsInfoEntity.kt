package com.qz.video.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reply of the app gateway: one trend (moment) with its author, text, images or video, and counts. */
class TrendsInfoEntity : Serializable {
    var tid: Int = 0
    var userInfo: UserInfo = UserInfo()
    var content: String? = null
    var publishTime: Long = 0
    var images: ArrayList<String> = ArrayList()
    var video: String = ""
    var videoThumbnailPath: String? = null
    var shareUrl: String? = null
    @SerializedName("liked")
    var isLiked: Boolean = false
    var likes: Int = 0
    var replies: Int = 0
    /** 2 = text expanded, 1 = folded to three lines. */
    var devlopStatus: Int = 0

    class UserInfo : Serializable {
        var name: String? = null
        var nickname: String? = null
        var logoUrl: String? = null
        var gender: String? = null
        var birthday: String? = null
        @SerializedName("followed")
        var isFollowed: Boolean = false
        @SerializedName("realNameAuth")
        var isRealNameAuth: Boolean = false
    }
}
