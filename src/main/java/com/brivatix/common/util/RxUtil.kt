package com.brivatix.common.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a request on the io scheduler and delivers its results on the main thread. */
object RxUtil {
    val instance: RxUtil get() = this

    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
