package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Reply of smssendnew: the id of the sent code and whether the phone already has an account. */
class SMSEntity : Serializable {
    var smsId: Int = 0
    @SerializedName("registered")
    var isRegistered: Boolean = false
}
