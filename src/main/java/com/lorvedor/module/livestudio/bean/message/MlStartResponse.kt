package com.lorvedor.module.livestudio.bean.message

/** Answer to "prepare for 1-to-1 calls": the waiting session id and the heartbeat interval (seconds). */
data class MlStartResponse(val mlId: Long = 0, val heartBtInt: Int = 0)
