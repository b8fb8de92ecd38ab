package com.lorvedor.evlivemodule.manager

import android.app.Activity
import android.content.Context
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.api.LiveApi
import com.lorvedor.evlivemodule.cache.LiveStudioDataCache
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.sdk.network.response.FailResponse
import com.tencent.live2.V2TXLivePusher
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The anchor's stream: opens a live on the backend (prepare, then start), pushes the camera through
 * the live pusher, keeps the heartbeats going, and stops the live.
 */
class PusherManager(private val context: Context, private val activity: Activity) {
    private var pusher: V2TXLivePusher? = null
    private var frontCamera = true
    private var request: Disposable? = null

    /**
     * Prepares and starts a live; [success] gets (vid, streamParams, playUrl, pushUrl), [fail] the
     * backend's refusal, [error] any other failure.
     */
    fun startLive(
        themeId: String?, title: String, permission: LivePermission, price: String?,
        noticeIds: String?, activityDetailId: String?, isSyncWeChat: Boolean, liveChange: Boolean,
        success: (String?, String?, String?, String?) -> Unit,
        fail: (String?) -> Unit,
        error: (Throwable) -> Unit
    ) {
        request = LiveApi.prepareLive()
            .flatMap { prepared ->
                LiveApi.startLive(themeId, prepared.vid ?: "", title, permission, price, noticeIds,
                    activityDetailId, isSyncWeChat, liveChange)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ started ->
                success(started.vid, started.streamParams, started.playUrl, started.pushUrl)
            }, { e ->
                val refused = FailResponse.from<Any>(e)
                if (refused != null) fail(refused.message) else error(e)
            })
    }

    /** Shows the camera in [view] and pushes it to [params]' push URL; the live is kept for a resume and its heartbeats start. */
    fun startPush(params: StreamerParams, view: TXCloudVideoView?): Boolean {
        val p = pusher ?: V2TXLivePusherImpl(context, 0).also { pusher = it }
        p.setRenderView(view)
        p.startCamera(frontCamera)
        p.startMicrophone()
        val url = if (params.streamParams.isEmpty()) params.pushUrl else params.pushUrl + "?" + params.streamParams
        if (p.startPush(url) != 0) return false
        LiveStudioDataCache.saveStartParams(params)
        HeartbeatsManager.startHeartbeats(params.vid)
        return true
    }

    fun isPushing(): Boolean = pusher?.isPushing() == 1

    /** Whether the microphone is off, so the audience hears nothing. */
    var micMuted = false
        private set

    fun muteMic(mute: Boolean) {
        micMuted = mute
        pusher?.let { if (mute) it.stopMicrophone() else it.startMicrophone() }
    }

    /** Whether the audience sees the camera picture mirrored. */
    var mirrored = false
        private set

    fun setMirror(mirror: Boolean) {
        mirrored = mirror
        pusher?.setEncoderMirror(mirror)
    }

    fun switchCamera() {
        frontCamera = !frontCamera
        pusher?.let { it.stopCamera(); it.startCamera(frontCamera) }
    }

    /** Stops pushing and the heartbeats, then ends live [vid] on the backend; [done] is told whether it ended there. */
    fun stopLive(vid: String, done: (Boolean) -> Unit) {
        HeartbeatsManager.stopHeartbeats()
        pusher?.run { stopPush(); stopMicrophone(); stopCamera() }
        request?.dispose()
        request = LiveApi.stopLive(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LiveStudioDataCache.clear()
                done(true)
            }, { done(false) })
    }
}
