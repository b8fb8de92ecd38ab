package com.qz.video.view_new.media2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The app's looping-clip player view: the platform video view, plus release() to free the player. */
public class IjkVideoView extends VideoView {
    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        stopPlayback();
    }
}
