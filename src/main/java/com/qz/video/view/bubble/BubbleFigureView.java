package com.qz.video.view.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Bubbles rising from the gift button while a gift combo is sent. */
public class BubbleFigureView extends FrameLayout {
    public BubbleFigureView(Context context) {
        super(context);
    }

    public BubbleFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows count bubbles over duration ms. */
    public void startBubble(int count, long duration) {
        if (count <= 0) return;
        setVisibility(View.VISIBLE);
        postDelayed(() -> setVisibility(View.GONE), duration);
    }
}
