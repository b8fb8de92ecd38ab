/*
 * Hands a page address to whatever activity on the device handles ACTION_VIEW for it, and passes
 * the title along as the "extra_title" extra. Params is a small builder: its setters can be
 * chained and return the same object, and open reads its url and title.
 */
package com.qz.video.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens a web page (title and address) outside the current screen. */
public final class WebViewLauncher {
    private WebViewLauncher() { }

    public static void open(Activity activity, Params params) {
        // A null activity or params, or a null or empty url, returns without starting anything.
        if (activity == null || params == null || TextUtils.isEmpty(params.url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.url));
        intent.putExtra("extra_title", params.title);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // When no activity can view the address, startActivity throws
            // ActivityNotFoundException, which is a RuntimeException, so it is logged here and not
            // rethrown.
            LogUtils2.e("WebViewLauncher", "no browser for " + params.url);
        }
    }

    public static final class Params {
        String url;
        String title;

        public static Params create() { return new Params(); }
        public Params setUrl(String url) { this.url = url; return this; }
        public Params setTitle(String title) { this.title = title; return this; }
    }
}
