package com.qz.video.bean.guard

import java.io.Serializable

/** A reply of the app gateway: the room's managers (app/room/roomManager/list). */
class GuardManager : Serializable {
    @JvmField
    var managers: MutableList<GuardListEntityArray.GuardEntity>? = null
}
