/*
 * Flags calls that arrive under 400 ms after the previous call, using one static timestamp that
 * every caller shares and every call refreshes.
 */
package com.qz.voiceroomsdk.utils;

public class ClickThrottle {

    private static long lastClickTime;

    public synchronized static boolean isDoubleClick() {
        long ms = 400;
        if (System.currentTimeMillis() - lastClickTime < ms) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
