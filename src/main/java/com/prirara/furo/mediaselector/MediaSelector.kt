package com.prirara.furo.mediaselector

import android.app.Activity
import android.content.Context
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.prirara.furo.mediaselector.bean.MediaInfo
import java.io.File

/** The app's media picking on top of PictureSelector: style, cache folder, crop options, pickers. */
object MediaSelector {
    @JvmStatic
    fun uiStyle(context: Context): PictureSelectorStyle = PictureSelectorStyle()

    /** Folder for edited / compressed copies. */
    @JvmStatic
    fun cachePath(context: Context): String =
        File(context.cacheDir, "media_selector").apply { mkdirs() }.absolutePath

    @JvmStatic
    fun cropOptions(): CropOptions = CropOptions()

    /** Opens a prepared picker and hands the chosen media to [listener]. */
    @JvmStatic
    fun showPicker(model: PictureSelectionModel, activity: Activity, listener: OnResultCallbackListener<LocalMedia>) {
        model.forResult(listener)
    }

    /**
     * Picks one video of [minSeconds]..[maxSeconds]; [callback] gets the chosen media, whether it
     * was compressed, and an error text (null when fine).
     */
    @JvmStatic
    fun pickVideo(
        activity: Activity, minSeconds: Int, maxSeconds: Int, compress: Boolean, withCamera: Boolean,
        callback: (List<LocalMedia>, Boolean, String?) -> Unit
    ) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo())
            .setImageEngine(ImageEngine.get())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setMaxSelectNum(1)
            .isDisplayCamera(withCamera)
            .setFilterVideoMinSecond(minSeconds)
            .setFilterVideoMaxSecond(maxSeconds)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isEmpty()) callback(result, false, "no video") else callback(result, false, null)
                }

                override fun onCancel() {}
            })
    }

    /** Takes one picture with the camera and hands it to [callback]. */
    @JvmStatic
    fun takePhoto(activity: Activity, callback: (MediaInfo) -> Unit) {
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    result.firstOrNull()?.let { callback(MediaInfo(it.availablePath)) }
                }

                override fun onCancel() {}
            })
    }

    /** Picks up to [max] images from the gallery ([withCamera]: a camera tile too). */
    @JvmStatic
    fun selectImages(activity: Activity, max: Int, withCamera: Boolean, crop: Boolean, callback: (List<MediaInfo>?) -> Unit) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngine.get())
            .setMaxSelectNum(max)
            .isDisplayCamera(withCamera)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    callback(result.map { MediaInfo(it.availablePath) })
                }

                override fun onCancel() = callback(null)
            })
    }

    /** The file path of [path] (a file path, or a content uri copied into the cache folder); null if unreadable. */
    @JvmStatic
    fun getRealPath(context: Context, path: String?): String? {
        if (path.isNullOrEmpty()) return null
        if (!path.startsWith("content://")) return path
        val out = File(cachePath(context), "picked_" + path.hashCode() + ".jpg")
        return try {
            context.contentResolver.openInputStream(android.net.Uri.parse(path))?.use { input ->
                out.outputStream().use { input.copyTo(it) }
            } ?: return null
            out.absolutePath
        } catch (e: java.io.IOException) {
            null
        }
    }

    /** Crop shape for edited images (square by default). */
    class CropOptions(val aspectX: Float = 1f, val aspectY: Float = 1f)
}
