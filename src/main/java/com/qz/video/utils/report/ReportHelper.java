package com.qz.video.utils.report;

import android.content.Context;

/** Crash/error reporting: keeps the application context and the log switch. */
public final class ReportHelper {
    private static Context appContext;
    private static boolean logEnabled;

    private ReportHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
