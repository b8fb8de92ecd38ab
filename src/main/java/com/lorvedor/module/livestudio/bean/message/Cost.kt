package com.lorvedor.module.livestudio.bean.message

/** A fan-club membership option: its [type], [name], coin [price]; [expireAt] > 0 once joined. */
class Cost(var type: Int = 0, var name: String? = null, var price: Long = 0, var expireAt: Long = 0) : java.io.Serializable
