/*
 * Holds the result of a seat application: whether review is needed, the record id and whether the
 * user was already seated.
 */
package com.qz.voiceroomsdk.bean

import java.io.Serializable

data class TakeSeatStatusBean (
    //主播是否打开麦位申请需要审核，true需要审核，false则不需审核
    val takeSeatReview:Boolean?,
    //麦位申请记录id
    val id:Int,
    //是否已在麦位上，true已上麦，false未上麦
    val alreadyOnSeatBeforeApply:Boolean

):Serializable
