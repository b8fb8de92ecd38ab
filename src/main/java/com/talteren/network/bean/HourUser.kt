package com.talteren.network.bean

/** Payload of a room event. */
class HourUser : java.io.Serializable
