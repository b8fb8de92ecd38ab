/*
 * Receives media-channel events: channel joined, remote users joined or left, network loss, video
 * readiness, state changes and stream events.
 */
package com.qz.video.live.listener;

/** Events of the media channel, as LiveManager reports them. */
public interface LiveEventListener {
    /**
     * The uid is a non-negative long that carries the engine's int id read as unsigned.
     */
    void onJoinChannelSuccess(String channel, long uid, int elapsed);

    void onUserJoined(long uid, int elapsed);

    void onUserLeft(long uid, int reason);

    void onRemoteLeft();

    void onNetworkTimeout();

    void onNetworkFailed();

    void onVideoReady();

    void onStateChanged(int state, int reason);

    void onStreamEvent(String channel, int code, int extra);
}
