package com.qz.voiceroomsdk.bean

import java.io.Serializable

/**
 * seatIndexs and nickNames are non-null; the other lists may be null and need checks.
 */
data class SeatUserGifBean (
    // 礼物音效名字
    val names:List<String>?,
    // 礼物ID
    val gifbizIds:List<String>?,
    // 用户头像
    val avatats:List<String>?,
    // 麦位序号
    val seatIndexs:List<Int>,
    // 用户昵称
    val nickNames:List<String>,
    /**
     * 头像位置，每组的含义从左到右依次为：headLeft, headTop, headRight, headBottom
     */
    val headViewPointRect:List<IntArray>?


):Serializable
