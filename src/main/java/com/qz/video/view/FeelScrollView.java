/*
 * Passes each vertical scroll offset of a ScrollView to a single listener, and can jump back to
 * the top.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that reports its vertical scroll and can go back to the top. */
public class FeelScrollView extends ScrollView {
    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY);
    }

    private OnScrollChangedListener listener;

    public FeelScrollView(Context context) {
        super(context);
    }

    public FeelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void resetScroll() {
        // The jump is not animated, and when the offset actually changes it also reaches the
        // listener through onScrollChanged.
        scrollTo(0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after super, so the scroll is already applied when it runs. Only
        // the new top offset t is passed on; the horizontal and old offsets are dropped.
        if (listener != null) listener.onScrollChanged(t);
    }
}
