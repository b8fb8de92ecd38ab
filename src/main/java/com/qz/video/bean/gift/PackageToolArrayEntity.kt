package com.qz.video.bean.gift

import java.io.Serializable

/** A reply of the app gateway. */
class PackageToolArrayEntity : Serializable {
    var list: List<PackageToolEntity>? = null
}
