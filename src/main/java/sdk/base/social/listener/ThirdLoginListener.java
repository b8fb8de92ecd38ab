package sdk.base.social.listener;

import android.os.Bundle;

/** Result of a third-party sign-in or payment: done (with its params), failed or cancelled. */
public interface ThirdLoginListener {
    void onComplete(Bundle params);

    void onError();

    void onCancel();
}
