package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class EnterRoomRunWayEntity : java.io.Serializable
