package com.talteren.network.bean

import java.io.Serializable

/** A page of the lives of the users one follows (app/follower/livings) and the next start (-1 at the end). */
class TabAttentionAnchorListBean : Serializable {
    var list: ArrayList<AttentionAnchor>? = null
    var next: Int = -1

    /** One followed user's live or latest video. */
    class AttentionAnchor : Serializable {
        var vid: String? = null
        var name: String? = null
        var nickname: String? = null
        var title: String? = null
        var thumb: String? = null
        var isLiving: Boolean = false
        var isHorizontal: Boolean = false
    }
}
