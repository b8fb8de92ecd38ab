/*
 * RelativeLayout that paints a progress ring under its children: setProgress clamps the value to
 * 0-100 and invalidates, and onDraw strokes an arc covering that share of a full circle.
 */
package com.qz.video.view_new;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A layout with a progress arc around it (the anchor's experience to the next level, 0-100). */
public class ProgressRelativeLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressRelativeLayout(Context context) {
        super(context);
        init();
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw unless this is cleared, so without it the ring would never be
        // painted.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFFC107);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An angle of -90 starts at twelve o'clock and sweeps clockwise, so progress 25 sweeps 90
        // degrees; the 2 px inset keeps the 4 px stroke inside the view.
        canvas.drawArc(2, 2, getWidth() - 2, getHeight() - 2, -90, 360f * progress / 100, false, paint);
    }
}
