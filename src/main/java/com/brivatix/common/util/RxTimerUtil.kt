package com.brivatix.common.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/** Rx helpers: run a request on the io threads with results on the main thread; a seconds ticker. */
object RxTimerUtil {
    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> wrap(observable: Observable<T>): Observable<T> = applySchedulers(observable)

    @JvmStatic
    fun <T> schedule(observable: Observable<T>): Observable<T> = applySchedulers(observable)

    /** Ticks every `seconds` seconds on the main thread. */
    @JvmStatic
    fun interval(seconds: Long): Observable<Long> =
        Observable.interval(seconds, seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
}
