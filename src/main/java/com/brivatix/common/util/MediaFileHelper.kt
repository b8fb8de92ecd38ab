/*
 * Copies a local file into a public pictures or movies folder, replacing any file there with the
 * same name, and can delete the source afterwards. It then broadcasts a media-scanner request for
 * the copy. Both public entry points go through save, which returns the new file, or null when the
 * source is not a regular file.
 */
package com.brivatix.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import java.io.File

/** Copies downloaded files into the public picture / movie folders and tells the media scanner. */
object MediaFileHelper {
    @JvmStatic
    fun saveImageToGallery(context: Context, fileName: String, file: File, deleteSource: Boolean): File? =
        save(context, Environment.DIRECTORY_PICTURES, fileName, file, deleteSource)

    @JvmStatic
    fun saveVideoToGallery(context: Context, file: File): File? =
        save(context, Environment.DIRECTORY_MOVIES, file.name, file, false)

    private fun save(context: Context, type: String, fileName: String, file: File, deleteSource: Boolean): File? {
        if (!file.isFile) return null
        val dir = Environment.getExternalStoragePublicDirectory(type)
        dir.mkdirs()
        val target = File(dir, fileName)
        file.copyTo(target, overwrite = true)
        // The source is deleted only after copyTo has returned, and copyTo throws when it fails,
        // so a failed copy keeps the source.
        if (deleteSource) file.delete()
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)))
        return target
    }
}
