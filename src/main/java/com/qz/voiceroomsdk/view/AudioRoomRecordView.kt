/*
 * A layout view that runs a timed raw PCM recording. When the permission listener is authorized,
 * it opens a stream on a ".pcm" path beside the cache directory. It then swaps in a freshly
 * prepared AAC encoder and starts a 30-second countdown, whose end reports the path to
 * mPlateRecordListener. stopRecording cancels the countdown, stops TRTC local recording, releases
 * the encoder and closes the stream. onDetachedFromWindow also calls stopRecording.
 */
package com.qz.voiceroomsdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.brivatix.common.util.ToastUtil
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.voiceroomsdk.utils.PcmToAacUtils
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import java.io.FileOutputStream

class AudioRoomRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Called only when the countdown runs out, not when stopRecording ends the recording early.
     */
    interface RecordListener {
        fun onRecordFinished(filePath: String?)
    }

    var mPlateRecordListener: RecordListener? = null
    // Beside the cache directory, as AudioRoomRecordViewMp4 keeps its recording; the encoder's
    // ".aac" file stays apart.
    private var filePath: String? = "${context.cacheDir.absolutePath}.pcm"
    private var countDownTimer: CountDownTimer? = null
    var pcmToAAcUtils: PcmToAacUtils? = null

    var outFile: FileOutputStream? = null

    /**
     * Ticks every 100 ms, but onTick does nothing; only onFinish has an effect.
     */
    private class RecordTimer(millisInFuture: Long, private val view: AudioRoomRecordView) :
        CountDownTimer(millisInFuture, 100) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            view.mPlateRecordListener?.onRecordFinished(view.filePath)
        }

    }

    class CheckPerMissListener (private var view: AudioRoomRecordView):OnRequestPermissionsListener {
        override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
            // view is a non-null constructor parameter, so this block always runs.
            view?.let{
                // Opening the stream truncates any earlier recording at the same path.
                it.outFile =  FileOutputStream(it.filePath)
                // Releasing the previous encoder first keeps a repeated authorization from leaving
                // an older codec running.
                it.pcmToAAcUtils?.release()
                it.pcmToAAcUtils = PcmToAacUtils.create()
                it.pcmToAAcUtils?.prepare()
                // 30 * 1000 = 30,000 ms until the listener gets the file path.
                it.startTimer(30 * 1000)

            }

        }

        override fun onPermissionsNoAuthorization(
            requestCode: Int,
            lacksPermissions: ArrayList<String>
        ) {
            ToastUtil.show(view?.context, "请授权后在申请连麦")
        }

    }

    fun stopRecording() {
        // The timer is cancelled first so its onFinish cannot report a path after recording has
        // stopped.
        cancelTimer()
        stopLocalRecording()
        pcmToAAcUtils?.release()
        outFile?.close()
        // Nulling the stream makes a second stopRecording skip the close.
        outFile = null
    }



    private fun stopLocalRecording() {
        VoiceRoomTRTCService.getInstance()?.getTrtcCloud()?.stopLocalRecording()
    }

    fun startTimer(millisecond: Long) {
        countDownTimer = RecordTimer(millisecond, this).apply {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops everything so no timer callback reaches a view that has left the window.
        stopRecording()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
