package com.talteren.network.bean

/** Payload of a room event. */
class SeatInfoEntity : java.io.Serializable
