/*
 * Reacts to the result of the request sent with the uploaded avatar's file name. It reads the
 * activity, name and session id from its AvatarUploadCallback. A success shows a confirmation
 * toast, and a failure shows the server message. On failure and on finish it logs in with the
 * stored session, but only while the activity is not finishing.
 */
package com.qz.video.mvp.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;

class AvatarSubmitObserver extends ResponseObserver<Object, Object> {

    final AvatarUploadCallback callback;

    AvatarSubmitObserver(AvatarUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(@Nullable FailResponse<Object> response) {
        // The failure toast is shown even while the activity is finishing; only the login is
        // skipped then.
        if (response != null) {
            ToastUtils2.showToast(callback.activity, response.getMessage());
        }
        if (!callback.activity.isFinishing()) {
            callback.activity.loginWithSession(callback.name, callback.sessionId);
        }
    }

    @Override
    public void onOtherError(@NonNull Throwable e) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!callback.activity.isFinishing()) {
            callback.activity.loginWithSession(callback.name, callback.sessionId);
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (callback.activity.isFinishing() || response == null) {
            return;
        }
        ToastUtils2.showToast(callback.activity, callback.activity.getString(R.string.post_header_success));
    }
}
