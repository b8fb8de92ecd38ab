/*
 * Receives the outcome of an OSS avatar upload and carries the activity, account name and session
 * id on to the next step. On success it parses the server callback body into an upload result. If
 * that result holds a file name, it sends the name through LotusApi on an IO thread, with results
 * on the main thread, and hands them to AvatarSubmitObserver. On upload error it skips that step
 * and logs in directly.
 */
package com.qz.video.mvp.activity;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.qz.video.oss.OssUploadResult;
import com.qz.video.oss.OssUploader;
import com.qz.video.utils.MediaPathUtils;

import app.lotus.api.LotusApi;

class AvatarUploadCallback implements OssUploader.UploadCallback {

    final ReplenishRegisterActivity activity;
    final String name;
    final String sessionId;

    AvatarUploadCallback(ReplenishRegisterActivity activity, String name, String sessionId) {
        this.activity = activity;
        this.name = name;
        this.sessionId = sessionId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onUploadSuccess(PutObjectResult o) {
        if (activity.isFinishing()) {
            return;
        }
        OssUploadResult uploadEntity =
                MediaPathUtils.fromJson(o.getServerCallbackReturnBody(), OssUploadResult.class);
        // A body that does not parse, or an empty file name, ends the flow here with no login
        // call.
        if (uploadEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(uploadEntity.getFilename())) {
            LotusApi.removeFile(uploadEntity.getFilename()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AvatarSubmitObserver(this));
        }
    }

    @Override
    public void onError() {
        if (!activity.isFinishing()) {
            activity.loginWithSession(name, sessionId);
        }
    }
}
