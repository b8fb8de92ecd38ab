package base.lib.network.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Rx observer for one request: onSuccess with the answer, onFail on an error, onFinish after either. */
public abstract class BaseObserver<T, F> implements Observer<T> {
    public abstract void onSuccess(T data);

    public void onFail(Throwable e) {
    }

    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
