/*
 * Forwards messages to android.util.Log at debug, info, verbose or error level under the given
 * tag; each message goes through String.valueOf first, so a null message is logged as the text
 * "null".
 */
package com.qz.video.utils;

import android.util.Log;

/** Debug logging under a tag. */
public final class LogUtils2 {
    private LogUtils2() { }

    public static void log(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void verbose(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    /**
     * Tags the entry with the class's simple name; a null class throws NullPointerException.
     */
    public static void e(Class<?> tag, String msg) { e(tag.getSimpleName(), msg); }
}
