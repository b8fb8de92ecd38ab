/*
 * Gathers a page's url, title, type and share flag in a Builder; launch copies them as extras into
 * an intent for WebViewActivity and starts it.
 */
package com.qz.video.utils;

import android.content.Context;
import android.content.Intent;

import com.qz.video.activity.WebViewActivity;

/** Opens a web page in WebViewActivity with its url, title, type and share flag. */
public final class WebPageLauncher {
    private WebPageLauncher() { }

    public static void launch(Context context, Builder builder) {
        // All four extras are always written: an untouched Builder sends a null url and title,
        // type 0 and share false.
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("extra_key_url", builder.url)
                .putExtra("extra_title", builder.title)
                .putExtra("extra_key_type", builder.type)
                .putExtra("extra_is_share", builder.share));
    }

    /**
     * Mutable and reusable; setters return the same instance so calls chain, and launch reads the
     * fields when called.
     */
    public static final class Builder {
        private String url;
        private String title;
        private int type;
        private boolean share;

        public static Builder create() { return new Builder(); }

        public Builder url(String url) { this.url = url; return this; }

        public Builder title(String title) { this.title = title; return this; }

        public Builder type(int type) { this.type = type; return this; }

        public Builder share(boolean share) { this.share = share; return this; }
    }
}
