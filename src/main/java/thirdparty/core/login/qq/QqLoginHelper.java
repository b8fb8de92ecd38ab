package thirdparty.core.login.qq;

import android.app.Activity;
import android.content.Context;

import thirdparty.core.login.listener.ThirdLoginListener;

/**
 * Sign-in with QQ. The QQ SDK is not part of this build, so every request reports an error.
 */
public class QqLoginHelper {
    private final Context context;

    public QqLoginHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void login(Activity activity, ThirdLoginListener listener) {
        listener.onError();
    }

    /** Drops what the sign-in holds (the screen is closing). */
    public void release() {
    }
}
