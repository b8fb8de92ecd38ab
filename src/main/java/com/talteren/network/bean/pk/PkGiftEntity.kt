package com.talteren.network.bean.pk

/** A PK gift: gift [goodsId] can be sent for the PK only between [availableStartTime] and [availableEndTime] (ms, server time). */
class PkGiftEntity(
    var goodsId: Int = 0,
    var availableStartTime: Long = 0,
    var availableEndTime: Long = 0
) : java.io.Serializable
