package com.obtavo.datalayer_public_related.net.jetpack

/** Kinds of request failure: code and the message shown. */
enum class Error(val key: Int, val value: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "解析错误"),
    NETWORK_ERROR(1002, "网络连接错误"),
    SSL_ERROR(1004, "证书出错"),
    TIMEOUT_ERROR(1006, "网络连接超时"),
    APP_ERROR(1007, "")
}
