package com.lorvedor.module.livestudio.bean.message

/** Payload of the video_modify_price room event. */
class VideoModifyPrice(val vid: String? = null) : java.io.Serializable {
    /** The new and the former price (coins) of the paid live. */
    var price: Long = 0
    var oldPrice: Long = 0
}
