/*
 * Title bar frame holding two children made in code: an image button pinned to the start edge and
 * a text pinned to the end, both centred vertically. Callers pass Kotlin lambdas as the click
 * actions.
 */
package com.brivatix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/** A title bar with a back button on the left and an optional text button on the right. */
public class CustomToolBar extends FrameLayout {
    private final ImageView leftButton;
    private final TextView rightText;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = new ImageView(context);
        // 48 dp in pixels, truncated; at density 1.5 this is 72.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(leftButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        rightText = new TextView(context);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setOnLeftButtonClickListener(Function0<?> action) {
        // The lambda's return value is ignored, and a new call replaces the earlier listener.
        leftButton.setOnClickListener(v -> action.invoke());
    }

    public void setOnRightTextClickListener(Function0<?> action) {
        rightText.setOnClickListener(v -> action.invoke());
    }
}
