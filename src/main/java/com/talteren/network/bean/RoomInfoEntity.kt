package com.talteren.network.bean

/** Room info answered by getroominfo. */
class RoomInfoEntity : java.io.Serializable
