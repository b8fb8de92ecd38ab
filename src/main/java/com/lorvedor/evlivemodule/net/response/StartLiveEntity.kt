package com.lorvedor.evlivemodule.net.response

/** A started live: where to push the stream (and the push's stream params) and where viewers play it. */
class StartLiveEntity(
    var vid: String? = null, var pushUrl: String? = null, var playUrl: String? = null,
    var streamParams: String? = null
) : java.io.Serializable
