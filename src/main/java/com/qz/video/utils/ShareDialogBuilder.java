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
}
