package com.talteren.network.repository.enums

/** A kind of account a user can sign in with; type is the server's name for it. */
enum class AuthType(val type: String) {
    PHONE("phone"),
    QQ("qq"),
    WECHAT("weixin"),
    SINA("sina")
}
