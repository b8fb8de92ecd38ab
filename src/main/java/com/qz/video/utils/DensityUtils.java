package com.qz.video.utils;

import android.content.Context;

/** dp to pixel conversion. */
public final class DensityUtils {
    private DensityUtils() { }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
