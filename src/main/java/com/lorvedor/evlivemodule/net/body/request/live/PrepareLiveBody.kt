package com.lorvedor.evlivemodule.net.body.request.live

/** Asks to prepare a live ([liveTransform]: from a video; [horizontal] 1 = landscape). */
class PrepareLiveBody(var liveTransform: Boolean = false, var horizontal: Int = 0)
