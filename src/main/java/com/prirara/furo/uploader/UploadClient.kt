/*
 * Uploads files one after another on an IO thread. For each file, it requests a target URL from
 * OssRepository for the type derived from the file suffix, takes STS credentials from StsCache or
 * fetches them, and sends the file with an HTTP PUT. Listener callbacks are posted to the main
 * thread through one Handler. The first failure stops the remaining files and reports onError, and
 * onComplete is posted in every case.
 */
package com.prirara.furo.uploader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.prirara.furo.uploader.net.enums.MediaModule
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.oss.OssRepository
import com.prirara.furo.uploader.sts.StsOption
import com.prirara.furo.uploader.util.StsCache
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/** A file to upload. */
class UploadParam(val file: File)

/** Progress and result of an upload; called on the main thread. */
interface UploadListener {
    fun onProgress(percent: Int) {}

    /** The file is stored; url is where it can be read. */
    fun onSuccess(url: String)

    fun onError(e: Throwable?)

    fun onComplete() {}
}

/** Uploads files to the upload storage: a target from the gateway, STS credentials (cached), then a PUT. */
class UploadClient private constructor() {
    private val manager = UploadManager()

    fun getUploadManager(): UploadManager = manager

    class UploadManager internal constructor() {
        private val mainHandler = Handler(Looper.getMainLooper())

        fun upload(
            context: Context, module: MediaModule, sessionId: String, extra: Map<String, String>?,
            listener: UploadListener, vararg params: UploadParam
        ) {
            val appContext = context.applicationContext
            Schedulers.io().scheduleDirect {
                try {
                    // Files go sequentially; the blocking calls inside run on the IO scheduler
                    // thread, not the caller's.
                    params.forEachIndexed { i, param ->
                        val url = uploadOne(appContext, module, sessionId, extra, param.file)
                        mainHandler.post {
                            // Progress is the share of files done. With 3 files it is 33, 66 and
                            // 100, because integer division rounds down.
                            listener.onProgress((i + 1) * 100 / params.size)
                            listener.onSuccess(url)
                        }
                    }
                } catch (e: Exception) {
                    mainHandler.post { listener.onError(e) }
                } finally {
                    // Posted after any success or error posts from this block, so on the main
                    // thread onComplete arrives last.
                    mainHandler.post { listener.onComplete() }
                }
            }
        }

        private fun uploadOne(context: Context, module: MediaModule, sessionId: String, extra: Map<String, String>?, file: File): String {
            // A file without an extension is treated as "dat", which uploadTypeOf maps to IMAGE.
            val suffix = file.extension.ifEmpty { "dat" }
            val type = uploadTypeOf(suffix)
            // Merges the caller's extras with sessionid, which overrides an extra of the same key.
            // blockingFirst waits for the target and throws if the request fails.
            val target = OssRepository.requestUploadParams(type, module.module, suffix,
                (extra ?: emptyMap()) + ("sessionid" to sessionId)).blockingFirst()
            val sts = stsOption(context, type)
            // A missing URL aborts with IOException. Without STS credentials, the token header is
            // sent empty.
            val request = Request.Builder().url(target.url ?: throw IOException("no upload url"))
                .header("x-oss-security-token", sts?.securityToken ?: "")
                .put(file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                .build()
            // use closes the response, and any non-2xx status ends the upload with IOException.
            client().newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("upload refused: ${response.code}")
            }
            return target.url!!
        }

        /** STS credentials from the cache while they are live, else new ones (then cached). */
        private fun stsOption(context: Context, type: UploadType): StsOption? {
            val cached = StsCache.getStsOption(context)
            val savedAt = StsCache.getCurrentTime(context)
            val live = cached?.liveSeconds ?: -1L
            // Cached credentials are reused only if the saved time and lifetime are positive and
            // fewer than liveSeconds have passed. For example, credentials saved 1000 s ago are
            // reused with liveSeconds 3600 but refetched with 900.
            if (cached != null && savedAt > 0 && live > 0 && System.currentTimeMillis() - savedAt < live * 1000) {
                return cached
            }
            val fresh = OssRepository.requestStsOption(type).blockingFirst()
            StsCache.saveStsOption(context, fresh)
            StsCache.saveCurrentTime(context, System.currentTimeMillis())
            return fresh
        }

        /**
         * Reuses the gateway's OkHttpClient when its call factory is one; otherwise it falls back
         * to a new default client.
         */
        private fun client(): OkHttpClient =
            NetworkFacade.getGatewayService().callFactory() as? OkHttpClient ?: OkHttpClient()

        /**
         * Suffix matching ignores case, and anything not a listed video or audio suffix counts as
         * an image.
         */
        private fun uploadTypeOf(suffix: String): UploadType = when (suffix.lowercase()) {
            "mp4", "mov", "3gp" -> UploadType.VIDEO
            "aac", "mp3", "m4a", "wav", "amr" -> UploadType.AUDIO
            else -> UploadType.IMAGE
        }
    }

    companion object {
        private val client by lazy { UploadClient() }

        @JvmStatic
        fun getInstance(): UploadClient = client
    }
}
