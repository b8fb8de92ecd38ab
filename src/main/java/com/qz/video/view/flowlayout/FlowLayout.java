/*
 * Places children in rows: each visible child sits to the right of the previous one until it would
 * pass the inner width, and then a new row starts. Each new row sits below the tallest child of
 * the row before. onMeasure and onLayout apply the same wrapping rule, so the rows they find
 * match. GONE children take no space.
 */
package com.qz.video.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, starting a new row when a child does not fit. */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 check puts a child wider than the row on a row of its own instead of first
            // opening an empty row. For example, with a limit of 100 and widths 60 and 50, 60 + 50
            // > 100, so the 50 starts the second row.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // The content width is the widest row seen so far.
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row has not been added inside the loop, so it is added here; with no visible
        // children the height stays 0.
        height += rowHeight;
        // resolveSize fits the padded size to the parent's spec, for example capping it at an
        // AT_MOST size.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxX is measured from the layout's left edge, while x starts after the left padding,
        // which gives the same usable width as maxWidth in onMeasure.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // This is the same wrap test as in onMeasure, shifted by paddingLeft, so a child goes
            // on the row that measuring counted it in.
            if (x > getPaddingLeft() && x + w > maxX) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
