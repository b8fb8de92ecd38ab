package com.talteren.network.repository.solo

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.api.user.UserApi
import com.talteren.network.bean.OneToOneEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.base.BaseRequest
import network.host.NetworkFacade

/** The user's side of 1-to-1 calls. */
object SoloRepository : BaseRequest() {
    /** Asks the server for a free anchor to call (solomatch); an answer without a name = none free. */
    @JvmStatic
    fun soloMatch(): Observable<BaseResponse<OneToOneEntity>> =
        NetworkFacade.getGatewayService().create(UserApi::class.java).matchSolo(makeBasicParams())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
