package com.lorvedor.module.livestudio.host

import com.lorvedor.evlivemodule.StreamerParams

/** An activity that hosts the prepare screen and switches to the anchor's stream in place. */
interface LiveStudioHost {
    fun updateVid(vid: String)
    fun startStream(params: StreamerParams)
}
