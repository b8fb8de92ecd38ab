package com.qz.video.bean.user

import com.talteren.network.bean.UserEntity
import java.io.Serializable

/** A reply of the app gateway: a page of a user's fans (social/list/fans); next is -1 after the last page. */
class FansEntityArray : Serializable {
    var list: List<UserEntity>? = null
    var next: Int = -1
}
