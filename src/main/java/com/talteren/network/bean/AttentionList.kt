package com.talteren.network.bean

import com.talteren.network.response.UserGuildTagEntity
import java.io.Serializable

/** A followed anchor of the follow tab: avatar and frames, live and 1-to-1 state, online, title, levels, certification, guild. */
class AttentionList : Serializable {
    var name: String? = null
    var nickName: String? = null
    var thumb: String? = null
    var vid: String? = null
    var isLiving: Boolean = false
    var isSoloWaiting: Boolean = false
    var onlineStatus: Boolean = false
    var pendentId: Int = 0
    var nobleLevel: Int = 0
    var userTitleId: Int = 0
    var userLevel: Int = 0
    var userVipLevel: Int = 0
    var userAnchorLevel: Int = 0
    var certification: Int = 0
    var guildTag: UserGuildTagEntity? = null
}
