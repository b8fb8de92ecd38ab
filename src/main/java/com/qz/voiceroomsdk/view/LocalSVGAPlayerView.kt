/*
 * Plays SVGA animations fetched from a URL inside an image view, either once or looping, and
 * reports progress through an optional listener. Both play methods set the loop count and scale
 * type and decode the URL with a new parser. On success they pass the video size to the caller,
 * install a drawable, start it and signal onLoaded. The listener's onFinished fires when playback
 * ends and also on any decode error or thrown exception, so it is the single end-or-failure
 * signal. A loop count of -1 marks looped playback, which the window attach and detach hooks start
 * and stop.
 */
package com.qz.voiceroomsdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.HttpResponseCache
import android.util.AttributeSet

import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.StoragePaths
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable

import java.io.File
import java.net.URL

@SuppressLint("CheckResult")
class LocalSVGAPlayerView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : SVGAImageView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The listener is read when each result arrives, so it must be set before calling a play
     * method for load and error results to reach it.
     */
    private var animationListener: AnimationPlayListener? = null

    companion object {
        private val TAG = LocalSVGAPlayerView::class.java.simpleName
    }

    interface AnimationPlayListener {
        fun onFinished() // 动画播放完成/异常回调
        //动画加载回调
        fun onLoaded()
    }

    private val parser = SVGAParser.shareParser()

    /**
     * Registers the completion callback once for the view's lifetime; only onFinished is
     * forwarded, and the pause, repeat and step events are ignored.
     */
    init {
        SVGAParser.shareParser().init(context)
        // Clear fill mode leaves the view blank after the last frame instead of holding that
        // frame.
        setFillMode(FillMode.Clear)
        setCallback(object : SVGACallback {
            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(i: Int, d: Double) {

            }

            override fun onFinished() {
                animationListener?.onFinished()
            }
        })
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only looped playback restarts on attach; a one-shot animation (loops 1) is not replayed
        // when the view returns to the window.
        if (loops == -1) {
            startAnimation() // 视图附着时启动动画
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Mirrors the attach check: only looped playback is stopped here, and a one-shot animation
        // is left running.
        if (loops == -1) {
            stopAnimation() // 视图脱离时自动停止
        }
    }

    fun setAnimationPlayListener(listener: AnimationPlayListener) {
        animationListener = listener
    }


    @SuppressLint("CheckResult")
    fun playOnce(context: Context, url: String, complete: (Double, Double) -> Unit) {
        try {
            val cacheDir = File(StoragePaths.rootDir, "svga")
            // Installs an HTTP response cache of 128 MiB (1024 * 1024 * 128 bytes) in the svga
            // directory under the storage root, so downloads made through URLConnection can be
            // served from disk on later plays.
            HttpResponseCache.install(cacheDir, 1024 * 1024 * 128L)
            // A loop count of 1 also tells the attach and detach hooks to leave this animation
            // alone.
            loops = 1
            scaleType = ScaleType.FIT_XY

            // A parser bound to the given context is created for each call instead of the shared
            // one, and its results come back through the completion object below.
            SVGAParser(context).decodeFromURL(URL(url),
                object : SVGAParser.ParseCompletion {
                    // A failed download or parse is reported as onFinished, the same signal as a
                    // normal end, and is then logged.
                    override fun onError() {
                        animationListener?.onFinished()
                        LogUtil.log(TAG, "\u64ad\u653e\u5f02\u5e38")
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The caller receives the animation's own width and height before the
                        // drawable is installed; for example, a 750 by 1334 animation yields
                        // (750.0, 1334.0).
                        complete(videoItem.videoSize.width, videoItem.videoSize.height)
                        val drawable = SVGADrawable(videoItem)
                        setImageDrawable(drawable)
                        // Starting after setImageDrawable makes the new drawable the one that
                        // plays; onLoaded is raised only once playback has begun.
                        startAnimation()
                        animationListener?.onLoaded()
                    }
                },
                object : SVGAParser.PlayCallback {
                    override fun onPlay(file: List<File>) {

                    }
                }
            )
        } catch (e: Exception) {
            // Reached when URL(url) rejects a malformed string or setup throws; the listener still
            // gets onFinished, the same end signal as on a decode error.
            e.printStackTrace()
            animationListener?.onFinished()
        }
    }

    @SuppressLint("CheckResult")
    fun playLooped(context: Context, url: String, complete: (Double, Double) -> Unit) {
        try {
            val cacheDir = File(StoragePaths.rootDir, "svga")
            HttpResponseCache.install(cacheDir, 1024 * 1024 * 128L)
            // Otherwise identical to playOnce; -1 means play without end, and the attach and
            // detach hooks key off this value to restart and stop the animation.
            loops = -1
            scaleType = ScaleType.FIT_XY
            SVGAParser(context).decodeFromURL(URL(url),
                object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        animationListener?.onFinished()
                        LogUtil.log(TAG, "\u64ad\u653e\u5f02\u5e38")
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        complete(videoItem.videoSize.width, videoItem.videoSize.height)
                        val drawable = SVGADrawable(videoItem)
                        setImageDrawable(drawable)
                        startAnimation()
                        animationListener?.onLoaded()
                    }
                },
                object : SVGAParser.PlayCallback {
                    override fun onPlay(file: List<File>) {

                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            animationListener?.onFinished()
        }
    }
}
