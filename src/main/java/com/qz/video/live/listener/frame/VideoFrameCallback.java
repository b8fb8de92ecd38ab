package com.qz.video.live.listener.frame;

/** A processed camera frame (a texture) ready to be sent. */
public interface VideoFrameCallback {
    void onVideoFrame(int format, int width, int height, int rotation, long timestamp, int texture);
}
