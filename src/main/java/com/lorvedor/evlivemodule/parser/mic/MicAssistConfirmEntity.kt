package com.lorvedor.evlivemodule.parser.mic

/** Payload of a mic-link room event. */
class MicAssistConfirmEntity : java.io.Serializable
