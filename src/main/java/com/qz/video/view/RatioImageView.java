/*
 * When its ratio is above zero, sets its height from the offered width times that ratio; otherwise
 * it measures like a normal ImageView.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image whose height is its width times a ratio (0 = as laid out). */
public class RatioImageView extends AppCompatImageView {
    private float mRatio;

    public RatioImageView(Context context) { super(context); }

    public RatioImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setmRatio(float ratio) {
        mRatio = ratio;
        // requestLayout makes a new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, an offered width of 300px and a ratio of 0.75 give an EXACTLY height
            // spec of 225px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
