// Stand-in for the TRTC SDK's TRTCCloudListener: callbacks with empty bodies, overridden by the app.
package com.tencent.trtc;

import android.os.Bundle;
import java.util.ArrayList;

public abstract class TRTCCloudListener {
    public void onEnterRoom(long result) {}
    public void onExitRoom(int reason) {}
    public void onError(int errCode, String errMsg, Bundle extraInfo) {}
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {}
    public void onRemoteUserEnterRoom(String userId) {}
    public void onRemoteUserLeaveRoom(String userId, int reason) {}
    public void onUserAudioAvailable(String userId, boolean available) {}
    public void onUserVideoAvailable(String userId, boolean available) {}
    public void onRecvSEIMsg(String userId, byte[] data) {}
    public void onRemoteAudioStatusUpdated(String userId, int status, int reason, Bundle extraInfo) {}
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {}
    public void onStartPublishMediaStream(String taskId, int code, String message, Bundle extraInfo) {}
    public void onCdnStreamStateChanged(String cdnUrl, int status, int code, String msg, Bundle extraInfo) {}
    public void onAudioRouteChanged(int newRoute, int oldRoute) {}
    public void onLocalRecordBegin(int errCode, String storagePath) {}
    public void onLocalRecording(long duration, String storagePath) {}
    public void onLocalRecordComplete(int errCode, String storagePath) {}
}
