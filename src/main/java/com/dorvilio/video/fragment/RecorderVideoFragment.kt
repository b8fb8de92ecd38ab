/*
 * Records short videos with camera2 and MediaRecorder, showing a live preview on textureView and
 * looping the finished clip on textureViewPlay before passing its path and length to a publish
 * screen. initView starts a background handler thread and opens the camera once the preview
 * texture exists, and cameraStateCallback then starts a preview-only session. Tapping startImage
 * closes that session, prepares the recorder for a fixed mp4 file, opens a session that feeds both
 * the preview and recorder surfaces, and starts the recorder with a 0 to 60 second counter.
 * Stopping keeps clips of 7 seconds or more for playback, while shorter ones are deleted and
 * resetRecordState reopens the camera. The capture session lives in the companion object, and
 * orientation is updated by OrientationListener and read only when the recorder is prepared.
 */
package com.dorvilio.video.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.SurfaceTexture
import android.hardware.SensorManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.OrientationEventListener
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.brivatix.ui.dialog.ConfirmDialog
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.prirara.furo.mediaselector.MediaSelector
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.video.databinding.SvRecordFragmentBinding
import app.video.navigation.VideoNavigator
import java.io.File
import java.io.IOException
import java.util.Arrays
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RecorderVideoFragment : BaseFragment<BaseViewModel, SvRecordFragmentBinding>() {
    /**
     * True between a start tap and the next stop tap, and it decides which branch the startImage
     * click takes; startRecording and resetRecordState set it back to false.
     */
    private var recording = false
    private var mediaRecorder: MediaRecorder? = null
    private var mCameraManager: CameraManager? = null
    private var cameraDevice: CameraDevice? = null
    private var videoFile: File? = null
    private var backgroundHandler: Handler? = null
    private var backgroundThread: HandlerThread? = null
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Has no overrides and is only passed to the recording session's repeating request in
     * sessionStateCallback.
     */
    private val captureCallback: CameraCaptureSession.CaptureCallback =
        object : CameraCaptureSession.CaptureCallback() {}

    /**
     * Device orientation snapped to 0, 90, 180 or 270. It is read by getOrientationHint only while
     * the recorder is being prepared, so rotating the phone mid-recording does not change the
     * file's orientation hint.
     */
    private var orientation = 0
    private var orientationListener: OrientationListener? = null
    private val TAG = "RecorderVideoFragment"
    /**
     * Toggled between "0" and "1" by switchCamera; getOrientationHint treats "1" as the front
     * camera.
     */
    private var mCameraId: String = "0"
    private var mediaPlayer: MediaPlayer? = null
    private var playSurface: Surface? = null
    private var playSurfaceTexture: SurfaceTexture? = null

    /**
     * Holds either the last value emitted by the recording timer or a picked video's length.
     * stopRecording compares it with 7, and nextStep sends it to the publish screen.
     */
    private var recordSeconds = 0
    private var recordTimeJob: Job? = null

    /**
     * Groups the raw sensor angle into four sectors centred on 0, 90, 180 and 270; for example, 50
     * gives 90 and 320 gives 0. An angle of -1 matches no branch, so the stored value stays as it
     * was. The constructor calls requireContext, so the listener must be created after the
     * fragment is attached, which initView ensures.
     */
    inner class OrientationListener :
        OrientationEventListener(requireContext(), SensorManager.SENSOR_DELAY_NORMAL) {
        override fun onOrientationChanged(orientation: Int) {
            // Each sector includes its upper bound: 45 maps to 0 and 46 maps to 90.
            if (orientation >= 0 && orientation <= 45 || orientation > 315 && orientation <= 360) {
                if (getOrientation() != 0) {
                    setOrientation(0)
                }
            } else if (orientation > 45 && orientation <= 135) {
                if (getOrientation() != 90) {
                    setOrientation(90)
                }
            } else if (orientation > 135 && orientation <= 225) {
                if (getOrientation() != 180) {
                    setOrientation(180)
                }
            } else if (orientation > 225 && orientation <= 315) {
                if (getOrientation() != 270) {
                    setOrientation(270)
                }
            }
        }
    }

    /**
     * Runs on backgroundHandler. onOpened stores the device and starts the preview-only session; a
     * disconnect or error leaves cameraDevice unchanged.
     */
    private val cameraStateCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                this@RecorderVideoFragment.cameraDevice = camera
                startPreview()
            }

            override fun onDisconnected(camera: CameraDevice) {}
            override fun onError(camera: CameraDevice, error: Int) {

            }
        }

    /**
     * Used only for the recording session. When it is configured, it stores the session and calls
     * startPreviewRequest, which sets a repeating request with a null callback. It then sets the
     * same request again with captureCallback, which replaces the first one because a session
     * keeps a single repeating request.
     */
    private val sessionStateCallback: CameraCaptureSession.StateCallback =
        object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                captureSession = session
                startPreviewRequest()
                try {
                    captureSession!!.setRepeatingRequest(
                        previewRequestBuilder!!.build(),
                        captureCallback,
                        backgroundHandler
                    )
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {

            }
        }

    /**
     * The background thread must exist before openCamera, because openCamera passes
     * backgroundHandler to the camera. If the preview texture is already available the camera
     * opens at once; otherwise the texture listener opens it later.
     */
    override fun initView() {
        orientationListener = OrientationListener()
        orientationListener?.enable()

        mBinding.startImage.setInitialRadius(100F)
        mBinding.startImage.setDuration(5000L)
        mBinding.startImage.setStyle(Paint.Style.FILL)
        mBinding.startImage.setColor(Color.parseColor("#FF3636"))
        mBinding.startImage.setInterpolator(LinearOutSlowInInterpolator())
        startBackgroundThread()
        if (mBinding.textureView.isAvailable) {
            openCamera()
        } else {
            initTextureViewListener()
        }
    }

    @SuppressLint("CheckResult")
    private fun recordTime(start: Int, end: Int) {
        recordTimeJob?.cancel()
        recordTimeJob = lifecycleScope.launch {
            flow<Int> {
                for (i in start..end) {
                    emit(i)
                    delay(1000)
                }
            }.flowOn(Dispatchers.Default)
                .collect {
                    recordSeconds = it
                    mBinding.progress.progress = it
                }
        }
    }

    /**
     * Releases any previous player, then plays videoFile in a loop. Playback starts asynchronously
     * from the prepared listener.
     */
    private fun preparePlayer() {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setDataSource(videoFile?.absolutePath)
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.isLooping = true
        mediaPlayer?.setOnPreparedListener { player ->
            // We have to create the surface after MediaPlayer.OnPreparedListener
            // is triggered, in order to know the size of the video.
            if (playSurfaceTexture != null) {
                if (playSurface != null) {
                    playSurface!!.release()
                    playSurface = null
                }
                playSurface = Surface(playSurfaceTexture)
                mediaPlayer?.setSurface(playSurface)

                val params: ViewGroup.LayoutParams = mBinding.textureViewPlay.layoutParams
                val width = ScreenUtils.getScreenWidth()
                // The view height keeps the video's aspect ratio at full screen width, and the
                // multiplication comes before the integer division. For example, a 720x1280 video
                // on a 1080-wide screen gives 1280*1080/720 = 1920.
                val height = player.videoHeight * width / player.videoWidth
                params.height = height
                mBinding.textureViewPlay.layoutParams = params
            }
            // When playSurfaceTexture is still null, the player starts without a surface attached.
            player.start()
        }
        mediaPlayer?.prepareAsync()
    }

    /**
     * When the preview texture becomes available, this creates the camera manager and opens the
     * camera. Returning false from onSurfaceTextureDestroyed tells TextureView not to release the
     * SurfaceTexture itself.
     */
    private fun initTextureViewListener() {
        mBinding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                initCameraManager()
                openCamera()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        try {
            if (mCameraManager == null) {
                initCameraManager()
            }
            mCameraManager!!.openCamera(mCameraId, cameraStateCallback, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs from cameraStateCallback after the camera opens and from startRecordSession when
     * recorder preparation fails. It closes any current session, sizes the texture buffer with
     * chooseVideoSize, and builds a request that targets only the preview surface.
     */
    private fun startPreview() {
        closeCaptureSession()
        val surfaceTexture = mBinding.textureView.surfaceTexture
        val previewSize = chooseVideoSize() // 根据适应性初始化预览分辨率
        surfaceTexture!!.setDefaultBufferSize(previewSize!!.width, previewSize.height)
        val previewSurface = Surface(surfaceTexture)
        try {
            previewRequestBuilder =
                cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            previewRequestBuilder!!.addTarget(previewSurface)
            val rotation = requireActivity().windowManager.defaultDisplay.rotation
            // orientationMap turns the display rotation index into degrees; for example,
            // ROTATION_0 (index 0) gives 90.
            previewRequestBuilder!![CaptureRequest.JPEG_ORIENTATION] = orientationMap[rotation]
            // This inline callback only starts the preview repeating request and does not add
            // captureCallback, unlike sessionStateCallback.
            cameraDevice!!.createCaptureSession(
                listOf(previewSurface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        captureSession = session
                        startPreviewRequest()
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        Toast.makeText(
                            activity!!.applicationContext,
                            "Fail" +
                                    "eed" +
                                    "sa ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                },
                backgroundHandler
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Called right after startRecordSession. If preparing the recorder failed, mediaRecorder is
     * null, so the tap is undone by setting recording to false and nothing else changes. Otherwise
     * the record controls are swapped, the 0 to 60 counter starts and the recorder starts.
     */
    private fun startRecording() {
        if (mediaRecorder == null) {
            recording = false
            return
        }
        mBinding.startImage.start()
        mBinding.rollBack.visibility = View.VISIBLE //开始录制
        mBinding.local.visibility = View.GONE
        mBinding.flip.visibility = View.GONE
        recordTime(0, 60)
        mediaRecorder!!.start()
    }

    private fun closeCaptureSession() {
        if (captureSession != null) {
            captureSession!!.close()
            captureSession = null
        }
    }

    /**
     * The timer is cancelled first so that recordSeconds keeps its last value for the threshold
     * check below. MediaRecorder.stop throws RuntimeException when no valid data was recorded, so
     * the exception is caught. reset returns the recorder to its initial state so that
     * setupMediaRecorder can configure it again.
     */
    private fun stopRecording() {
        // 停止记录时间
        recordTimeJob?.cancel()

        if (mediaRecorder != null) {
            try {
                mediaRecorder!!.stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
            mediaRecorder!!.reset()
            startPreviewSession()
        }
        // A clip of at least 7 counted seconds goes to playback; for example, 6 deletes the file
        // and resets, while 7 shows playback. The rollBack button sets recordSeconds to 0 before
        // calling this, so it always takes the delete path.
        if (recordSeconds >= 7) {
            showRecordedPlayback()
        } else {
            //重置动画，删除视频
            if (videoFile?.exists()!!) {
                videoFile?.delete()
            }
            resetRecordState()
        }
    }

    /**
     * Reuses the most recent previewRequestBuilder, so the builder must be set before this is
     * called; the repeating request is sent without a capture callback.
     */
    private fun startPreviewRequest() {
        if (cameraDevice == null) {
            return
        }
        try {
            captureSession!!.setRepeatingRequest(previewRequestBuilder!!.build(), null, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    private fun startPreviewSession() {}

    /**
     * Closes the current device and opens the other id, and onOpened then starts the preview for
     * the new camera. The flip button is hidden during recording, so switching happens only while
     * idle.
     */
    private fun switchCamera() {
        mCameraId = if (mCameraId == "1") "0" else "1"
        cameraDevice!!.close()
        openCamera()
    }

    /**
     * Tears down in order: session, device, recorder, and then the thread the camera callbacks run
     * on.
     */
    private fun releaseResources() {
        closeCaptureSession()
        if (cameraDevice != null) {
            cameraDevice!!.close()
            cameraDevice = null
        }
        if (mediaRecorder != null) {
            mediaRecorder!!.release()
            mediaRecorder = null
        }
        if (backgroundThread != null) {
            stopBackgroundThread()
        }
    }

    /**
     * Every recording goes to the same a.mp4 in the app's external files directory, and any
     * earlier copy is deleted first. MediaRecorder needs its calls in this order: sources, then
     * output format, then encoders, sizes and output file, then prepare. The bitrate is
     * 15*1024*1024 = 15,728,640 bits per second. The video size comes from chooseVideoSize, the
     * same size used for the preview buffer. If prepare fails, the recorder is released and set to
     * null, and startRecordSession and startRecording both check for that.
     */
    private fun setupMediaRecorder() {
        videoFile = File(requireContext().getExternalFilesDir(""), "a.mp4")
        if (videoFile?.exists()!!) {
            videoFile?.delete()
        }
        if (mediaRecorder == null) {
            mediaRecorder = MediaRecorder()
        }
        mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder!!.setVideoSource(MediaRecorder.VideoSource.SURFACE)

        // 输出格式
        mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

        mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder!!.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        mediaRecorder!!.setVideoEncodingBitRate(15 * 1024 * 1024)
        mediaRecorder!!.setVideoFrameRate(30)
        val previewSize = chooseVideoSize()
        mediaRecorder!!.setVideoSize(previewSize!!.width, previewSize.height)
        mediaRecorder!!.setOrientationHint(getOrientationHint()) // 根据方向设置方向提示

        val previewSurface = Surface(mBinding.textureView.surfaceTexture)
        mediaRecorder!!.setPreviewDisplay(previewSurface)
        mediaRecorder!!.setOutputFile(if (videoFile != null) videoFile!!.absolutePath else null)
        try {
            mediaRecorder!!.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            mediaRecorder!!.release()
            mediaRecorder = null
        }
    }

    /**
     * The preview session is stopped and closed before a new session is opened with the recorder
     * surface. If preparing the recorder failed, this falls back to a plain preview. Otherwise the
     * request uses continuous-picture autofocus and targets both surfaces, and
     * sessionStateCallback starts it once the session is configured.
     */
    private fun startRecordSession() {
        try {
            if (captureSession != null) {
                captureSession!!.stopRepeating()
                captureSession!!.close()
                captureSession = null
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        setupMediaRecorder()
        if (mediaRecorder == null) {
            startPreview()
            return
        }
        // This recomputes the same size that setupMediaRecorder passed to setVideoSize, so the
        // preview buffer matches the recorded frame size.
        val size = chooseVideoSize()

        val surfaceTexture = mBinding.textureView.surfaceTexture
        surfaceTexture!!.setDefaultBufferSize(size!!.width, size.height)
        val previewSurface = Surface(surfaceTexture)

        // 录制的时候需要将预览画面输出到MediaRecorder的Surface上
        val recorderSurface = mediaRecorder!!.surface
        try {
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            previewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            previewRequestBuilder!!.addTarget(previewSurface)
            previewRequestBuilder!!.addTarget(recorderSurface)

            cameraDevice!!.createCaptureSession(
                Arrays.asList(
                    previewSurface,
                    recorderSurface
                ), sessionStateCallback, backgroundHandler
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun chooseVideoSize(): Size? {
        var optimal: Size? = null
        try {
            val characteristics = mCameraManager!!.getCameraCharacteristics(mCameraId)
            val map = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
            val sensorOrientation = characteristics[CameraCharacteristics.SENSOR_ORIENTATION]
            val sizes =
                map!!.getOutputSizes(ImageFormat.JPEG) //指定图片格式，获取传感器输出图片尺寸列表
            val displayMetrics = resources.displayMetrics
            val w = displayMetrics.widthPixels
            val h = displayMetrics.heightPixels
            val baseTimes = 5
            // 根据屏幕尺寸选择最合适的预览尺寸
            for (t in 1..40) {
                for (size in sizes) {
                    if (size.height < w + baseTimes * t && size.height > w - baseTimes * t) {
                        if (optimal == null || abs(h - size.width) < abs(h - optimal.width)) {
                            optimal = size
                        }
                    }
                }
                if (optimal != null) {
                    break
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        Log.e(TAG, "getMatchingSize: 选择的分辨率宽度=" + optimal!!.width)
        Log.e(TAG, "getMatchingSize: 选择的分辨率高度=" + optimal.height)
        return optimal
    }

    /**
     * Converts the snapped orientation into the clockwise rotation stored in the file; for
     * example, 0 gives 90 on camera "0" and 270 on camera "1". The fallback of 90 is never reached
     * from the listener, which only stores the four sector values.
     */
    private fun getOrientationHint(): Int {
        return if (mCameraId == "1") { // front camera
            when (orientation) {
                0 -> 270
                90 -> 180
                180 -> 90
                270 -> 0
                else -> 90
            }
        } else { // back camera
            when (orientation) {
                0 -> 90
                90 -> 180
                180 -> 270
                270 -> 0
                else -> 90
            }
        }
    }

    /**
     * Camera callbacks and repeating requests are delivered on this thread's looper through
     * backgroundHandler.
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("JaneDoeDemo")
        backgroundThread!!.start()
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * quitSafely lets messages already queued run before the looper stops, and join waits for the
     * thread to finish. If join is interrupted, the field stays set.
     */
    fun stopBackgroundThread() {
        if (backgroundThread != null) {
            backgroundThread!!.quitSafely()
            try {
                backgroundThread!!.join()
                backgroundThread = null
                backgroundThread = null
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private fun initCameraManager() {
        mCameraManager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    fun getOrientation(): Int {
        return orientation
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /**
     * Does nothing unless the file exists. When a playback texture was kept from an earlier
     * playback, the player is prepared at once. The listener keeps the first texture it receives
     * and later puts that same texture back on the view. onSurfaceTextureDestroyed returns false
     * once a texture is kept, so the view does not release it, and onDestroy releases it instead.
     */
    private fun showPlayback() {
        if (videoFile?.exists() == true) {
            mBinding.viewPreview.visibility = View.VISIBLE
            mBinding.textureViewPlay
                .bitmap?.recycle()
            mBinding.textureViewPlay.visibility = View.VISIBLE
            mBinding.ivCancel.visibility = View.VISIBLE
            mBinding.nextStep.visibility = View.VISIBLE
            mBinding.progress.visibility = View.GONE
            mBinding.tip.visibility = View.GONE
            mBinding.startImage.visibility = View.GONE
            if (playSurfaceTexture != null) {
                playSurfaceTexture!!.releaseTexImage()
                preparePlayer()
            }
            mBinding.textureViewPlay.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    if (playSurfaceTexture == null) {
                        playSurfaceTexture = surface
                    } else {
                        mBinding.textureViewPlay.surfaceTexture = playSurfaceTexture!!
                    }
                    preparePlayer()
                }
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    return playSurfaceTexture == null
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }
            }
        }
    }

    /**
     * Called by stopRecording for clips long enough to keep. It sets the same view visibility as
     * showPlayback and then hands off to it.
     */
    fun showRecordedPlayback() {
        if (videoFile?.exists()!!) {
            mBinding.viewPreview.visibility = View.VISIBLE
            mBinding.textureViewPlay.visibility = View.VISIBLE
            mBinding.ivCancel.visibility = View.VISIBLE
            mBinding.nextStep.visibility = View.VISIBLE
            mBinding.progress.visibility = View.GONE
            mBinding.tip.visibility = View.GONE
            mBinding.startImage.visibility = View.GONE

            showPlayback()
        }
    }

    /**
     * Returns the screen to its idle recording state: the progress bar is cleared, the 7-second
     * tip is restored, playback views are hidden and the player is released. openCamera then opens
     * the device again, and its onOpened callback restarts the preview.
     */
    private fun resetRecordState() {
        this.recording = false
        recordSeconds = 0
        mBinding.progress.setProgress(0)
        mBinding.rollBack.visibility = View.GONE
        mBinding.flip.visibility = View.VISIBLE
        mBinding.tip.text = "视频拍摄不得少于7秒"
        mBinding.viewPreview.visibility = View.GONE
        mBinding.textureViewPlay.visibility = View.GONE
        mBinding.ivCancel.visibility = View.GONE
        mBinding.nextStep.visibility = View.GONE
        mBinding.local.visibility = View.VISIBLE
        mBinding.progress.visibility = View.VISIBLE
        mBinding.tip.visibility = View.VISIBLE
        mBinding.startImage.stop()
        mBinding.startImage.visibility = View.VISIBLE
        mediaPlayer?.release()
        mediaPlayer = null
        openCamera()
    }

    override fun initListener() {
        super.initListener()
        mBinding.back.setOnClickListener { view: View -> requireActivity().onBackPressed() }
        mBinding.flip.setOnClickListener { view: View -> switchCamera() }
        // Deletes the current file and zeroes recordSeconds so that stopRecording takes its
        // delete-and-reset path, and resetRecordState then clears recording.
        mBinding.rollBack.setOnClickListener { view1: View ->
            if (videoFile?.exists()!!) {
                videoFile?.delete()
            }
            recordTimeJob?.cancel()
            recordSeconds = 0
            // The file is deleted before stopRecording runs, which stops the recorder and then
            // resets the state.
            stopRecording()
        }
        // Only the first picked item is used. Dividing its duration by 1000 truncates, so 12500
        // becomes 12. The picked file goes straight to showPlayback without the 7-second check.
        mBinding.local.setOnClickListener { view: View ->
            MediaSelector.pickVideo(
                requireActivity(),
                5,
                600,
                false,
                false
            ) { list, isCompress, errorMessage ->
                videoFile = File(list[0].path)
                recordSeconds = (list[0].duration / 1000).toInt()
                showPlayback()
            }
        }
        // Each tap toggles between stopping and starting a recording based on recording.
        mBinding.startImage.setOnClickListener { view: View -> if (recording) {
            stopRecording()
            recording = false
        } else {
            recording = true
            // startRecordSession prepares the recorder synchronously; if prepare failed,
            // mediaRecorder is null and startRecording returns early.
            startRecordSession()
            startRecording()
        }
        }
        // The file is left in place when the user confirms; only the screen state is reset.
        mBinding.ivCancel.setOnClickListener { view: View ->
            ConfirmDialog("这么好的视频确定要删除吗？", onConfirm = { resetRecordState() }).show()
        }
        // Nothing happens when no VideoNavigator implementation loads or videoFile is null.
        // Otherwise the publish screen receives the path and recordSeconds, and the host activity
        // finishes.
        mBinding.nextStep.setOnClickListener { view: View ->
            val iVideoService = AutoService.load(VideoNavigator::class.java)
            if (iVideoService != null) {
                iVideoService.startPublishVideoActivity(
                    requireActivity(),
                    videoFile?.absolutePath ?: return@setOnClickListener,
                    recordSeconds
                )
                activity?.finish()
            }
        }
    }

    /**
     * Playback is paused or resumed only while the playback view is visible.
     */
    override fun onPause() {
        super.onPause()
        if (mBinding.textureViewPlay.visibility == View.VISIBLE) {
            mediaPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mBinding.textureViewPlay.visibility == View.VISIBLE) {
            if (mediaPlayer != null) {
                mediaPlayer!!.start()
            }
        }
    }

    /**
     * Releases the playback objects and the timer first, then the camera, the recorder and the
     * background thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.disable()
        mediaPlayer?.release()
        playSurface?.release()
        playSurfaceTexture?.release()
        recordTimeJob?.cancel()
        releaseResources()
    }

    /**
     * captureSession lives in the companion object, so it is shared by every instance of this
     * fragment class. orientationMap maps Surface rotation indexes 0 to 3 to degrees.
     */
    companion object {
        private var captureSession: CameraCaptureSession? = null
        private val orientationMap = SparseIntArray()

        init {
            orientationMap.append(0, 90)
            orientationMap.append(1, 0)
            orientationMap.append(2, 270)
            orientationMap.append(3, 180)
        }
    }
}
