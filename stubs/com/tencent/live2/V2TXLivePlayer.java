// Stand-in for the live-streaming SDK's V2TXLivePlayer (CDN pull player); plays nothing.
package com.tencent.live2;

public abstract class V2TXLivePlayer {
    public abstract void setObserver(V2TXLivePlayerObserver observer);
    public abstract int enableReceiveSeiMessage(boolean enable, int payloadType);
    public abstract int startLivePlay(String url);
    public abstract int setRenderView(com.tencent.rtmp.ui.TXCloudVideoView view);
    /** 1 while playing, else 0. */
    public abstract int isPlaying();
    public abstract int stopPlay();
    public abstract int pauseAudio();
    public abstract int pauseVideo();
    public abstract int resumeAudio();
    public abstract int resumeVideo();
}
