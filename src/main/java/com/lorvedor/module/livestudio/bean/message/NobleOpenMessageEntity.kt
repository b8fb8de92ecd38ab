package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class NobleOpenMessageEntity : java.io.Serializable {
    var name: String? = null
    var nickname: String? = null
    var nobleLevel: Int = 0
}
