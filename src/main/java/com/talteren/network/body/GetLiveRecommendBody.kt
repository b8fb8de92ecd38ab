package com.talteren.network.body

/** JSON body of the live-recommend request: the user the recommendations are for. */
class GetLiveRecommendBody {
    var name: String? = null
}
