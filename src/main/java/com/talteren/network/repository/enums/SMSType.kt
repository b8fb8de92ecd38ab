package com.talteren.network.repository.enums

/** Purpose of an SMS code, sent as "type" with smssendnew. */
enum class SMSType(val type: Int) {
    REGISTER(0),
    FORGET_PASSWORD(1),
    WITHDRAWAL(6)
}
