/*
 * Builds cache file paths under the app's external Pictures and Movies directories, writes decoded
 * or compressed bitmaps to them as JPEG, and starts downloads whose results land in those paths.
 * Path building runs through buildCachePath, either directly with a caller-given name or via
 * generateCachePath, which makes a timestamped unique name. Every image-caching entry point
 * funnels into compressImage or an inline JPEG write, and these return an absolute path on success
 * or an empty string on failure. The only shared state is the process-wide name counter and the
 * listener held for the latest file-list download.
 */
package com.brivatix.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.webkit.MimeTypeMap
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.model.VideoTaskItem
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.FileDownloadListener
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 缓存帮助类
 */
object FileLocalCacheManager {

    /**
     * getExternalFilesDir gives an app-specific directory and returns null when shared storage is
     * unavailable, so callers get a nullable File; the path is logged before returning.
     */
    private fun getMovieDir(context: Context): File? {
        val mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        LogUtil.log("TAG", mediaStorageDir?.absolutePath)
        return mediaStorageDir
    }

    private fun getPictureDir(context: Context): File? {
        val mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        LogUtil.log("TAG", mediaStorageDir?.absolutePath)
        return mediaStorageDir
    }

    /**
     * Returns the lower-cased text after the last dot, e.g. "clip.Final.MP4" gives "mp4". It
     * returns null for a missing file, a directory, a name ending in a dot such as "name.", or a
     * name with no dot such as "README".
     */
    private fun getFileExtension(file: File?): String? {
        if (file == null || !file.exists() || file.isDirectory) return null
        val path = file.name
        if (path == "" || path.endsWith(".")) {
            return null // 空文件或末尾为 . 格式
        }
        val index = path.lastIndexOf(".")
        return if (index != -1) {
            path.substring(index + 1).lowercase(Locale.US)
        } else null
    }

    /**
     * 将[path]路径中的文件保存到系统媒体库，非图片文件保存后清空其所在目录
     * @param path 文件路径
     */
    private fun saveToMedia(context: Context, path: String) {
        val file = File(path)
        if (getMimeType(file).contains("image")) {
            var filename = System.currentTimeMillis().toString()
            filename = "$filename.jpg"
            MediaFileHelper.saveImageToGallery(context, filename, file, false)
        } else {
            val parent = file.parentFile
            MediaFileHelper.saveVideoToGallery(context, file)
            clearDirectory(parent)
        }
    }

    /**
     * 压缩图片并且返回路径
     */
    private fun compressImage(url: String, compressFormat: Bitmap.CompressFormat, afterPath: String): String {
        var picPath = ""
        var bitmap: Bitmap?
        bitmap = if (url.startsWith("http")) {
            var conn: HttpURLConnection? = null
            try {
                conn = URL(url).openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connect()
                val ins: InputStream = conn.inputStream
                ins.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                return picPath
            } finally {
                conn?.disconnect()
            }
        } else {
            BitmapFactory.decodeFile(url)
        }
        val afDir = File(afterPath)
        // A null bitmap, whether from a failed decode or an unreadable file, skips writing and
        // yields "". Otherwise the image is re-encoded at quality 80 into afterPath. The bitmap is
        // recycled only after a successful write, and the path is set only when no exception
        // occurred.
        if (bitmap != null) {
            try {
                val bos = BufferedOutputStream(FileOutputStream(afterPath))
                bitmap.compress(compressFormat, 80, bos)
                bos.flush()
                bos.close()
                bitmap.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
                return picPath
            }
            picPath = afDir.absolutePath
        }
        return picPath
    }

    /**
     * 新建指定格式缓存文件
     */
    fun buildCachePath(context: Context, fileName: String, format: FileFormat): String {
        // format.fileFormat already starts with a dot, so the name "a" with JPG gives ".../a.jpg".
        // JPG and PNG both go to the Pictures directory and MP4 goes to Movies.
        when (format) {
            FileFormat.JPG, FileFormat.PNG -> {
                val folder = getPictureDir(context)
                return folder?.absolutePath + File.separator + File.separator + fileName + format.fileFormat
            }
            FileFormat.MP4 -> {
                val folder = getMovieDir(context)
                return folder?.absolutePath + File.separator + File.separator + fileName + format.fileFormat
            }
        }
    }

    /**
     * Shared by all callers of generateCachePath across threads, and AtomicInteger gives each call
     * a distinct number.
     */
    private val pathSeq = java.util.concurrent.atomic.AtomicInteger()

    /**
     * 新建缓存文件
     */
    fun generateCachePath(context: Context, format: FileFormat): String {
        val date = Date()
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        // substring(10, 13) takes the millisecond part; the sequence number keeps paths made in the
        // same millisecond apart.
        val fileName = sdf.format(date) + System.currentTimeMillis().toString().substring(10, 13) + "_" + pathSeq.incrementAndGet()
        return buildCachePath(context, fileName, format);
    }

    /**
     * 删除文件
     */
    fun deleteFile(file: File?) {
        if (file != null && file.exists() && file.isFile) {
            file.delete()
        }
    }

    /**
     * 清空文件夹
     */
    fun clearDirectory(file: File?) {
        // Only plain files directly inside the folder are deleted, and subfolders are left in
        // place. The loop stops at the first file that cannot be deleted, so later files stay.
        if (file != null && file.exists() && file.isDirectory) {
            val files = file.listFiles() ?: return
            for (i in files.indices) {
                val f = files[i]
                if (f.isFile) {
                    if (!f.delete()) {
                        break
                    }
                }
            }
        }
    }

