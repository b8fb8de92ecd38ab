package com.qz.video.utils;

import android.text.TextUtils;

/** Share links. */
public final class ShareDialogBuilder {
    private ShareDialogBuilder() {
    }

    /** The link shared for a page: the server's share url, or empty when it gave none. */
    public static String getShareUrl(String shareUrl) {
        return TextUtils.isEmpty(shareUrl) ? "" : shareUrl;
    }

    public static String buildShareUrl(String shareUrl) {
        return getShareUrl(shareUrl);
    }

    public static Builder create(android.app.Activity activity) {
        return new Builder(activity);
    }

    /** The share sheet: one row per share target; a tap hands the target's index to the listener. */
    public static final class Builder {
        private final android.app.AlertDialog.Builder dialog;
        private final android.app.Activity activity;
        private CharSequence[] items = new CharSequence[0];
        private android.content.DialogInterface.OnClickListener listener;

        Builder(android.app.Activity activity) {
            this.activity = activity;
            dialog = new android.app.AlertDialog.Builder(activity);
        }

        public Builder setDefaultItems() {
            items = activity.getResources().getTextArray(com.rockingzoo.R.array.channel_share_items);
            return this;
        }

        public Builder setTitle(int title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setOnItemClickListener(android.content.DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public android.app.AlertDialog build() {
            return dialog.setItems(items, listener).create();
        }
    }
}
