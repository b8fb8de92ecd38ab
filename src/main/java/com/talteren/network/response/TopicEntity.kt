package com.talteren.network.response

import java.io.Serializable

/** A video topic (category) of the home page. */
class TopicEntity : Serializable {
    var id: Long = 0
    var title: String? = null
}
