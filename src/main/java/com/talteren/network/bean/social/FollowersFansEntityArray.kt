package com.talteren.network.bean.social

import com.talteren.network.bean.UserEntity
import java.io.Serializable

/** A reply of the app gateway: a page of the users a user follows (social/list/followers); next is -1 after the last page. */
class FollowersFansEntityArray : Serializable {
    var list: List<UserEntity>? = null
    var next: Int = -1
}
