/*
 * Callback object that accepts any non-null result and discards it.
 */
package com.qz.voiceroomsdk.model

object EnterRoomFailResultHandler : Function1<Any, Unit> {
    override fun invoke(it: Any) {
    }
}
