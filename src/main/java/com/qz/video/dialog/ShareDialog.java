package com.qz.video.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Share of a page: title, text, link and a picture (file path or url). The share sheet is the
 * system's share chooser (the social share SDKs are not part of this build).
 */
public class ShareDialog {
    private final String image;
    private final String url;
    private final String title;
    private final String text;

    public ShareDialog(String image, String url, String title, String text) {
        this.image = image;
        this.url = url;
        this.title = title;
        this.text = text;
    }

    /** With a picture resource of the app instead of a path. */
    public ShareDialog(int imageRes, String url, String title, String text) {
        this(String.valueOf(imageRes), url, title, text);
    }

    /** The text that is shared: text and link. */
    public String getShareText() {
        return (TextUtils.isEmpty(text) ? "" : text + " ") + (url == null ? "" : url);
    }

    public void showDialog() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, getShareText());
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(chooser);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.qz.video.bean.event.ShareEvent());
    }
}
