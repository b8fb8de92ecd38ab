/*
 * Builds a horizontal row of round avatars from a list of urls, each avatar overlapping its
 * neighbour by a third of its width. The row follows the list order, or the reverse when
 * right-to-left is set. The style must be set before setUrls, which rebuilds every child on each
 * call. The url "secret" gets a fixed drawable instead of a loaded image.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.rockingzoo.R;

import common.base.ui.image.loader.ImageLoader2;

import java.util.List;

/** A row of small overlapping avatars; the url "secret" shows the hidden-user face. */
public class PileLayout extends LinearLayout {
    private boolean rightToLeft;
    /**
     * Sizes default to 24dp, and a colour resource of 0 means no background is set.
     */
    private int borderColorRes, itemWidthDp = 24, itemHeightDp = 24;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
    }

    /** Background colour of each avatar and its size in dp. */
    public void setItemStyle(int colorRes, int widthDp, int heightDp) {
        borderColorRes = colorRes;
        itemWidthDp = widthDp;
        itemHeightDp = heightDp;
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // An empty list leaves the row empty.
        for (String url : urls) {
            CircleImageView view = new CircleImageView(getContext());
            LayoutParams params = new LayoutParams((int) (itemWidthDp * density), (int) (itemHeightDp * density));
            // The negative margin pulls the avatar left by a third of its width. For example, 24dp
            // at density 3 is 72px wide, so the overlap is -24px.
            int overlap = (int) (-itemWidthDp * density / 3);
            // In left-to-right order the first child gets no overlap. In right-to-left order each
            // new view starts at 0 because it is inserted at the front.
            params.leftMargin = getChildCount() == 0 || rightToLeft ? 0 : overlap;
            if (borderColorRes != 0) view.setBackgroundColor(ContextCompat.getColor(getContext(), borderColorRes));
            if ("secret".equals(url)) {
                view.setImageResource(R.drawable.ic_mystery_man);
            } else {
                ImageLoader2.load(view, url, R.drawable.no_head);
            }
            // Inserting at index 0 puts the last url leftmost and the first url rightmost.
            if (rightToLeft) {
                // The new avatar goes first, so the one it now stands before overlaps it.
                if (getChildCount() > 0) ((LayoutParams) getChildAt(0).getLayoutParams()).leftMargin = overlap;
                addView(view, 0, params);
            } else addView(view, params);
        }
    }
}
