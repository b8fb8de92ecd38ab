// Stand-in for the TRTC SDK's TRTCCloud: no media; entering a room succeeds at once, the state the app
// sets (room, mute, SEI sent, publish) is kept so callers can read it back.
package com.tencent.trtc;

import android.content.Context;
import com.tencent.liteav.beauty.TXBeautyManager;
import java.util.ArrayList;
import java.util.List;

public class TRTCCloud {
    private static TRTCCloud instance;
    private TRTCCloudListener listener;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    public TRTCCloudDef.TRTCParams roomParams;
    public boolean localAudioStarted;
    public boolean localAudioMuted;
    public boolean remoteAudioMuted;
    public int audioQuality;
    public final List<byte[]> sentSei = new ArrayList<>();
    public final List<String> experimentalCalls = new ArrayList<>();
    public TRTCCloudDef.TRTCPublishTarget publishTarget;
    public TRTCCloudDef.TRTCLocalRecordingParams recording;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public TXBeautyManager getBeautyManager() { return beautyManager; }

    public void setListener(TRTCCloudListener listener) { this.listener = listener; }

    /**
     * Success is reported at once, on the caller's thread, with result 1; the SDK calls back later
     * with the entry time in milliseconds, or with a negative error code.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomParams = params;
        if (listener != null) listener.onEnterRoom(1);
    }

    public void exitRoom() {
        boolean wasIn = roomParams != null;
        roomParams = null;
        localAudioStarted = false;
        if (wasIn && listener != null) listener.onExitRoom(0);
    }

    public void startLocalAudio(int quality) { localAudioStarted = true; audioQuality = quality; }
    public void stopLocalAudio() { localAudioStarted = false; }
    public void stopLocalPreview() {}
    public void stopAllRemoteView() {}
    public void muteLocalAudio(boolean mute) { localAudioMuted = mute; }
    public void muteAllRemoteAudio(boolean mute) { remoteAudioMuted = mute; }
    public void enableAudioVolumeEvaluation(int interval, boolean enableVad) {}
    public void setAudioQuality(int quality) { audioQuality = quality; }

    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        sentSei.add(data);
        return roomParams != null;
    }

    public void startPublishMediaStream(TRTCCloudDef.TRTCPublishTarget target, TRTCCloudDef.TRTCStreamEncoderParam param,
                                        TRTCCloudDef.TRTCStreamMixingConfig config) {
        publishTarget = target;
        // The fixed task ID task-1 and code 0 are reported synchronously; the SDK reports the task
        // ID it assigns once publishing starts.
        if (listener != null) listener.onStartPublishMediaStream("task-1", 0, "", null);
    }

    public void updatePublishMediaStream(String taskId, TRTCCloudDef.TRTCPublishTarget target,
                                         TRTCCloudDef.TRTCStreamEncoderParam param, TRTCCloudDef.TRTCStreamMixingConfig config) {
        publishTarget = target;
    }

    public String callExperimentalAPI(String json) {
        experimentalCalls.add(json);
        return "";
    }

    public int startLocalRecording(TRTCCloudDef.TRTCLocalRecordingParams params) {
        recording = params;
        if (listener != null) listener.onLocalRecordBegin(0, params.filePath);
        return 0;
    }

    public void stopLocalRecording() {
        TRTCCloudDef.TRTCLocalRecordingParams done = recording;
        recording = null;
        if (done != null && listener != null) listener.onLocalRecordComplete(0, done.filePath);
    }
}
