/*
 * A singleton that implements SoloApi by passing each request map unchanged to a SoloApi built
 * from the gateway service, and returning that call's Observable directly. It adds no threading,
 * mapping or error handling of its own.
 */
package com.lorvedor.module.livestudio.solo

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
import io.reactivex.Observable
import network.host.NetworkFacade

object SoloRepository : SoloApi{

    /**
     * Called again for every request, and its result is never stored, so each call uses whatever
     * gateway service NetworkFacade supplies at that moment.
     */
    private fun getSoloApi() =  NetworkFacade.getGatewayService().create(SoloApi::class.java)

    override fun requestUserCall(map: Map<String, String>): Observable<UserCallEntity2> {
        return getSoloApi().requestUserCall(map)
    }

    override fun requestSoloObject(map: Map<String, String>): Observable<Any> {
        return getSoloApi().requestSoloObject(map)
    }

    override fun requestAnchorAccept(map: Map<String, String>): Observable<AnchorAcceptSoloEntity2> {
        return getSoloApi().requestAnchorAccept(map)
    }

    override fun requestAnchorReject(map: Map<String, String>): Observable<AnchorAcceptSoloEntity2> {
        return getSoloApi().requestAnchorReject(map)
    }
}
