package com.talteren.network.bean.home

import com.talteren.network.bean.UserEntity
import java.io.Serializable

/** A cooperation (channel) of the home channel list: cover, title (a "#number" part is a phone to call), text and its users. */
class CooperationEntity : Serializable {
    var coid: Int = 0
    var title: String = ""
    var thumb: String? = null
    var description: String = ""
    var users: List<UserEntity>? = null
}
