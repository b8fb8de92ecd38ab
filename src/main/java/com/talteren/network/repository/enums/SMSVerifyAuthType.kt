package com.talteren.network.repository.enums

/** What a checked SMS code is for, sent as "authtype" with smsverify. */
enum class SMSVerifyAuthType(val type: String) {
    PHONE("phone")
}
