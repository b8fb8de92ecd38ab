/*
 * Copies the first audio track of a media file into a new MPEG-4 file. The sample bytes are copied
 * as read, with no decoding. start stores both paths and runs extractAudio on a new thread.
 * extractAudio checks that the source exists, opens a MediaExtractor and selects the first track
 * whose MIME type starts with "audio/". It registers that track's format with a MediaMuxer, then
 * copies samples through one reused buffer until readSampleData reports no data. The extractor and
 * muxer live in fields so that releaseResources, reached through cancel, can stop and drop
 * whichever exists. On success the listener is called on the worker thread.
 */
package com.qz.voiceroomsdk.view

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import com.brivatix.common.util.LogUtil
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * 从媒体文件中抽取音轨并封装到新文件。
 * <p>
 * MediaMuxer：封装器多路复用器（音视频合成器），可用于将音频/视频多路复用到MP4文件中
 * MediaExtractor：分离器，可用于对音频/视频进行分离
 */
class AudioTrackMuxer() {
    /**
     * Set by start, then read by extractAudio and notifyListener on the worker thread.
     */
    private var sourcePath: String? = null
    private var outputPath: String? = null

    /**
     * Read once per sample by checkCanceled; when true, the copy loop releases everything and
     * extractAudio returns false.
     */
    private var canceled = false //任务是否已经取消
    /**
     * Receives extractAudio's return value when the worker thread ends, and is also set to true
     * just before the listener fires.
     */
    private var finished = false //任务是否已经完成

    private var extractor: MediaExtractor? = null

    private var muxer: MediaMuxer? = null


    fun start(
        srcPath: String?,
        outputPath: String?,
        onWorkListener: OnWorkListener
    ) {
        sourcePath = srcPath
        this.outputPath = outputPath
        try {
            // The copy runs off the calling thread, so start returns before any sample is read.
            Thread(Runnable { finished = extractAudio(onWorkListener) }).start() //开始处理音频
            LogUtil.log("daadaefwerfettt", finished.toString() + "hhh")

        } catch (e: IOException) {
            e.printStackTrace()
            cancel()
            LogUtil.log("daadaefwerfettt", "失败了")
        }
    }




    /**
     * Called only after a complete copy, on the worker thread, with the paths given to start.
     */
    interface OnWorkListener {
        /** 合成完成 */
        fun onWorkFinished(sourcePath: String?, outputPath: String?)
    }

    /** 检测资源是否已被标记为取消 */
    private fun checkCanceled(onWorkListener: OnWorkListener?): Boolean {
        //资源处理中途被标记为取消
        if (canceled) {
            // Releasing here stops the muxer, so whatever was written so far is closed before the
            // loop exits with false.
            cancel()
            cancelWithMessage("the work is canceled ！", onWorkListener)
            return true
        }
        return false
    }

    /** 从轨道中选择指定类型的分区，返回索引 */
    private fun findTrackIndex(extractor: MediaExtractor, mimePrefix: String): Int {
        //遍历所有轨道，找到指定类型的轨道
        for (i in 0 until extractor.trackCount) {
            val mediaFormat = extractor.getTrackFormat(i)
            // A track without a MIME key throws here; inside extractAudio that exception is caught
            // and the task returns false.
            val mime = mediaFormat.getString(MediaFormat.KEY_MIME)!!
            //如果相同，则返回当前MediaFormat所属的资源轨道
            if (mime.startsWith(mimePrefix)) {
                return i
            }
        }
        // A negative result means no matching track; extractAudio treats any value below zero as
        // failure.
        return -1
    }

    /**
     * 回调工作结果
     */
    private fun notifyListener(onWorkListener: OnWorkListener?) {
        if (onWorkListener != null) {
            LogUtil.log("daadaefwerfettt", "onWorkListener,,,,,${onWorkListener}")
            onWorkListener.onWorkFinished(sourcePath, outputPath)
        }

    }

    private fun cancelWithMessage(
        msg: String,
        onWorkListener: OnWorkListener?,
    ) {
        cancel()
    }

    /**
     * A second call does nothing, because releaseResources sets both fields to null after
     * releasing them.
     */
    fun cancel() {
        releaseResources()
    }

