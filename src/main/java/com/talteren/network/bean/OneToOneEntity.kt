package com.talteren.network.bean

/** Payload of a room event. */
class OneToOneEntity : java.io.Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
}
