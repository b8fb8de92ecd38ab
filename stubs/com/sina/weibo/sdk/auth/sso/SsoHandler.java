// Stand-in for the Weibo SDK's SsoHandler (sign-in host): no Weibo app or web sign-in here, so an
// authorization request is answered with an error.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SsoHandler {
    private AuthListener listener;

    public interface AuthListener {
        void onComplete(Bundle values);

        void onCancel();

        void onError();
    }

    public SsoHandler(Activity activity) {
    }

    public void authorize(AuthListener listener) {
        this.listener = listener;
        listener.onError();
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