    fun getMimeType(file: File?): String {
        val suffix = getFileExtension(file) ?: return "file/*"
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
        return if (type != null && type != "") {
            type
        } else "file/*"
    }

    /**
     * 封面图缓存并获取路径
     * @param url 封面url或绝对路径
     * @return 返回当前图片的绝对路径
     */
    fun cacheImageFile(context: Context, url: String?): String {
        // A null url gives "" without touching storage. Otherwise every call writes to a freshly
        // generated JPG path, so repeated calls never overwrite each other.
        return url?.let { compressImage(it, Bitmap.CompressFormat.JPEG, generateCachePath(context, FileLocalCacheManager.FileFormat.JPG)) } ?: ""
    }

    /**
     * 图片缓存并获取路径
     * @param fileName 缓存图片文件名
     * @return 返回当前图片的绝对路径
     */
    fun cacheImageWithName(context: Context, url: String?, fileName: String?): String {
        // Unlike cacheImageFile, the name is fixed by the caller, so two calls with the same name,
        // or with a null or empty name (both mapped to "cache_img"), write to the same file.
        return url?.let {
            compressImage(
                it, Bitmap.CompressFormat.JPEG, buildCachePath(
                    context,
                    if (fileName.isNullOrEmpty()) "cache_img" else fileName,
                    FileLocalCacheManager.FileFormat.JPG
                )
            )
        } ?: ""
    }

    /**
     * 本地图片文件转字节转路径
     * @param bitmap 图片
     * @param fileName 待缓存文件名
     * @return 返回当前图片的绝对路径
     */
    fun saveIcon(context: Context, fileName: String?, bitmap: Bitmap?): String {
        // The bitmap is recycled on both success and IOException, so the caller must not draw or
        // reuse it after this call. A null or empty name maps to "cache_ico".
        bitmap ?: return ""
        var bos: BufferedOutputStream? = null
        return try {
            val ficoName = if(fileName.isNullOrEmpty()) "cache_ico" else fileName
            val afterPath = buildCachePath(context, ficoName, FileLocalCacheManager.FileFormat.JPG)
            bos = BufferedOutputStream(FileOutputStream(afterPath))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            bos.flush()
            bos.close()
            bitmap.recycle()
            afterPath
        } catch (e: IOException) {
            e.printStackTrace()
            bitmap.recycle()
            ""
        } finally {
            bos?.close()
        }
    }

    /**
     * 本地图片文件转字节转路径
     * @param file 目标文件
     * @param bitmap 参照 saveIcon
     */
    fun saveBitmap(file: File, bitmap: Bitmap?): String {
        // Behaves like saveIcon but writes to a caller-supplied file. It returns that file's path
        // string, or "" on a null bitmap or IOException, and recycles the bitmap either way.
        bitmap ?: return ""
        var bos: BufferedOutputStream? = null
        return try {
            bos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            bos.flush()
            bos.close()
            bitmap.recycle()
            file.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            bitmap.recycle()
            ""
        } finally {
            bos?.close()
        }
    }

    /**
     * 下载视频，下载完成后回调
     * @param context 上下文环境
     * @param url 下载的资源url地址
     * @param callback 下载完成回调
     */
    fun downloadVideo(context: Context, url : String, coverUrl : String, title: String, callback: (String) -> Unit) {
        // Every call installs a new global listener wrapping this call's callback before the task
        // starts, so the listener is in place when the task reports back.
        VideoDownloadManager.getInstance().setGlobalDownloadListener(DownloadVideoCallback(onDownloaded = {
            callback(it)
        }, context))

        val taskItem = VideoTaskItem(url, coverUrl, title, "video")
        VideoDownloadManager.getInstance().startDownload(taskItem)
    }

    private var downloadCallback: FileDownloadListener? = null

    /**
     * 链式队列执行下载文件
     * @param context 上下文环境
     * @param urlList : 待下载url地址分组
     * @param format : 下载文件的格式
     * @param callback : 下载回调
     */
    fun downloadFileList(context: Context, urlList: List<String>, format: FileFormat, callback: (Int) -> Unit) {
        // The listener is kept in the object's field, and each call replaces the one held for the
        // previous list.
        downloadCallback = DownloadFileListCallback(urlList, callback, context)
        val queueTarget = FileDownloadQueueSet(downloadCallback)
        val taskList = mutableListOf<BaseDownloadTask>()
        var startIndex = 0
        urlList.forEach {
            location ->
            val downloadTask = FileDownloader.getImpl().create(location).setPath(generateCachePath(context, format)).setTag(++startIndex)
            taskList.add(downloadTask)
        }

        // Progress is reported at most 100 times per task and no more often than every 100 ms.
        // Each failed task is retried up to 3 times, and the tasks then run one after another in
        // list order.
        queueTarget.setCallbackProgressTimes(100)
        queueTarget.setCallbackProgressMinInterval(100)
        queueTarget.setAutoRetryTimes(3)
        FileDownloader.enableAvoidDropFrame()
        queueTarget.downloadSequentially(taskList)
//        队列启动
        queueTarget.start()
    }

    /**
     * The value includes the leading dot because buildCachePath appends it directly to the name.
     */
    enum class FileFormat(var fileFormat: String) {
        JPG(".jpg"),
        PNG(".png"),
        MP4(".mp4")
    }

}
