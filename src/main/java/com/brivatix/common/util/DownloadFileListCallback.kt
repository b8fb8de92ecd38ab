package com.brivatix.common.util

import android.content.Context
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import java.io.File

/**
 * Saves each finished file of a download queue to the gallery; once every task has ended,
 * [callback] gets the number of files saved.
 */
class DownloadFileListCallback(
    private val urlList: List<String>,
    private val callback: (Int) -> Unit,
    private val context: Context
) : FileDownloadListener() {
    private var ended = 0
    private var saved = 0

    private fun taskEnded() {
        if (++ended == urlList.size) callback(saved)
    }

    override fun completed(task: BaseDownloadTask) {
        val file = File(task.targetFilePath)
        if (MediaFileHelper.saveImageToGallery(context, file.name, file, false) != null) saved++
        taskEnded()
    }

    override fun error(task: BaseDownloadTask, e: Throwable?) = taskEnded()

    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun warn(task: BaseDownloadTask) {}
}
