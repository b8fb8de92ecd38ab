package com.qz.video.mvp.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Column of small gift banners that slide in from the left and out again. */
public class SlideInOutView extends LinearLayout {
    public SlideInOutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SlideInOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
