/*
 * Shows toasts from text or string resources. Every overload ends in show(Context, CharSequence,
 * int), which ignores a null context and null or empty text, uses the application context when
 * there is one, and turns any duration other than LENGTH_LONG into LENGTH_SHORT. The resource path
 * first resolves the id to text, so an empty string resource also shows nothing.
 */
package com.qz.video.utils;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the app's older screens; a null context or an empty text shows nothing. */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // The application context outlives the caller, so the toast does not keep a finishing
        // activity alive.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Toast has only two lengths; a value such as 5000 or 0 becomes LENGTH_SHORT.
        Toast.makeText(app, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId, int duration) {
        if (context != null) {
            // getString throws Resources.NotFoundException for an unknown id; a null context is
            // checked first so it never reaches that call.
            show(context, context.getString(resId), duration);
        }
    }

    /**
     * The short default that most of the shortcuts below end up in, directly or through the
     * resource variant.
     */
    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, int iconRes, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResId(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showActivityToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTextToast(Context context, CharSequence text) {
        show(context, text);
    }

    /**
     * Passes the caller's duration through, so LENGTH_LONG here gives a long toast.
     */
    public static void showTextToast(Context context, int iconRes, CharSequence text, int duration) {
        show(context, text, duration);
    }

    public static void showIconToast(Context context, int iconRes, int resId) {
        show(context, resId);
    }

    /**
     * Keeps the caller's duration, unlike the plain text shortcuts, which are always short.
     */
    public static void showTextWithDuration(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }
}
