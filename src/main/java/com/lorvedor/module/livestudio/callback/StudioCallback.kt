package com.lorvedor.module.livestudio.callback

/** Room callbacks a studio fragment receives. */
interface StudioCallback {
    fun onRoomChanged(roomId: String?)
    fun onStudioMessage(msg: String?)
    fun onStudioStatusUpdated(status: String?)
}
