package com.lorvedor.module.livestudio.util

import android.content.Context
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/** Loads SVGA animations from the network. */
object SvgaPlayUtil {
    /** Decodes the animation at [url]; [onLoaded] gets its width, height and the animation. */
    fun loadSvga(context: Context, url: String, onLoaded: (width: Double, height: Double, videoItem: SVGAVideoEntity) -> Unit) {
        SVGAParser(context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val size = videoItem.videoSize
                if (size != null && size.height > 0) onLoaded(size.width, size.height, videoItem)
            }
            override fun onError() {}
        }, null)
    }
}
