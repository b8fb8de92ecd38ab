package com.talteren.network.bean.home

import java.io.Serializable

/** A page of cooperations; [next] is the start of the following page (negative when there is none). */
class CooperationEntityArray : Serializable {
    var next: Int = -1
    var count: Int = 0
    var cooperations: List<CooperationEntity>? = null
}
