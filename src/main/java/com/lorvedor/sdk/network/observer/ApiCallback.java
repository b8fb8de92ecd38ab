package com.lorvedor.sdk.network.observer;

import com.lorvedor.sdk.network.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a flat-named endpoint answering the BaseResponse envelope: every envelope goes to
 * onResponse, then its data to onSuccess when the code is "ok", else the envelope to onFail.
 * Transport errors go to onFailure (by default onOtherError). onFinish ends every call.
 */
public abstract class ApiCallback<T> implements Observer<BaseResponse<T>> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        onResponse(response);
        if (response != null && response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T result);

    public void onResponse(BaseResponse<T> response) {
    }

    public void onFail(BaseResponse<T> response) {
    }

    public void onFailure(Throwable e) {
        onOtherError(e);
    }

    public void onOtherError(Throwable e) {
    }

    public void onFinish() {
    }
}
