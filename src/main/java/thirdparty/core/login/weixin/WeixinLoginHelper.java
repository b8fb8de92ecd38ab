package thirdparty.core.login.weixin;

import android.content.Context;

import thirdparty.core.login.listener.ThirdLoginListener;

/**
 * Sign-in with WeChat. The WeChat SDK is not part of this build, so every request reports an error.
 */
public class WeixinLoginHelper {
    private final Context context;

    public WeixinLoginHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void login(ThirdLoginListener listener) {
        listener.onError();
    }

    /** Drops what the sign-in holds (the screen is closing). */
    public void release() {
    }
}
