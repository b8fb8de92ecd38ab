package com.talteren.network.bean

/** A gift or tool in the user's package: [number] owned, [use_number] chosen to use. */
data class PackageGift(
    var id: Int = 0,
    var name: String? = null,
    var pic: String? = null,
    var number: Int = 0,
    var use_number: Int = 1,
    var check: Boolean = false
) : java.io.Serializable
