package com.qz.video.bean

import java.io.Serializable

/** One entry of a mixed list: [type] 0 replay, 1 live, 2 live notice. */
class MultiTypeContentEntity : Serializable {
    var type: Int = 0
    var content: MultiContentEntity? = null
}
