package com.qz.voiceroomsdk.bean

/** Base info of a room (app/video/join/base). */
class RoomBaseInfo : java.io.Serializable
