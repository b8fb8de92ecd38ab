// Stand-in for the live-streaming SDK's player: keeps the URL and playing state, decodes nothing.
package com.tencent.live2.impl;

import android.content.Context;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

/**
 * startLivePlay calls onConnected at once with a null Bundle, and no video is ever played or
 * reported, unlike the SDK's player, which pulls and renders the stream.
 */
public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    private V2TXLivePlayerObserver observer;
    private String url;
    private boolean playing;

    public V2TXLivePlayerImpl(Context context) {}

    @Override public void setObserver(V2TXLivePlayerObserver observer) { this.observer = observer; }
    @Override public int enableReceiveSeiMessage(boolean enable, int payloadType) { return 0; }

    @Override public int startLivePlay(String url) {
        this.url = url;
        playing = url != null && !url.isEmpty();
        if (playing && observer != null) observer.onConnected(this, null);
        return playing ? 0 : -2;
    }

    @Override public int setRenderView(com.tencent.rtmp.ui.TXCloudVideoView view) { return 0; }
    @Override public int isPlaying() { return playing ? 1 : 0; }
    @Override public int stopPlay() { playing = false; return 0; }
    @Override public int pauseAudio() { return 0; }
    @Override public int pauseVideo() { return 0; }
    @Override public int resumeAudio() { return 0; }
    @Override public int resumeVideo() { return 0; }
}
