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
        onStart();
    }

    /** Runs when the call starts, before any answer. */
    public void onStart() {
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

    /** The payload of a successful answer; forwards to {@link #onResult} unless overridden. */
    public void onSuccess(T result) {
        onResult(result);
    }

    /** The other names some callers give the hooks: result, refused answer, failed request. */
    public void onResult(T data) {
    }

    public void onFailResponse(BaseResponse<T> response) {
    }

    public void onRequestError(Throwable e) {
    }

    public void onResponse(BaseResponse<T> response) {
    }

    public void onFail(BaseResponse<T> response) {
        onFailResponse(response);
        onResponseFail(response);
    }

    public void onResponseFail(BaseResponse<T> response) {
    }

    public void onFailure(Throwable e) {
        onOtherError(e);
        onRequestError(e);
    }

    public void onOtherError(Throwable e) {
    }

    public void onFinish() {
    }
}
