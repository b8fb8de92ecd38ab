/*
 * A Gson-mapped short video item that travels between screens as Serializable; the grid fragment
 * builds its items from it and edits the like fields in place when like events arrive.
 */
package com.dorvilio.video.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ShortVideoListBean : Serializable {

    @SerializedName("vid")
    var vid: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("freeTime")
    var freeTime = 0

    /**
     * The class has a no-argument constructor, so Gson keeps these initial values for absent keys:
     * name reads as an empty string and followed as true.
     */
    @SerializedName("name")
    var name: String? = ""

    @SerializedName("thumb")
    var thumb: String? = null

    @SerializedName("playUrl")
    var playUrl: String? = null

    @SerializedName("anchorLogo")
    var anchorLogo: String? = null

    @SerializedName("followed")
    var isFollowed = true

    @SerializedName("logoUrl")
    var logoUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("likeCount")
    var likeCount = 0

    @SerializedName("liked")
    var isLiked = false

    @SerializedName("commentCount")
    var commentCount = 0

    @SerializedName("shareUrl")
    var shareUrl: String? = null

    @SerializedName("source")
    var source = 0

    @SerializedName("needPay")
    var isNeedPay = false

    @SerializedName("permission")
    var permission = 0

    @SerializedName("isAuthor")
    var isAuthor = false

    @SerializedName("shareCount")
    var shareCount = 0

    @SerializedName("duration")
    var duration = 0

    @SerializedName("clipsId")
    var clipsId: String? = null

    @SerializedName("giftCount")
    var giftCount = 0

    @SerializedName("price")
    var price = 0

    @SerializedName("auditStatus")
    var auditStatus = 0

    /**
     * These two have no annotation; the fragment sets them itself, with type 0 for a video and
     * non-zero types for live entries.
     */
    var index = 0
    var type = 0
}
