package com.qz.video.bean

import com.talteren.network.response.UserInfoEntity
import java.io.Serializable

/** A page of the assets rank (app/rank/asset/rank): users in rank order and the next start. */
class NewRankListUserEntityArray : Serializable {
    var list: ArrayList<UserInfoEntity>? = null
    var next: Int = 0
}
