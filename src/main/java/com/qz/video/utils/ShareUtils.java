package com.qz.video.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Share and store helpers. */
public final class ShareUtils {
    private ShareUtils() { }

    /** Shares params to target (index of the share sheet) through the system share chooser; type names the shared page. */
    public static void share(Activity activity, int target, lib.video.share.model.ShareParams params, String type) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, (params.description == null ? "" : params.description + " ") + params.url);
        activity.startActivity(Intent.createChooser(send, params.title));
    }

    /** Opens this app's page in the phone's app market. */
    /** The phone model, e.g. "Redmi Note 8"; empty when unknown. */
    public static String getPhoneModel() {
        return android.os.Build.MODEL == null ? "" : android.os.Build.MODEL;
    }

    public static void openAppMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtils2.e("ShareUtils", "no app market");
        }
    }

    /** Whether the user allows this app's notifications. */
    public static boolean isNotificationEnabled(android.content.Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the device shows an on-screen navigation bar. */
    public static boolean hasNavigationBar(android.content.Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    public static int getNavigationBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(android.content.Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's gift list as last stored (AppCache "gift_list"); empty when none is stored. */
    public static java.util.List<com.talteren.network.bean.GiftsBean> getGiftList(android.content.Context context) {
        String json = lib.video.base.cache.AppCache.getInstance(context).getString("gift_list");
        java.util.List<com.talteren.network.bean.GiftsBean> gifts = json == null || json.isEmpty() ? null
                : new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<java.util.List<com.talteren.network.bean.GiftsBean>>() { }.getType());
        return gifts == null ? new java.util.ArrayList<>() : gifts;
    }

    /** Writes a bitmap as JPEG (for the share picture); false when it could not be written. */
    public static boolean saveBitmap(android.graphics.Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        java.io.File file = new java.io.File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            return bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Title and text of a share. type 6 = a live notice: "nickname: title", then the author id
     * and the start time.
     */
    public static String[] getShareTexts(android.content.Context context, int type, String nickname, String title, String name, String time) {
        String head = (nickname == null ? "" : nickname) + ": " + (title == null ? "" : title);
        String body = "ID " + (name == null ? "" : name) + (time == null ? "" : " " + time);
        return new String[]{head, body};
    }

    /** The avatar source sheet: camera (photo saved as fileName on external storage) or gallery. */
    public static com.cocosw.bottomsheet.BottomSheet createBottomSheet(Activity activity, String fileName,
                                                                       int cameraRequest, int galleryRequest) {
        return new com.cocosw.bottomsheet.BottomSheet.Builder(activity)
                .sheet(cameraRequest, activity.getString(com.rockingzoo.R.string.take_photo))
                .sheet(galleryRequest, activity.getString(com.rockingzoo.R.string.pick_from_album))
                .listener((dialog, which) -> {
                    Intent intent;
                    if (which == cameraRequest) {
                        intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                                android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new java.io.File(
                                        android.os.Environment.getExternalStorageDirectory(), fileName)));
                    } else {
                        intent = new Intent(Intent.ACTION_PICK).setType("image/*");
                    }
                    startForResult(activity, intent, which);
                }).build();
    }

    /**
     * Asks the system cropper for a width x height square of source; answers the file it will write.
     * The file lies in this app's cache, so the cropper gets it as a content URI it may write to.
     */
    public static java.io.File cropImage(Activity activity, Uri source, int width, int height, int requestCode) {
        java.io.File out = new java.io.File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri output = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", out);
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", width).putExtra("outputY", height)
                .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output)
                .putExtra("outputFormat", "JPEG");
        intent.setClipData(android.content.ClipData.newRawUri("", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(activity, intent, requestCode);
        return out;
    }

    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            LogUtils2.e("ShareUtils", "no app for " + intent.getAction());
        }
    }

    /** The state a rank text carries in braces ("第{2}名" gives "2"); "" when it has none. */
    public static String parseRankState(String rankDesc) {
        if (rankDesc == null) return "";
        int start = rankDesc.indexOf('{'), end = rankDesc.indexOf('}', start + 1);
        return start < 0 || end < 0 ? "" : rankDesc.substring(start + 1, end);
    }

    /** Shows text in colorRes with its braced part (without the braces) in highlightRes; textSizePx -1 keeps the size. */
    public static void setColoredText(android.content.Context context, android.widget.TextView view, String text,
                                      int colorRes, int highlightRes, int textSizePx) {
        int start = text.indexOf('{'), end = text.indexOf('}', start + 1);
        android.text.SpannableStringBuilder sb = new android.text.SpannableStringBuilder(text.replace("{", "").replace("}", ""));
        if (start >= 0 && end > start) {
            sb.setSpan(new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, highlightRes)),
                    start, end - 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        if (textSizePx > 0) view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSizePx);
        view.setText(sb);
    }

    /** Shows first then second, each in its colour and typeface style (0 plain). */
    public static void setSpanText(android.content.Context context, android.widget.TextView view, String first, String second,
                                   int firstColorRes, int secondColorRes, int firstStyle, int secondStyle) {
        setSpannableText(context, view, first + second, new String[]{first, second}, new int[]{firstColorRes, secondColorRes},
                new int[]{firstStyle, secondStyle}, new int[]{0, 0});
    }

    /** Shows text with each parts[i] in colorRes[i], typeface style styles[i] (0 plain) and size sizesDp[i] (0 keeps it). */
    public static void setSpannableText(android.content.Context context, android.widget.TextView view, String text,
                                        String[] parts, int[] colorRes, int[] styles, int[] sizesDp) {
        android.text.SpannableString sb = new android.text.SpannableString(text);
        for (int i = 0; i < parts.length; i++) {
            int start = text.indexOf(parts[i]);
            if (start < 0) continue;
            int end = start + parts[i].length(), flags = android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            sb.setSpan(new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, colorRes[i])), start, end, flags);
            if (styles[i] != 0) sb.setSpan(new android.text.style.StyleSpan(styles[i]), start, end, flags);
            if (sizesDp[i] > 0) sb.setSpan(new android.text.style.AbsoluteSizeSpan(sizesDp[i], true), start, end, flags);
        }
        view.setText(sb);
    }
}
