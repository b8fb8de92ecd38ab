package com.qz.video.view.floating.window.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Overlay ("display over other apps") permission for the float window. */
public final class FloatPermissionHelper {
    private FloatPermissionHelper() { }

    public interface PermissionCallback {
        void onResult(boolean isSuccess);
    }

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Answers at once when the permission is already there; otherwise opens the system page where
     * the user grants it and answers false (the switch is turned on again once it is granted).
     */
    public static void requestPermission(Activity activity, PermissionCallback callback) {
        if (hasPermission(activity)) {
            callback.onResult(true);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
        callback.onResult(false);
    }
}
