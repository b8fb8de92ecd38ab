// Stand-in for the live-streaming SDK's V2TXLivePusher (camera + RTMP push); captures and sends nothing.
package com.tencent.live2;

public abstract class V2TXLivePusher {
    public abstract int setRenderView(com.tencent.rtmp.ui.TXCloudVideoView view);
    public abstract int startCamera(boolean frontCamera);
    public abstract int stopCamera();
    public abstract int startMicrophone();
    public abstract int stopMicrophone();
    public abstract int setEncoderMirror(boolean mirror);
    public abstract int startPush(String url);
    public abstract int stopPush();
    /** 1 while pushing, else 0. */
    public abstract int isPushing();
}
