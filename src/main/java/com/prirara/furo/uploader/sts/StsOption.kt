/*
 * Holds STS credentials that Gson fills from JSON keys matching each field name. The setters are
 * private, so other code can read the values but not change them.
 */
package com.prirara.furo.uploader.sts

import com.google.gson.annotations.SerializedName

class StsOption {
    @SerializedName("accessKeyId")
    var accessKeyId: String? = null
        private set
    @SerializedName("accessKeySecret")
    var accessKeySecret: String? = null
        private set
    @SerializedName("securityToken")
    var securityToken: String? = null
        private set
    @SerializedName("expiration")
    var expiration: String? = null
        private set
    @SerializedName("liveSeconds")
    var liveSeconds: Long? = -1L
        private set

    override fun toString(): String {
        // liveSeconds is not included in this text.
        return "STSOption(accessKeyId=$accessKeyId, accessKeySecret=$accessKeySecret, securityToken=$securityToken, expiration=$expiration)"
    }
}
