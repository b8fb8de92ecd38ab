package com.qz.video.utils;

import android.util.Log;

/** Log lines of the app's own screens. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
