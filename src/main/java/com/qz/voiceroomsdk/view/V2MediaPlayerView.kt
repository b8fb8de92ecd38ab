/*
 * Plays a live stream into this video view through a live player created with the view, and
 * forwards SEI messages from the stream to an optional listener. The player is built at
 * construction with SEI reception enabled for a fixed set of payload types, the inner observer
 * registered, and this view as its render target. The observer logs connection, loading, playing,
 * error and warning events, feeds each statistics update into updateResolution, and hands each
 * received SEI message to the listener. startPlay records the URL that hasStreamUrl checks, and
 * reset clears that URL and the listener before stopping the player and tearing down the view.
 */
package com.qz.voiceroomsdk.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet

import com.brivatix.common.util.LogUtil
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView

class V2MediaPlayerView(context: Context?, attr: AttributeSet?) : TXCloudVideoView(context, attr) {
    companion object

    /**
     * Set only by startPlay and cleared by reset, so it reflects the last requested URL, not
     * whether playback succeeded; a null or empty value makes hasStreamUrl false.
     */
    private var streamUrl: String? = null
    private var listener: V2MediaPlayerViewListener? = null
    private val TAG: String? = V2MediaPlayerView::class.simpleName

    /**
     * 视频宽高，默认 720*1280
     */
    private var videoWidth = 720
    private var videoHeight = 1280

    /**
     * Must stay declared above player, because properties initialise in order; moving it below
     * would hand setObserver a null observer.
     */
    private val observer = PlayerObserver()

    private val player: V2TXLivePlayerImpl =
        V2TXLivePlayerImpl(context).apply {
            // Each call enables delivery of SEI messages with the given payload type, and only the
            // types listed here are requested.
            enableReceiveSeiMessage(true, 243)
            enableReceiveSeiMessage(true, 242)
            enableReceiveSeiMessage(true, 20)
            enableReceiveSeiMessage(true, 19)
            enableReceiveSeiMessage(true, 10)
            enableReceiveSeiMessage(true, 5)
            enableReceiveSeiMessage(true, 99)
            setObserver(observer)
            // The player renders into this view from construction on, so no separate render-view
            // call is needed before startPlay.
            setRenderView(this@V2MediaPlayerView)
        }

    fun hasStreamUrl(): Boolean = !streamUrl.isNullOrEmpty()

    /**
     * Pauses audio and then video on the same player; resumePlayback reverses both.
     */
    fun pausePlayback(): Unit = player.run {
        pauseAudio()
        pauseVideo()
    }

    private fun getScreenWidth(): Int =
        context.applicationContext.resources.displayMetrics.widthPixels

    fun startPlay(url: String?) {
        streamUrl = url
        // The URL is stored before the player call, so hasStreamUrl reports true even if playback
        // later fails; a null URL is passed through as is.
        player.startLivePlay(url)
    }

    /**
     * The listener is cleared first, so SEI messages arriving while the player stops are dropped.
     * After the player is stopped, the remaining calls are TXCloudVideoView teardown that clear
     * its log and last frame and remove its video and child views.
     */
    fun reset() = run {
        streamUrl = null
        listener = null
        stopPlayback()
        onDestroy()
        clearLog()
        clearLastFrame(true)
        removeVideoView()
        removeAllViews()
    }

    private fun onPlayReset() {
    }

    fun resumePlayback(): Unit = player.run {
        resumeAudio()
        resumeVideo()
    }

    fun stopPlayback(): Unit = player.run {
        stopPlay()
    }

    // 分辨率变化时暂停并恢复播放，并记录新的宽高
    fun updateResolution(width:Int?, height:Int?) {
        // The nullable arguments are compared with non-null stored values, so null always counts
        // as a change. With 720x1280 stored, an update of 720x1280 does nothing. An update of
        // 1080x1920 pauses and resumes playback and stores 1080x1920. An update with a null width
        // also pauses and resumes, then stores 720 as the width.
        if (videoWidth != width || videoHeight != height) {
            onPlayReset()
            pausePlayback()
            resumePlayback()
        }
        videoWidth = width ?: 720
        videoHeight = height ?: 1280
    }

    /**
     * Replaces any earlier listener; reset sets it back to null.
     */
    fun setV2MediaPlayerViewListener(mV2MediaPlayerViewListener: V2MediaPlayerViewListener) {
        listener = mV2MediaPlayerViewListener
    }

    interface V2MediaPlayerViewListener {
        /**
        SEI 数据
        @param player  V2TXLivePlayer 对象
        @param payloadType  SEI 消息的 payloadType
        @param data SEI 消息的应用层自定义数据
         */
        fun onSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?)
    }

    /**
     * Declared inner so its callbacks can read listener and TAG and call updateResolution on the
     * enclosing view.
     */
    inner class PlayerObserver : V2TXLivePlayerObserver() {
        override fun onConnected(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onConnected(player, extraInfo)
            LogUtil.log(TAG, "onConnected")
        }

        override fun onError(
            player: V2TXLivePlayer?,
            errorCode: Int,
            message: String?,
            extraInfo: Bundle?
        ) {
            super.onError(player, errorCode, message, extraInfo)
            LogUtil.log(TAG,"onError p1 = $errorCode  p2 = $message  p3 = $extraInfo")
        }

        override fun onWarning(
            player: V2TXLivePlayer?,
            warningCode: Int,
            message: String?,
            extraInfo: Bundle?
        ) {
            super.onWarning(player, warningCode, message, extraInfo)
            LogUtil.log(TAG,"onWarning p1 = $warningCode  p2 = $message  p3 = $extraInfo")
        }

        override fun onVideoLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onVideoLoading(player, extraInfo)
            LogUtil.log(TAG,"onVideoLoading")
        }

        override fun onAudioLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onAudioLoading(player, extraInfo)
            LogUtil.log(TAG,"onAudioLoading $extraInfo")
        }

        override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            super.onVideoPlaying(player, firstPlay, extraInfo)
            LogUtil.log(TAG,"onVideoPlaying")
        }

        override fun onAudioPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            super.onAudioPlaying(player, firstPlay, extraInfo)
            LogUtil.log(TAG,"onAudioPlaying firstPlay=$firstPlay extraInfo=$extraInfo")
        }

        /**
         * A resolution change is only logged here; the stored size follows statistics updates
         * instead.
         */
        override fun onVideoResolutionChanged(player: V2TXLivePlayer?, width: Int, height: Int) {
            super.onVideoResolutionChanged(player, width, height)
            LogUtil.log(TAG,"onVideoResolutionChanged")
        }

        override fun onStatisticsUpdate(
            player: V2TXLivePlayer?,
            statistics: V2TXLiveDef.V2TXLivePlayerStatistics?
        ) {
            super.onStatisticsUpdate(player, statistics)
            LogUtil.log(TAG, "onStatisticsUpdate p1 = $statistics   p1?.width = ${statistics?.width}  p1?.height = ${statistics?.height}  fps = ${statistics?.fps}")
            // This is where the stored size tracks the stream; when statistics is null both values
            // are null, which ends in the 720 by 1280 defaults.
            updateResolution(statistics?.width, statistics?.height)
        }

        override fun onReceiveSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?) {
            super.onReceiveSeiMessage(player, payloadType, data)
            // The payload is decoded as UTF-8 only for the log line, and the raw bytes go to the
            // listener unchanged.
            LogUtil.log(TAG, "payloadType = $payloadType   onReceiveSeiMessage=${data?.let { String(it) }}")
            listener?.onSeiMessage(player, payloadType, data)
        }
    }
}
