package com.qz.video.mvp.view.graffiti;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Draws graffiti gifts (gifts painted as a picture of small gift icons). */
public class GraffitiDisplayView extends View {
    private final List<Object> graffiti = new ArrayList<>();
    private boolean running;

    public GraffitiDisplayView(Context context) {
        super(context);
    }

    public GraffitiDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The graffiti gifts that may be shown. */
    public void setList(List<?> list) {
        graffiti.clear();
        if (list != null) graffiti.addAll(list);
    }

    public void start() {
        running = true;
    }

    public void release() {
        running = false;
        graffiti.clear();
    }
}
