package com.obtavo.datalayer_public_related.bean

import java.io.Serializable

/**
 * One noble level as the noble centre shows it: name, price per 30 days (ecoin) and coins back
 * (rebateEcoin), the user's expiry of it (endTime "yyyy-MM-dd HH:mm:ss", empty when not opened),
 * whether it can be bought, its mount image id and its permissions (nodes). A purchase answers the
 * bought level in the same form.
 */
class UserNobleListBean(
    var nobleLevel: Int = 0,
    var nobleName: String = "",
    var ecoin: Int = 0,
    var rebateEcoin: Int = 0,
    var endTime: String? = null,
    var allowBuy: Boolean = false,
    var imageId: Int = 0,
    var nodes: ArrayList<UserNoblePermission>? = null,
) : Serializable
