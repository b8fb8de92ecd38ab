/*
 * Fetches the room manager list from GiftApi on the IO scheduler and hands the result to
 * ManagerObserver on the main thread, together with the requested uid and the optional callback.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.module.livestudio.api.GiftApi
import com.talteren.network.bean.Manager
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RoomManagerModel : BaseViewModel() {

    fun loadManagers(uid: String? = null, callback: ((ArrayList<Manager>) -> Unit)? = null) {
        GiftApi.getManagers(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ManagerObserver(uid, callback))
    }
}
