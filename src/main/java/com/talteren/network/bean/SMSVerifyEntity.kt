package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Reply of smsverify: whether the verified phone already has an account. */
class SMSVerifyEntity : Serializable {
    @SerializedName("registered")
    var isRegistered: Boolean = false
}
