/*
 * Requests live-room data from DispatchService on the gateway service, starting each time from the
 * parameters createParams supplies.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.bean.LiveStudioPrepareEntity
import com.lorvedor.evlivemodule.service.DispatchService
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.bean.studio.StudioEntity
import io.reactivex.Observable
import network.host.NetworkFacade

/**
 * 直播间业务
 */
internal object StudioApi : BaseApi() {

    private fun getService(): DispatchService =
        NetworkFacade.getGatewayService().create(DispatchService::class.java)

    /**
     * 获取直播间信息
     * 请求直播间信息
     * @param isRemote 是否是主播请求自己的直播间信息
     * @param sessionId 直播间地址码
     */
    @JvmStatic
    fun queryStudio(sessionId: String?, isRemote: Boolean): Observable<StudioEntity> {
        val params = createParams()
        // isRemote decides which key carries sessionId: with "abc" and true, vid is "abc" and name
        // is the current user name; with false, vid is empty and name is "abc".
        if (isRemote) {
            params["vid"] = sessionId ?: ""
            params["name"] = UserSession.getUserName() ?: ""
        } else {
            params["vid"] = ""
            params["name"] = sessionId ?: ""
        }

        "${params["vid"]}底层的${params["name"]}"

        return getService().queryStudio(params)
    }

    /**
     * 获取开播前直播间信息
     */
    @JvmStatic
    fun fetchStudioPrepare(vid: String): Observable<LiveStudioPrepareEntity> {
        val params = createParams()
        params["vid"] = vid
        return getService().fetchStudioPrepare(params)
    }
}
