package com.talteren.network.bean

/** An item in the user's package: [number] owned, [use_number] the least count used at once, [type] the item kind. */
data class PackageGift(
    var tool_id: Int = 0,
    var tool_name: String? = null,
    var icon_url: String? = null,
    var type: Int = 0,
    var number: Int = 0,
    var use_number: Int = 1,
    var check: Boolean = false
) : java.io.Serializable
