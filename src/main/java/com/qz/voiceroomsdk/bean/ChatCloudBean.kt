package com.qz.voiceroomsdk.bean

/** A cloud-listen room update forwarded to the room fragments. */
class ChatCloudBean : java.io.Serializable
