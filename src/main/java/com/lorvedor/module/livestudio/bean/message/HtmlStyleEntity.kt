package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class HtmlStyleEntity : java.io.Serializable {
    var string: String? = null
    var color: String? = null
}
