package com.lorvedor.evlivemodule.net.body.request.live

/** A live's heartbeat: the room and the streamer device's state. */
class LiveHeartbeatsBody(var vid: String? = null, var deviceStatus: Int = 0)
