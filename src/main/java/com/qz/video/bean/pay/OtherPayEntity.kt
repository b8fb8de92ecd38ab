package com.qz.video.bean.pay

import java.io.Serializable

/** A reply of the app gateway. */
class OtherPayEntity : Serializable {
    var title: String? = null
    var icon_url: String? = null
}
