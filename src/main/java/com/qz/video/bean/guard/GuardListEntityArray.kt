package com.qz.video.bean.guard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reply of the app gateway: an anchor's guards. */
class GuardListEntityArray : Serializable {
    /** One guard (or room manager) of the anchor; [type] 1 guard, 2 manager (set by the list showing it). */
    class GuardEntity : Serializable {
        var name: String? = null
        var nickname: String? = null
        @SerializedName("logoUrl")
        var logourl: String? = null
        var type: Int = 0
    }
}
