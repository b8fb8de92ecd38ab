package com.lorvedor.evlivemodule.parser.mic

/** Payload of a mic-link room event. */
class MicChannelEntity : java.io.Serializable
