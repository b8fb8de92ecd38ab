/*
 * Holds one permission entry that Gson reads from the JSON keys show, title, desc, pkey and
 * detail. The constructor defaults pkey to an empty string rather than null.
 */
package com.obtavo.datalayer_public_related.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserNoblePermission(
        @SerializedName("show")
        var isShow: Boolean = false,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("desc")
        var desc: String? = null,

        @SerializedName("pkey")
        var pkey: String = "",

        @SerializedName("detail")
        var detail: String? = null
) : Serializable
