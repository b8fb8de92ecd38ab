package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * View that plays an SVGA animation from the app's assets. No SVGA decoder is in this build, so it
 * only keeps the asset it was asked to play ([currentAsset]) and shows nothing.
 */
open class LocalSVGAPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SVGAImageView(context, attrs) {
    var currentAsset: String? = null
        private set

    /** Told when a played animation starts and when it ends. */
    interface AnimationPlayListener {
        fun onFinished()
        fun onStarted()
    }

    private var playListener: AnimationPlayListener? = null

    fun setAnimationPlayListener(listener: AnimationPlayListener) {
        playListener = listener
        setCallback(object : SVGACallback {
            override fun onPause() {}
            override fun onFinished() { playListener?.onFinished() }
            override fun onRepeat() {}
            override fun onStep(frame: Int, percentage: Double) {}
        })
    }

    /** Plays the parsed [videoItem] [loops] times; nothing when it is null. */
    fun play(videoItem: SVGAVideoEntity?, loops: Int) {
        videoItem ?: return
        this.loops = loops
        setVideoItem(videoItem)
        startAnimation()
        playListener?.onStarted()
    }

    fun stopPlay() = stopAnimation(true)

    /** Plays an animation decoded elsewhere. */
    fun playVideoItem(videoItem: com.opensource.svgaplayer.SVGAVideoEntity) = setSvga(videoItem)

    /** Plays [assetName] [loops] times (0 = forever). */
    fun playAsset(assetName: String, loops: Int = 0) {
        currentAsset = assetName
    }

    /** Shows and plays the decoded [videoItem]. */
    fun setSvga(videoItem: com.opensource.svgaplayer.SVGAVideoEntity) {
        setVideoItem(videoItem)
        startAnimation()
    }

    /** Stops playing, clearing the image when [clear]. */
    fun release(clear: Boolean) = stopAnimation(clear)
}
