package com.talteren.network.bean

/** A live's settings handed to a room callback. */
class LiveInfo : java.io.Serializable
