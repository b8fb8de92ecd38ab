package com.talteren.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A live or replay card of the recommend lists: cover, anchor, watchers and its marks (pk, red pack, tag, paid live). */
class VideoEntity : Serializable {
    var title: String? = null
    var thumb: String? = null
    var nickname: String? = null
    var vip: Int = 0
    /** 1 while live. */
    var living: Int = 0
    /** 7: a paid live. */
    var permission: Int = 0
    var is_pk: Boolean = false
    /** End time of a running red pack (none when null). */
    var rp_etime: String? = null
    var recommend_name: String? = null
    /** "2" hot, "3" recommended, other: a custom tag. */
    var recommend_type: String? = null
    @SerializedName("is_solo_waiting")
    var isIs_solo_waiting: Boolean = false
    private var watch_count: Int = 0

    fun getWatch_count(): Int = watch_count
}
