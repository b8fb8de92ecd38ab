package com.qz.video.utils.stats;

import android.content.Context;

/** Usage statistics: started once with the application context. */
public final class StatsHelper {
    private static Context appContext;

    private StatsHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
