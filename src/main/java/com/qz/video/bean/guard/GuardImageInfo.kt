package com.qz.video.bean.guard

import java.io.Serializable

/** A reply of the app gateway. */
class GuardImageInfo : Serializable {
    /** True when the caller shows the default look (no guard image). */
    var isHideImage: Boolean = false
    var images: List<Image> = emptyList()

    /** One image: its id, picture and the guard levels that may use it. */
    class Image : Serializable {
        var urlId: String? = null
        var url: String? = null
        var levelRange: String? = null
    }
}
