package com.talteren.bridge.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Permission helpers. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** Opens this app's page in the system settings (to grant a refused permission). */
    public static void openAppSettings(Activity activity, boolean finish) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
        if (finish) activity.finish();
    }
}
