// Stand-in for the live-streaming SDK's pusher: keeps the push URL, camera side and pushing state.
package com.tencent.live2.impl;

import android.content.Context;
import com.tencent.live2.V2TXLivePusher;

public class V2TXLivePusherImpl extends V2TXLivePusher {
    private String url;
    private boolean pushing;
    private Boolean frontCamera;

    public V2TXLivePusherImpl(Context context, int liveMode) {}

    /**
     * The view is ignored and nothing is drawn, unlike the SDK pusher, which renders the local
     * camera preview into it.
     */
    @Override public int setRenderView(com.tencent.rtmp.ui.TXCloudVideoView view) { return 0; }
    @Override public int startCamera(boolean front) { frontCamera = front; return 0; }
    @Override public int stopCamera() { frontCamera = null; return 0; }
    private boolean microphone, mirror;

    @Override public int startMicrophone() { microphone = true; return 0; }
    @Override public int stopMicrophone() { microphone = false; return 0; }
    @Override public int setEncoderMirror(boolean mirror) { this.mirror = mirror; return 0; }
    public boolean isMicrophoneOn() { return microphone; }
    public boolean isEncoderMirror() { return mirror; }

    @Override public int startPush(String url) {
        this.url = url;
        pushing = url != null && (url.startsWith("rtmp://") || url.startsWith("trtc://"));
        return pushing ? 0 : -2;
    }

    @Override public int stopPush() { pushing = false; return 0; }
    @Override public int isPushing() { return pushing ? 1 : 0; }

    /** The camera in use: true front, false back, null off. */
    public Boolean getFrontCamera() { return frontCamera; }
    public String getUrl() { return url; }
}
