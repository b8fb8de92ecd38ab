/*
 * Loads the "mine" tab's menus. A QueryPersonalList intent reaches handleIntent, which calls
 * request: the session id is posted to the gateway on IO, and the parsed PersonalListBean is
 * published as GeneralDataSuccess. A failure is published as NetError by request instead.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.bean.PersonalListBean
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.lorvedor.sdk.network.session.UserSession
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** General app data: the "mine" tab's menus (app/user/personal/list). */
class AppGeneralViewModel : BaseViewModel() {
    private interface Api {
        @FormUrlEncoded
        @POST("app/user/personal/list")
        suspend fun personalList(@FieldMap p: Map<String, @JvmSuppressWildcards Any>): PersonalListBean
    }

    override fun handleIntent(intent: MVIIntent) {
        when (intent) {
            GeneralIntent.QueryPersonalList -> request({
                // With no session, the id is sent as an empty string rather than left out.
                NetworkFacade.getGatewayService().create(Api::class.java).personalList(mapOf("sessionid" to (UserSession.getSession() ?: "")))
            }, { setState(GeneralDataSuccess(it)) })
        }
    }
}
