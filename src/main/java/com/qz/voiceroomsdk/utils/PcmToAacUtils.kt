/*
 * Sets up a MediaCodec AAC-LC encoder for 16 kHz mono audio at 32 kbps and opens a buffered output
 * file for its stream. prepare configures and starts the codec, then keeps its input and output
 * buffer arrays and a BufferInfo, and finally opens the ".aac" file. release frees the codec and
 * closes the stream, so it must follow prepare. Both methods share the nullable codec and stream
 * fields. After release those fields are null again, so the pair can be run once more.
 */
package com.qz.voiceroomsdk.utils

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.brivatix.common.util.LogUtil
import com.obtavo.app_base.BaseApplication
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * encode pcm to aac use mediaCodec
 */
class PcmToAacUtils {
    private var outputStream: BufferedOutputStream? = null
    private var codec: MediaCodec? = null
    private var bufferInfo: MediaCodec.BufferInfo? = null
    private var inputBuffers: Array<ByteBuffer>? = null
    private var outputBuffers: Array<ByteBuffer>? = null
    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes, passed as KEY_MAX_INPUT_SIZE, the largest input buffer
     * asked of the codec.
     */
    private val maxInputSize = 8 * 1024 * 1024

    /**
     * create PcmToAacUtils
     */
    companion object {
        /**
         * Returns a new instance whose fields are all null until prepare runs.
         */
        fun create(): PcmToAacUtils {
            return PcmToAacUtils()
        }
    }

    /**
     * prepare mediaCodec
     */
    fun prepare() {
        try {
            val mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1)
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 32000)
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize)
            // createEncoderByType throws IOException when no AAC encoder exists, which the outer
            // catch swallows, leaving codec null.
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec?.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            if (null == codec) {
                LogUtil.log(TAG, "create mediaEncode failed")
                return
            }
            // MediaCodec requires configure before start, and the buffer arrays below are only
            // valid once started.
            codec?.start()
            inputBuffers = codec?.inputBuffers
            outputBuffers = codec?.outputBuffers
            bufferInfo = MediaCodec.BufferInfo()

            val cacheDir =BaseApplication.appContext?.cacheDir?.absolutePath
            // Appends ".aac" to the cache directory path, so the file sits beside the cache folder
            // in its parent, e.g. ".../cache" becomes ".../cache.aac".
            val filePath = "${cacheDir}.aac"

            val file = File(filePath)
            // An existing file ends prepare early with the codec running but outputStream left
            // null.
            if (file.exists()) {
                return
            }
            try {
                file.parentFile.mkdirs()
                file.createNewFile()
                // false truncates the file instead of appending.
                outputStream = BufferedOutputStream(FileOutputStream(file, false))//是否後面繼續追加
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * release mediaCodec and close the output file
     */
    fun release() {
        // Null-safe calls let release run without prepare or twice in a row and do nothing the
        // second time.
        codec?.release()
        codec = null
        try {
            // Closing the buffered stream flushes its pending bytes to the file.
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        outputStream = null
    }

}
