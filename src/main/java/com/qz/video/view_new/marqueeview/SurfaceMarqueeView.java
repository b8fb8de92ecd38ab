/*
 * Single-line text view that scrolls its text as a marquee once: start selects the view, which
 * TextView needs before it runs a marquee, and after a fixed 8 seconds it deselects the view and
 * calls the listener's onFinish.
 */
package com.qz.video.view_new.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text that scrolls across once and then reports it finished. */
public class SurfaceMarqueeView extends TextView {
    private static final long DURATION_MS = 8000;
    private OnMarqueeListener listener;

    public interface OnMarqueeListener {
        void onFinish();
    }

    public SurfaceMarqueeView(Context context) {
        super(context);
        init();
    }

    public SurfaceMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(1);
    }

    public void setOnMargueeListener(OnMarqueeListener listener) {
        this.listener = listener;
    }

    public void start() {
        setSelected(true);
        // onFinish is driven only by this timer, whatever the text length; with a null listener
        // the view is just deselected.
        postDelayed(() -> {
            setSelected(false);
            if (listener != null) listener.onFinish();
        }, DURATION_MS);
    }
}
