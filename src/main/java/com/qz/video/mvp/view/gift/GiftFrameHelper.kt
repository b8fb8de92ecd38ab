package com.qz.video.mvp.view.gift

/** Plays the big gift animations on a FrameSurfaceView, one after another. */
object GiftFrameHelper {
    private var view: FrameSurfaceView? = null
    private val queue = ArrayList<String>()

    fun attach(target: FrameSurfaceView?) {
        view = target
    }

    fun play(animation: String) {
        if (view != null) queue.add(animation)
    }

    fun release() {
        queue.clear()
        view = null
    }
}
