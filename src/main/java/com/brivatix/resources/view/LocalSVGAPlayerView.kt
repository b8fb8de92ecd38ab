package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * View that plays an SVGA animation from the app's assets. No SVGA decoder is in this build, so it
 * only keeps the asset it was asked to play ([currentAsset]) and shows nothing.
 */
open class LocalSVGAPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var currentAsset: String? = null
        private set

    /** Plays [assetName] [loops] times (0 = forever). */
    fun playAsset(assetName: String, loops: Int = 0) {
        currentAsset = assetName
    }
}
