package com.qz.video.live.engine;

import android.view.View;

import com.qz.video.live.listener.frame.VideoFrameCallback;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

/**
 * The local camera of the anchor: preview view and size, front/back switch, and where processed
 * frames go (a frame listener and the channel's frame consumer).
 */
public final class LiveEngine {
    private static final LiveEngine INSTANCE = new LiveEngine();
    private View previewView;
    private int previewWidth;
    private int previewHeight;
    private boolean frontCamera = true;
    private boolean started;
    private VideoFrameCallback frameListener;
    private IVideoFrameConsumer consumer;

    private LiveEngine() {
    }

    public static LiveEngine getInstance() {
        return INSTANCE;
    }

    public void init() {
        started = true;
    }

    /** The preview draws on a GLSurfaceView only when GL rendering is available; here it is not. */
    public boolean usesGlSurface() {
        return false;
    }

    public void setPreviewView(View view) {
        previewView = view;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setVideoFrameListener(VideoFrameCallback listener) {
        frameListener = listener;
    }

    public void setVideoConsumer(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        started = false;
        previewView = null;
        frameListener = null;
        consumer = null;
    }
}
