package common.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An Rx observer whose callbacks do nothing unless overridden. */
abstract class BaseObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: T) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