    /** 停止并释放封装器与解封装器 */
    private fun releaseResources() {
        try {
            // stop comes before release so the muxer finishes writing the MPEG-4 file.
            if (muxer != null) {
                muxer?.stop()
                muxer?.release()
                muxer = null
            }
            if (extractor != null) {
                extractor?.release()
                extractor?.release()
                extractor = null
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }



    /**
     * 抽取音频
     * @return 是否执行成功
     */
    @SuppressLint("WrongConstant")
    private fun extractAudio(onWorkListener: OnWorkListener?): Boolean {
        // Any exception inside this block skips the listener and ends with false.
        try {
            //检测文件是否存在
            if (!fileExists(sourcePath)) { //不存在则取消任务，并标记任务执行失败
                LogUtil.log("daadaefwerfettt", "22222222")
                cancel()
                return false
            }
            //创建解封装器
            extractor = MediaExtractor()
            // setDataSource throws IOException for an unreadable source; that lands in the catch
            // below.
            extractor!!.setDataSource(sourcePath!!)
            if (extractor == null) { //无法处理，取消任务，并标记任务执行失败
                LogUtil.log("daadaefwerfettt", "333333")
                cancel()
                return false
            }
            //查找音频索引
            val audioTrackIndex = findTrackIndex(extractor!!, "audio/")
            if (audioTrackIndex < 0) { //无法找到音频，则取消任务，并标记任务执行失败
                LogUtil.log("daadaefwerfettt", "4444444")
                cancel()
                return false
            } else {
                LogUtil.log("daadaefwerfettt", "6666666")
            }
            //选择音频轨道
            extractor?.selectTrack(audioTrackIndex)
            //获取音频格式
            val audioFormat = extractor?.getTrackFormat(audioTrackIndex)
            //创建封装器
            muxer = MediaMuxer(outputPath!!, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            //添加音频轨道
            var audioTrackIndex2: Int? = null
            if (audioFormat != null) {
                // addTrack has to run before muxer.start; the index it returns is the one every
                // writeSampleData call uses.
                audioTrackIndex2 = muxer?.addTrack(audioFormat)
            }
            //开始合成
            muxer?.start()
            // One 2 MiB buffer (2 × 1024 × 1024 bytes) is reused for each sample, always filled
            // from offset 0.
            val inputBuffer = ByteBuffer.allocate(2 * 1024 * 1024)
            //状态标志位
            var sawEOS = false
            LogUtil.log("daadaefwerfettt", "我要准备了哈")
            //循环开始
            while (true) {
                //检查是否已经中断任务
                if (checkCanceled(onWorkListener)) {
                    return false
                }
                //读取数据
                val sampleSize = extractor!!.readSampleData(inputBuffer, 0)
                //读取数据是否小于等于0
                if (sampleSize <= 0) { //小于等于0则代表没数据了
                    sawEOS = true
                    //数据首地址
                    val info = MediaCodec.BufferInfo()
                    info.offset = 0
                    info.size = 0
                    // The end-of-stream write carries size 0, so no sample bytes are added to the
                    // file.
                    info.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    info.presentationTimeUs = 0
                    //写入数据
                    audioTrackIndex2?.let { muxer?.writeSampleData(it, inputBuffer, info) }
                } else {
                    //数据首地址
                    val info = MediaCodec.BufferInfo()
                    info.offset = 0
                    info.size = sampleSize
                    //数据标志
                    info.flags = extractor!!.sampleFlags
                    //数据帧时间戳
                    info.presentationTimeUs = extractor!!.sampleTime
                    //写入数据
                    audioTrackIndex2?.let { muxer?.writeSampleData(it, inputBuffer, info) }
                }
                // The loop ends only after the end-of-stream write; otherwise advance moves to the
                // next sample.
                if (sawEOS) { //已经到了结尾，跳出循环
                    break
                }
                //移动到下一个样本
                extractor?.advance()
            }
            //------------循环结束-------
            //释放资源
            releaseResources()
            //标记任务已完成
            finished = true
            //回调监听
            notifyListener(onWorkListener)
            //任务执行成功
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //默认任务执行失败
        return false
    }

    /**
     * 判断文件是否存在
     */
    fun fileExists(path: String?): Boolean {
        // A null path makes the File constructor throw; inside extractAudio that is caught and the
        // result is false.
        val file = File(path)
        return file.exists()
    }

    companion object
}
