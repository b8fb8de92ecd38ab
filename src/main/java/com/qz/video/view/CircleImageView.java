package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;

/** The app's round avatar view: the circle image view of the library under the app's name. */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
