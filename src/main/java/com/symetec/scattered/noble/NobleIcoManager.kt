/*
 * Finds, downloads and decodes SVGA animations for each NobleIcoPosition. playSvgaFromFile first
 * looks in the AppResources SVGA store, keyed by the noble SVGA url followed by the position name.
 * On a miss it searches the unpacked resource directory for the url and decodes the matching file
 * with SVGAParser, storing the result under the same key. If no file is found, it calls
 * downloadNobleSvga and, only when that reports true, calls itself again from the same scope.
 */
package com.symetec.scattered.noble

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.brivatix.common.util.LogUtil
import com.brivatix.resources.download.DownloadUtils
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.file.ResourceFileUtils
import com.talteren.network.AppResources
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.launch

object NobleIcoManager {
    /**
     * Each constant's name is matched as a substring of the unpacked file names and is appended to
     * the url to form the store key.
     */
    enum class NobleIcoPosition {
        nanjue, qinwang, zijue, huangdi, houjue, gongjue, bojue
    }

    // Finds the unpacked file whose name contains the position's name.
    private fun findPositionFile(position: NobleIcoPosition): File? {
        val nobleSvgaUrl = AppResources.instance.getNobleSvgaUrl()
        if (nobleSvgaUrl.isNullOrEmpty()) {
            return null
        }
        val file = File(nobleSvgaUrl)
        // The directory is named after the url's last path segment without its extension, so a url
        // ending in "pack.zip" maps to the resource directory "pack".
        val dir = ResourceFileUtils.instance.getResourceDir(file.nameWithoutExtension)
        val listFiles = dir.listFiles()
        listFiles?.forEach {
            LogUtil.log("NobleIcoManager", "name=" + it.name + "  position= " + position.name)
            // The first file, in listFiles order, whose name contains the position name is
            // returned.
            if (it.name.contains(position.name)) {
                return it
            }
        }
        return null
    }

    /**
     * The url and the position name are joined without a separator, so "pack.zip" and bojue give
     * the key "pack.zipbojue".
     */
    private fun NobleIcoPosition.buildPositionPath(): String =
        AppResources.instance.getNobleSvgaUrl() + name

    // True when the unpacked directory for the given url exists and is not empty.
    private fun isCached(path: String): Boolean {
        return try {
            val name = File(path).nameWithoutExtension
            LogUtil.log("NobleIcoManager", "nameWithoutExtension= $name")
            val d = ResourceFileUtils.instance.getResourceDir(name)
            // A null listing counts as empty, so a missing or unreadable directory is reported as
            // not cached, as is any exception.
            d.exists() && !(d.listFiles()?.isEmpty() ?: true)
        } catch (e: Exception) {
            e.toString()
            false
        }
    }

    fun downloadNobleSvga(function: ((Boolean) -> Unit)?) {
        LogUtil.log(
            "NobleIcoManager",
            "downloadNobleSvga   " + AppResources.instance.getNobleSvgaUrl()
        )
        val url = AppResources.instance.getNobleSvgaUrl()
        // Only null stops here; any other string goes on to the cache check and download.
        if (url == null) {
            function?.invoke(false)
            return
        }
        url.let {
            LogUtil.log("NobleIcoManager", "url=$url")
            LogUtil.log(
                "NobleIcoManager", isCached(it).toString()
            )
            // When the directory is already populated, nothing is downloaded and function is not
            // called.
            if (!isCached(it)) {
                LogUtil.log("NobleIcoManager", "isDownload=true")
                val m = PrepareDownloadFile(ModuleType.NOBLE_SVGA, -1, PrepareDownloadFileType.ZIP, it)
                // Updated by the progress callback on the io scheduler and read in onComplete on
                // the main thread.
                var mIndex = 0
                var mTotal = 0
                // Success is reported only when the last progress index equals a positive end.
                // An incomplete download does not call function; a failed download calls it with false.
                Observable.just("").subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap {
                    // Progress index 3 with end 3 leads to true in onComplete; a last report of
                    // index 2 with end 3, or no report at all, leaves function uncalled.
                    DownloadUtils.download(arrayListOf(m)) { _, index, end ->
                        mIndex = index
                        mTotal = end
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        LogUtil.log("NobleIcoManager", "download error=$it")
                        function?.invoke(false)
                    }, onComplete = {
                        if (mTotal > 0 && mIndex == mTotal)
                            function?.invoke(true)
                    })
            }
        }
    }


    /**
     * Calls complete with the video width, height and entity, from the store or from a freshly
     * decoded file.
     */
    fun playSvgaFromFile(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        context: Context,
        position: NobleIcoPosition,
        complete: (w: Double, h: Double, svg: SVGAVideoEntity) -> Unit
    ) {
        lifecycleCoroutineScope.launch {
            val resources = AppResources.instance
            val drawable = resources.getSvgaByUrl(position.buildPositionPath())
            if (drawable != null) {
                val svgaByUrl = resources.getSvgaByUrl(position.buildPositionPath())
                LogUtil.log("NobleIcoManager", "playSvgaFromFile=getSvgaDrawable")
                complete(
                    svgaByUrl!!.videoSize.width,
                    svgaByUrl.videoSize.height,
                    svgaByUrl
                )
                return@launch
            }
            val svgaFile = findPositionFile(position)

            LogUtil.log("NobleIcoManager", "playSvgaFromFile   svgaFile = $svgaFile")

            if (svgaFile != null) {
                val inputStream: InputStream = FileInputStream(svgaFile)
                SVGAParser(context).decodeFromInputStream(inputStream, svgaFile.absolutePath, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Storing under the same key lets later calls return at the store lookup
                        // without reading the file again.
                        resources.putSvga(position.buildPositionPath(), videoItem)
                        complete(videoItem.videoSize.width, videoItem.videoSize.height, videoItem)
                    }

                    // On a decode error, complete is never called.
                    override fun onError() {

                    }

                }, true)
            } else {
                // Not unpacked yet: download, then try again.
                downloadNobleSvga { downloaded ->
                    if (downloaded) lifecycleCoroutineScope.launch {
                        // If the download succeeded but still no file name contains the position,
                        // the retry sees the directory as cached, so downloadNobleSvga does not
                        // call back and the retries stop.
                        playSvgaFromFile(lifecycleCoroutineScope, context, position, complete)
                    }
                }
            }
        }
    }

}
