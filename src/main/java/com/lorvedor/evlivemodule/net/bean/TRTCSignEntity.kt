package com.lorvedor.evlivemodule.net.bean

/** The user's signature for the real-time audio/video service. */
class TRTCSignEntity(var userSig: String? = null, var sdkAppId: Long = 0) : java.io.Serializable
