package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Layer where room barrages fly across the screen. */
public class BarrageAnimationView extends FrameLayout {
    public BarrageAnimationView(Context context) {
        super(context);
    }

    public BarrageAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
