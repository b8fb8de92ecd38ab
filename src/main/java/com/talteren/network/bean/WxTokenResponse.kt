package com.talteren.network.bean

/** A WeChat prepaid order: what the WeChat app needs to pay it. */
class WxTokenResponse {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var packageX: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
