package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class TaskMessageEntity : java.io.Serializable
