package com.qz.video.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qz.video.activity.WebViewActivity;

/** Opens a web page of the app (title, url, page type) in WebViewActivity; an empty url opens nothing. */
public final class JumpHelper {
    private JumpHelper() { }

    public static void start(Context context, Builder builder) {
        if (TextUtils.isEmpty(builder.url)) return;
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("extra_key_url", builder.url)
                .putExtra("extra_title", builder.title)
                .putExtra("extra_type", builder.type));
    }

    public static final class Builder {
        private String title;
        private String url;
        private int type;

        public static Builder builder() {
            return new Builder();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }
    }
}
