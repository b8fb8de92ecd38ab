package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class VideoSwitchEntity : java.io.Serializable
