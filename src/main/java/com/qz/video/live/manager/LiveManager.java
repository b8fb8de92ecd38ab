/*
 * Wraps one RTC engine created with the app's Agora id. Callers pick a role, join a channel by
 * token, channel id and uid, set up remote views and optionally publish to push urls. The engine's
 * callbacks set the joined flag and forward to every registered listener. Each forwarded uid is
 * turned into an unsigned long. Leaving clears the joined flag, and release() also drops the
 * listeners and destroys the engine.
 */
package com.qz.video.live.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.qz.video.live.listener.LiveEventListener;
import com.talteren.network.AppConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;

/**
 * The media channel of a live or call, on the RTC engine: join and leave, the remote users' views,
 * publishing to a push url, and the events (joined, user joined/left, connection lost) handed to
 * the listeners.
 */
public class LiveManager {
    private final RtcEngine engine;
    /**
     * Guarded by this object's lock; dispatch always walks a copy taken by snapshot().
     */
    private final List<LiveEventListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long uid;
    private long roomId;
    private boolean joined;

    private LiveManager(Activity activity) {
        engine = RtcEngine.create(activity.getApplicationContext(), AppConfig.getAgoraAppId(), new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int id, int elapsed) {
                joined = true;
                // Copying the list lets a listener add or remove listeners during dispatch. The
                // mask reads the int id as unsigned, so -1 arrives as 4294967295.
                for (LiveEventListener l : snapshot()) l.onJoinChannelSuccess(channel, id & 0xFFFFFFFFL, elapsed);
            }

            @Override
            public void onUserJoined(int id, int elapsed) {
                for (LiveEventListener l : snapshot()) l.onUserJoined(id & 0xFFFFFFFFL, elapsed);
            }

            // The engine's offline callback reaches listeners as onUserLeft with the same reason.
            @Override
            public void onUserOffline(int id, int reason) {
                for (LiveEventListener l : snapshot()) l.onUserLeft(id & 0xFFFFFFFFL, reason);
            }

            // A lost connection reaches listeners as onNetworkTimeout.
            @Override
            public void onConnectionLost() {
                for (LiveEventListener l : snapshot()) l.onNetworkTimeout();
            }
        });
    }

    /**
     * Each call builds a new manager with its own engine.
     */
    public static LiveManager create(Activity activity, String liveId) {
        return new LiveManager(activity);
    }

    private synchronized List<LiveEventListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    public synchronized void addEventListener(LiveEventListener listener) {
        // Adding a listener twice keeps one entry, so it is called once per event.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeEventListener(LiveEventListener listener) {
        listeners.remove(listener);
    }

    /** 0 = broadcaster (sends audio and video), 1 = audience. */
    public void setClientRole(int role) {
        // Role 0 maps to the engine's broadcaster role (1), and any other value maps to audience
        // (2); for example, 1 becomes 2.
        engine.setClientRole(role == 0 ? 1 : 2);
    }

    /** True when the channel runs on the streaming-room service (joined by room id); this build uses the RTC channel. */
    public boolean isBroadcaster() {
        return false;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void joinChannel(String token, String channelId, long uid) {
        // The long uid is cast to int, so 4294967295 is sent as -1, and the callbacks turn it back
        // into 4294967295.
        engine.joinChannel(token, channelId, "", (int) uid);
    }

    public boolean isJoinedStream() {
        return joined;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public void setTranscoding(LiveTranscoding transcoding) {
        engine.setLiveTranscoding(transcoding);
    }

    public void startPush(String url) {
        // A null or empty url is ignored; otherwise transcoding is turned on for the pushed
        // stream.
        if (!TextUtils.isEmpty(url)) engine.addPublishStreamUrl(url, true);
    }

    public void stopPush(String url) {
        if (!TextUtils.isEmpty(url)) engine.removePublishStreamUrl(url);
    }

    public void setVideoSource(IVideoSource source) {
        engine.setVideoSource(source);
    }

    public SurfaceView createSurfaceView(Activity activity) {
        return RtcEngine.CreateRendererView(activity);
    }

    public void setupRemoteSurfaceView(SurfaceView view, int renderMode, int remoteUid) {
        engine.setupRemoteVideo(new VideoCanvas(view, renderMode, remoteUid));
    }

    /** Remote video on the streaming-room service's view (used only when isBroadcaster). */
    public void setupRemoteView(TXCloudVideoView view, int remoteUid) {
    }

    public void setRemoteRenderMode(int remoteUid, int mode) {
    }

    /** A processed frame for the streaming-room service (used only when isBroadcaster). */
    public void pushFrame(TRTCCloudDef.TRTCVideoFrame frame) {
    }

    public void leave(boolean isAnchor) {
        // The flag is cleared before leaving, so isJoinedStream reports false at once, even before
        // the engine finishes.
        joined = false;
        engine.leaveChannel();
    }

    public void release() {
        // The order matters: leave the channel first, then clear the listeners so no later event
        // reaches them, then destroy the engine.
        leave(false);
        synchronized (this) {
            listeners.clear();
        }
        RtcEngine.destroy();
    }
}
