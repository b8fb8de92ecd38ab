package com.talteren.network.response

import java.io.Serializable

/** A home banner: its picture and the page it opens. */
class BannerInfoEntity : Serializable {
    var imageUrl: String? = null
    var url: String? = null
    var thumb: String? = null
    /** The page the banner belongs to (5 = hot list). */
    var showPage: Int = 0
}
