package com.lorvedor.sdk.network.observer;

import com.lorvedor.sdk.network.response.FailResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a path-style endpoint: the payload goes to onSuccess; a non-2xx answer is decoded
 * into a FailResponse for onFail; any other error goes to onOtherError. onFinish ends every call.
 */
public abstract class ResponseObserver<T, F> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        FailResponse<F> fail = FailResponse.from(e);
        if (fail != null) {
            onFail(fail);
        } else {
            onOtherError(e);
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T t);

    public void onFail(FailResponse<F> failResponse) {
    }

    public void onOtherError(Throwable e) {
    }

    public void onFinish() {
    }
}
