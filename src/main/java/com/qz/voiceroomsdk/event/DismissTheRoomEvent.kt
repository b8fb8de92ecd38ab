package com.qz.voiceroomsdk.event

/** Posted when the owner dissolved the voice room [name] is in. */
data class DismissTheRoomEvent(val name: String?)
