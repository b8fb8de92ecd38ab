package com.lorvedor.module.immodule.model

import androidx.lifecycle.ViewModel
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus

/** IM connection upkeep of the home shell (IM rides on the message socket). */
class IMModel : ViewModel() {
    /** Connects the message socket again when it stopped on an error. */
    fun checkConnection() {
        val socket = MsgSocketClient.instance
        if (socket.getStatus() == IMSocketStatus.ERROR) {
            socket.getClient()?.connect()
        }
    }
}
