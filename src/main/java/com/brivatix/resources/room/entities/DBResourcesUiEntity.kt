package com.brivatix.resources.room.entities

/** A UI art item of the resource catalogue (frames, badges, level art), found by position/type/level. */
class DBResourcesUiEntity : java.io.Serializable {
    var position: Int = 0
    var type: Int = 0
    var level: MutableList<Int> = ArrayList()
    var url: String? = null
    var fileUrl: String? = null
    var richManPendant: Boolean = false
    var levelList: String? = null
    /** A colour or comma-separated gradient colours (comment backgrounds). */
    var color: String? = null
}
