/*
 * A layout view that records local TRTC audio to a ".mp4" path beside the cache directory and ends
 * early when no one is heard. startRecording asks for the microphone permission, plus external
 * storage writing below Android 13. Once granted, it starts TRTC local audio recording and a
 * 30-second countdown. Callers report speaking users through setIsVolum into a shared list. The
 * countdown clears that list at 27 seconds left, then every 6 seconds stops the recording if the
 * list stayed empty and clears it again. stopRecording stops TRTC recording and cancels the
 * countdown, and also runs on detach.
 */
package com.qz.voiceroomsdk.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ToastUtil
import com.kongqw.permissionslibrary.XPermissionsManager
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.tencent.trtc.TRTCCloudDef
import java.util.concurrent.CopyOnWriteArrayList

class AudioRoomRecordViewMp4 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {



    var mFilePath: String
    private var countDownTimer: CountDownTimer? = null
    /**
     * Copy-on-write list so setIsVolum can add ids while the timer thread reads and clears it;
     * null ids are kept and still count.
     */
    val mUserIdArraylist: CopyOnWriteArrayList<String?> by lazy {  CopyOnWriteArrayList<String?>()}

    init {
        mFilePath = "${context.cacheDir.absolutePath}.mp4"

    }




    fun stopRecording() {
        stopLocalRecording()
        cancelTimer()
    }



    private fun stopLocalRecording() {
        VoiceRoomTRTCService.getInstance()?.getTrtcCloud()?.stopLocalRecording()
    }

    fun startRecording() {
        try {
            XPermissionsManager.requestPermissions(0, ArrayList<String>().apply {
                add(Manifest.permission.RECORD_AUDIO)
                // TIRAMISU is API 33; below it, writing external storage is requested too.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }, object : OnRequestPermissionsListener {
                override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                    val params = TRTCCloudDef.TRTCLocalRecordingParams()
                    params.filePath = mFilePath
                    params.recordType = TRTCCloudDef.TRTC_RECORD_TYPE_AUDIO
                    params .interval = 1000
                    VoiceRoomTRTCService.getInstance()?.getTrtcCloud()?.startLocalRecording(params)
                    // 30 * 1000 = 30,000 ms with 1,000 ms ticks, giving whole-second remaining
                    // counts to onTick.
                    startTimer(30* 1000)
                }

                override fun onPermissionsNoAuthorization(
                    requestCode: Int,
                    lacksPermissions: ArrayList<String>
                ) {
                    ToastUtil.show(context, "请授权后在申请连麦")
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Wraps startRecording; any exception reaching this catch stops the recording and cancels the
     * timer.
     */
    fun startRecordingSafely() {
        try {
            startRecording()
        } catch (e: Exception) {
            e.printStackTrace()
            stopRecording()
        }
    }

    private class RecordTimer(millisInFuture: Long, private val mp: AudioRoomRecordViewMp4) :
        CountDownTimer(millisInFuture, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            try {
                // Whole seconds left, truncated, e.g. 27,950 ms gives 27.
                val temp = millisUntilFinished.toInt() / 1000
                LogUtil.log(
                    "recordFIle===userId===,volumeInf",
                    "倒计时时间===$temp"
                )

                // At 27 seconds left, about 3 seconds in, the list is emptied to open the first
                // listening window.
                if(temp == 27){

                    LogUtil.log(
                        "recordFIle===userId===,volumeInf",
                        "5秒的时候集合里面有值===${mp.mUserIdArraylist.size}并且清除掉"
                    )
                    mp.mUserIdArraylist.clear()
                    LogUtil.log(
                        "recordFIle===userId===,volumeInf",
                        "集合清除掉的值===${mp.mUserIdArraylist.size}"
                    )

                }else if (millisUntilFinished.toInt() != 0 && temp < 27 && (27 - temp) % 6 == 0) {
                    LogUtil.log(
                        "recordFIle===userId===,volumeInf",
                        "剩余时间===${millisUntilFinished / 1000}"
                    )
                    LogUtil.log(
                        "recordFIle===userId===,volumeInf",
                        "求余数===${(temp % 6)}"
                    )
                    LogUtil.log(
                        "recordFIle===userId===,volumeInf",
                        "集合里面有值===${mp.mUserIdArraylist.size}"
                    )
                    // An empty list means no one was reported during the last window;
                    // stopRecording also cancels this timer, so no later ticks run.
                    if (mp.mUserIdArraylist.size == 0) {
                        mp.stopRecording()
                    }

                    // Clearing opens the next 6-second window.
                    mp.mUserIdArraylist.clear()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

        /**
         * Only stops TRTC recording; countDownTimer keeps its finished timer until cancelTimer
         * runs.
         */
        override fun onFinish() {
            mp.stopLocalRecording()
        }

    }


    fun startTimer(millisecond: Long) {
        countDownTimer = RecordTimer(millisecond, this).apply {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRecording()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Duplicates are kept; the timer only checks whether the list is empty.
     */
    fun setIsVolum(userId:String?){
        mUserIdArraylist.add(userId)
    }

}
