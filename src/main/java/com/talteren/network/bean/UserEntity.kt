package com.talteren.network.bean

import java.io.Serializable

/** A user in lists (fans, follows, search, messages): profile, relation and, for messages, time and content. */
class UserEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var vip: Int = 0
    var gender: String? = null
    var birthday: String? = null
    var signature: String? = null
    var location: String? = null
    var distance: Int = 0
    /** 1 when the current user follows them. */
    var followed: Int = 0
    /** 1 when they follow the current user. */
    var faned: Int = 0
    var time: String? = null
    var content: String? = null
    var sortLetter: String? = null
    var pinyin: String? = null
    var isSelected: Boolean = false
    var liveInfo: LiveInfo? = null

    /** Their live when they are live. */
    class LiveInfo : Serializable {
        var vid: String? = null
        var permission: Int = 0
    }
}
