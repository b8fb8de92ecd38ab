/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.qz.video.utils;

import android.content.Context;

/** Screen size. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
