package com.lorvedor.module.livestudio.bean.message

/** Payload of the video_modify_price room event. */
class VideoModifyPrice(val vid: String? = null) : java.io.Serializable
