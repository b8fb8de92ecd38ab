package com.qz.video.bean

import com.talteren.network.response.UserInfoEntity
import java.io.Serializable

/** A page of users (e.g. social/list/friends) and the next start (-1 at the end). */
class NewUserEntityArray : Serializable {
    var list: ArrayList<UserInfoEntity>? = null
    var next: Int = -1
}
