/*
 * Serializable gift recipient: avatar, seat, name, gift id, mutable selection flag, optional head
 * position.
 */
package com.lorvedor.module.livestudio.bean

import java.io.Serializable

data class CloudAndVoiceGiftBean(
    val headUrl: String,
    val seatIndex: Int,
    var isClick: Boolean,
    val name: String,
    val giftBizId: String,
    val headPoint: IntArray?
) : Serializable
