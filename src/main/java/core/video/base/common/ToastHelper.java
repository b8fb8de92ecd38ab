/*
 * Shows a short toast for non-empty text on the Application found reflectively through
 * ActivityThread; if that lookup fails, nothing is shown.
 */
package core.video.base.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Toast on the application context. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(String text) {
        if (TextUtils.isEmpty(text)) return;
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
