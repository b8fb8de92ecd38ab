package com.lorvedor.evlivemodule.net.response

/** A started live: where to push the stream and where viewers play it. */
class StartLiveEntity(var vid: String? = null, var pushUrl: String? = null, var playUrl: String? = null) : java.io.Serializable
