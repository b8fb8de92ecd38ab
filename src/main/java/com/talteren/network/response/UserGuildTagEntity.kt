package com.talteren.network.response

import java.io.Serializable

/** The guild (union) tag shown beside a user: name, level text and colour type (0..3). */
class UserGuildTagEntity : Serializable {
    var name: String? = null
    var level: String? = null
    var type: Int = 0
}
