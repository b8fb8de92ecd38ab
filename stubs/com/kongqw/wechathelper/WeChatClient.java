// Stand-in for kongqw's WeChat sign-in/share helper (a host SDK not rebuilt here): the app-wide client and its debug switch.
package com.kongqw.wechathelper;

import android.content.Context;

public final class WeChatClient {
    private static WeChatClient instance;
    private boolean debug;

    private WeChatClient() {
    }

    public static synchronized WeChatClient getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatClient();
        }
        return instance;
    }

    public WeChatClient setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
