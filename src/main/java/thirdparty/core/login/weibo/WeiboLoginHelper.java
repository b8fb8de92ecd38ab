package thirdparty.core.login.weibo;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

import thirdparty.core.login.listener.ThirdLoginListener;

/** Sign-in with Weibo through the Weibo SDK's SSO handler (its answer arrives via onActivityResult). */
public class WeiboLoginHelper {
    private static SsoHandler ssoHandler;
    private final Activity activity;

    public WeiboLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void login(ThirdLoginListener listener) {
        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(new SsoHandler.AuthListener() {
            @Override
            public void onComplete(Bundle values) {
                listener.onComplete(values);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /** The handler of the sign-in in progress, to hand it onActivityResult. */
    public static SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    /** Drops what the sign-in holds (the screen is closing). */
    public void release() {
        ssoHandler = null;
    }
}
