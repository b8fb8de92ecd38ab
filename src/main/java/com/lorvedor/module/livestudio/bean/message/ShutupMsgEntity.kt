package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class ShutupMsgEntity : java.io.Serializable
