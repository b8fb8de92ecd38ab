/*
 * Sets its height from the offered width times a ratio when that ratio is positive. With a ratio
 * of 0 or below, KSYTextureView measures itself as usual.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ksyun.media.player.KSYTextureView;

/** A video preview whose height is its width times a ratio (0 = as laid out). */
public class RatioKSYTextureView extends KSYTextureView {
    private float mRatio;

    public RatioKSYTextureView(Context context) { super(context); }

    public RatioKSYTextureView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setmRatio(float ratio) {
        mRatio = ratio;
        // Without requestLayout, the new ratio would only apply at the next layout the view
        // happens to get.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a 360px width and a ratio of 0.5625 give an EXACTLY height of 202px,
            // since the fraction is cut off.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
