package com.brivatix.resources.download

import com.brivatix.resources.download.bean.PrepareDownloadFile
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.file.ResourceFileUtils
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.zip.ZipInputStream

/** Fetches resource files; zips are unpacked into [ResourceFileUtils.getResourceDir] of their name. */
object DownloadUtils {
    /**
     * On subscription fetches [files] in order (blocking: subscribe on an io scheduler), calling
     * [progress] with each file fetched, its 1-based index and the count; emits the number fetched.
     * A failed file stops the run with an error.
     */
    fun download(files: List<PrepareDownloadFile>, progress: (PrepareDownloadFile, Int, Int) -> Unit): Observable<Int> =
        Observable.fromCallable {
            val client = OkHttpClient()
            files.forEachIndexed { i, file ->
                client.newCall(Request.Builder().url(file.url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code} for ${file.url}")
                    val dir = ResourceFileUtils.instance.getResourceDir(File(file.url).nameWithoutExtension)
                    dir.mkdirs()
                    if (file.fileType == PrepareDownloadFileType.ZIP) {
                        ZipInputStream(response.body!!.byteStream()).use { zip ->
                            generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { entry ->
                                File(dir, File(entry.name).name).outputStream().use { zip.copyTo(it) }
                            }
                        }
                    }
                }
                progress(file, i + 1, files.size)
            }
            files.size
        }
}
