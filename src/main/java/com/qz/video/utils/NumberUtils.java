package com.qz.video.utils;

/** Number parsing that never throws. */
public final class NumberUtils {
    private NumberUtils() { }

    /** The int in [text], or 0 when it is empty or no int. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
