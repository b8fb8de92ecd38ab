package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class GrabBenchList : java.io.Serializable
