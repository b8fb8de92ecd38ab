package com.talteren.network.bean

import java.io.Serializable

/** A reply of the app gateway: one reply to a trend; [replyTo] names the nickname it answers, [author] marks the trend's author. */
class ReplyEntity : Serializable {
    var cid: Int = 0
    var content: String? = null
    var replyTo: String? = null
    var publishTime: Long = 0
    var author: Boolean = false
    var userInfo: UserInfoBean? = null

    class UserInfoBean : Serializable {
        var name: String? = null
        var nickname: String? = null
        var logoUrl: String? = null
    }
}
