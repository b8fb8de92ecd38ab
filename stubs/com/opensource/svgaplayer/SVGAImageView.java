// Replacement for SVGAPlayer's SVGAImageView: an ImageView that keeps the animation state (nothing moves).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Nothing moves in this stub: startAnimation only sets a flag, so onStep and onRepeat never fire
 * and loops goes unused, unlike SVGAPlayer, which plays the frames.
 */
public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward, Clear }

    private int loops;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) { super(context); }
    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public int getLoops() { return loops; }
    public void setLoops(int loops) { this.loops = loops; }
    public FillMode getFillMode() { return fillMode; }
    public void setFillMode(FillMode fillMode) { this.fillMode = fillMode; }
    public void setCallback(SVGACallback callback) { this.callback = callback; }
    public boolean isAnimating() { return animating; }

    public void setVideoItem(SVGAVideoEntity videoItem) { setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem)); }

    /** Drops the shown animation. */
    public void clear() { stopAnimation(true); setImageDrawable(null); }

    public void startAnimation() { animating = getDrawable() instanceof SVGADrawable; }

    public void pauseAnimation() {
        animating = false;
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() { stopAnimation(fillMode == FillMode.Clear); }

    public void stopAnimation(boolean clear) {
        boolean was = animating;
        animating = false;
        if (clear) setImageDrawable(null);
        if (was && callback != null) callback.onFinished();
    }
}
