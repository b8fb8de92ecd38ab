package com.lorvedor.module.livestudio.model

import com.lorvedor.module.livestudio.api.GiftApi
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.talteren.network.bean.Manager
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands a loaded manager list of [uid]'s room to [callback] and to the LiveDataBusX key
 * "manager_list_success" (the guard lists mark their managers from it); a failure gives an empty list.
 */
class ManagerObserver(private val uid: String?, private val callback: ((ArrayList<Manager>) -> Unit)?) : Observer<GiftApi.RoomManagers> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: GiftApi.RoomManagers) {
        val list = t.managers ?: ArrayList()
        callback?.invoke(list)
        LiveDataBusX.get().with("manager_list_success", ArrayList<Manager>().javaClass).value = list
    }

    override fun onError(e: Throwable) { callback?.invoke(ArrayList()) }

    override fun onComplete() {}
}
