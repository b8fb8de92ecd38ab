package com.qz.video.mvp.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Plays full-screen gift animations (frame by frame) over the room. */
public class FrameSurfaceView extends ImageView {
    public FrameSurfaceView(Context context) {
        super(context);
    }

    public FrameSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
