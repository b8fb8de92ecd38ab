package com.qz.video.utils;

import android.content.Context;
import android.os.Build;

/** Device facts used in the user agent and feature switches. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Devices that get the reduced home menus; no device model is singled out in this build. */
    public static boolean isRestrictedDevice() {
        return false;
    }

    /** The phone's brand, e.g. "Xiaomi"; "unknown" when the system does not say. */
    public static String getBrand(Context context) {
        return Build.BRAND == null || Build.BRAND.isEmpty() ? "unknown" : Build.BRAND;
    }
    /** The float player needs overlay windows (API 26+ window type). */
    public static boolean isFloatPlaySupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** The manual update check is hidden only on builds whose store handles updates; not this one. */
    public static boolean isUpdateCheckHidden(Context context) {
        return false;
    }
}
