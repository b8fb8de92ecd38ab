/*
 * Holds one item's default flag, description, expiry days, ownership, price, title, type and UI
 * level as parsed by Gson, with equals, hashCode and toString all built over these eight fields so
 * parsed copies compare by value.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName

class SoundLightCircleBean {
    @SerializedName("default")
    var defaultFlag = false
    @SerializedName("description")
    private var description:String? = null
    @SerializedName("expireDay")
    private var expireDay = 0
    @SerializedName("own")
    var own = false
    @SerializedName("price")
    var price = 0
        /**
         * The setter is private, so outside code can read price and uiLevel but cannot assign
         * them.
         */
        private set
    @SerializedName("title")
    private var title:String? = null
    @SerializedName("type")
    private var type = 0
    @SerializedName("uiLevel")
    var uiLevel = 0
        private set

    /**
     * Returns false for any other type, or at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is SoundLightCircleBean)
            return false

        if (defaultFlag != other.defaultFlag) return false
        if (description != other.description) return false

        if (expireDay != other.expireDay) return false

        if (own != other.own) return false

        if (price != other.price) return false

        if (title != other.title) return false

        if (type != other.type) return false

        if (uiLevel != other.uiLevel) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0, and each field is folded in with multiplier 31, matching the
        // fields equals compares.
        var result = if (defaultFlag) 1 else 0
        // A null description or title hashes to 0 through Kotlin's nullable hashCode instead of
        // throwing.
        result = 31 * result + description.hashCode()
        result = 31 * result + expireDay
        result = 31 * result + if (own) 1 else 0
        result = 31 * result + price
        result = 31 * result + title.hashCode()
        result = 31 * result + type
        result = 31 * result + uiLevel
        return result
    }

    override fun toString(): String {
        return "SoundLightCicleListBean(default=$defaultFlag, description=$description, expireDay=$expireDay, own=$own, price=$price, title=$title, type=$type, uiLevel=$uiLevel)"
    }


}
