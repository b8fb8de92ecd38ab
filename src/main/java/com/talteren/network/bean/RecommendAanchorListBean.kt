package com.talteren.network.bean

import java.io.Serializable

/** A page of recommended lives (app/follower/recommend/livings) and the next start (-1 at the end). */
class RecommendAanchorListBean : Serializable {
    var list: ArrayList<TabAttentionAnchorListBean.AttentionAnchor>? = null
    var next: Int = -1
}
