package com.brivatix.common.util

import android.content.Context
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.model.VideoTaskItem
import java.io.File

/**
 * Reports a video download as "N%" texts; when the file is there it goes to the gallery and
 * "100%" is reported.
 */
class DownloadVideoCallback(private val onDownloaded: (String) -> Unit, private val context: Context) :
    DownloadListener() {

    override fun onDownloadProgress(item: VideoTaskItem) {
        val percent = item.percent.toInt()
        if (percent < 100) onDownloaded("$percent%")
    }

    override fun onDownloadSuccess(item: VideoTaskItem) {
        MediaFileHelper.saveVideoToGallery(context, File(item.filePath))
        onDownloaded("100%")
    }

    override fun onDownloadError(item: VideoTaskItem) {
        onDownloaded("下载失败")
    }
}
