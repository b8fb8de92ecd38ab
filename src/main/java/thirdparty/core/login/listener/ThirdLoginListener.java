package thirdparty.core.login.listener;

import android.os.Bundle;

/** Outcome of a third-party sign-in; on success the bundle holds openid, accesstoken, refreshtoken, expiresin (and unionid). */
public interface ThirdLoginListener {
    void onComplete(Bundle result);

    void onCancel();

    void onError();
}
