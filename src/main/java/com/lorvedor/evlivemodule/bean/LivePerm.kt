package com.lorvedor.evlivemodule.bean

import java.io.Serializable

/** What the viewer may do with a recorded video: change its permission, remove it. */
class LivePerm : Serializable {
    var setPermission: Boolean = false
    var canRemove: Boolean = false
}
