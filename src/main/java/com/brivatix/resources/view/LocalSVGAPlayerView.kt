package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView

/**
 * View that plays an SVGA animation from the app's assets. No SVGA decoder is in this build, so it
 * only keeps the asset it was asked to play ([currentAsset]) and shows nothing.
 */
open class LocalSVGAPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SVGAImageView(context, attrs) {
    var currentAsset: String? = null
        private set

    /** Plays [assetName] [loops] times (0 = forever). */
    fun playAsset(assetName: String, loops: Int = 0) {
        currentAsset = assetName
    }
}
