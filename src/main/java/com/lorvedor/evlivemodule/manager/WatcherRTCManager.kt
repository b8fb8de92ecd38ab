/*
 * Tracks a watcher's voice-room and mute state and routes mute changes either to the RTC engine or
 * to the player view. pausePlayback sets the paused flag that muteMic reads, while startPk and
 * resumePlayback clear it. All three stop and then release the RTC engine, and the two that clear
 * the flag also restart heartbeats.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

abstract class WatcherRTCManager(applicationContext: Context, storeOwner: ViewModelStoreOwner) :
    StudioManager(applicationContext, storeOwner), LifecycleObserver {

    // 语音房相关
    private var voiceRoomActive = false
    /**
     * A null argument stores false, but the posted event text still carries the raw value, so
     * setVoiceRoomActive(null) posts "VOICE_ROOM_null".
     */
    fun setVoiceRoomActive(active: Boolean?) {
        voiceRoomActive = active ?: false
        val event = "VOICE_ROOM_$active"
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(
            EventBusCore::class.java
        )
            .postEvent(String::class.java.name, event, 0L)
    }

    fun getVoiceRoomActive() = voiceRoomActive

    // 麦克风开关
    private var micMuted = false

    // 外部界面是否可见
    private var paused = false

    /**
     * 是否麦克风被静音
     */
    fun getMicMuted() = micMuted

    /**
     * 设置静音状态：在外部界面时静音RTC音频，否则静音播放器
     */
    fun muteMic(muted: Boolean?) {
        // A null argument leaves the stored state and both audio paths untouched. Only one target
        // is updated per call, so the other keeps its earlier mute setting.
        if (muted != null) {
            micMuted = muted
            if (paused) {
                getRtcEngine()?.muteLocalAudio(micMuted) {
                }
            } else {
                getPlayerView()?.setMute(micMuted)
            }
        }
    }

    override fun onRemoteUserJoinMicChannel() {
        super.onRemoteUserJoinMicChannel()
        // Reapplies a stored mute to the RTC engine after the superclass handles the join; an
        // unmuted state pushes nothing.
        if (micMuted) {
            getRtcEngine()?.muteLocalAudio(true) {
            }
        }
    }

    /**
     * PK开始时停止并释放RTC，并重新启动心跳
     */
    override fun startPk(pkChannelEntity: PkChannelEntity) {
        paused = false
        getRtcEngine()?.stop()
        getRtcEngine()?.release()
        HeartbeatsManager.restartHeartbeats()
    }

    override fun onPkEnd(entity: PkChannelEntity?) {
    }

    /**
     * 切换到外面的界面
     */
    override fun pausePlayback() {
        paused = true
        getRtcEngine()?.stop()
        getRtcEngine()?.release()
        getRtcEngine()?.bindView(null, getPlayerContainer(), getPlayerView())
        getPlayerView()?.setMute(true)
    }

    /**
     * 从外部界面回到直播间
     */
    override fun resumePlayback() {
        paused = false
        // When micMuted is true, the player stays muted from pausePlayback.
        if (!micMuted) {
            getPlayerView()?.setMute(false)
        }
        getRtcEngine()?.stop()
        getRtcEngine()?.release()
        HeartbeatsManager.restartHeartbeats()
    }
}
