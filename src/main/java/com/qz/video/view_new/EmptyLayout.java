/*
 * Empty-state layout built in code: one centered TextView carries the picture as its top compound
 * drawable and the message as its text. setEmptyContent changes both without touching visibility;
 * the showEmpty variants also make the layout visible, and show/hide only toggle visibility.
 */
package com.qz.video.view_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** "Nothing here" view: a picture over a line of text; show()/hide() switch it on and off. */
public class EmptyLayout extends LinearLayout {
    private final TextView content;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        // The padding value is in pixels and separates the picture from the text.
        content.setCompoundDrawablePadding(16);
        addView(content);
    }

    public void setEmptyContent(int drawableRes, String text) {
        // Passing 0 for the other slots clears the left, right and bottom drawables.
        content.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        content.setText(text);
    }

    /**
     * Swaps only the picture, so the text set earlier stays.
     */
    public void showEmpty(int drawableRes) {
        content.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        setVisibility(VISIBLE);
    }

    public void showEmpty(int drawableRes, String text) {
        setEmptyContent(drawableRes, text);
        setVisibility(VISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
