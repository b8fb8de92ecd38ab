/*
 * Image view whose measured height follows the drawable's aspect ratio at the given width; without
 * a usable drawable or width, it measures like a normal image view.
 */
package com.qz.video.view_new;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view that fills the given width and takes the height the image's aspect ratio asks for. */
public class AutoScaleWidthImageView extends AppCompatImageView {
    public AutoScaleWidthImageView(Context context) {
        super(context);
    }

    public AutoScaleWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Drawables with no intrinsic size report -1, so this check also keeps the division below
        // from using a zero or negative width.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Integer math truncates: a width of 300 with a 200x100 drawable gives 300*100/200 = 150,
        // and the height spec is ignored.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
