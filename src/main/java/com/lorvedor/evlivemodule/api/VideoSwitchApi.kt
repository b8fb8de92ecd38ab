/*
 * Sends one switch request that opens or stops a live stream or video, through OldMethodsService
 * built on the app gateway host with the older Retrofit client.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.service.OldMethodsService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import network.host.HostUrlResolver

/**
 *
 * 直播开关
 */
internal object VideoSwitchApi : BaseApi() {

    /**
     * Api服务
     */
    private fun getService(): OldMethodsService {
        val client = EVBaseNetworkClient.instance
        return client.createOldRetrofit(
            HostUrlResolver.getAppGatewayHost(EVBaseNetworkClient.context)
        ).create(OldMethodsService::class.java)
    }

    /**
     * 开启、停止直播或视频
     * @param oldVid  旧的直播间地址码
     * @param newVid  新的直播间地址码
     * @param switchType  开关类型
     * @param price   付费，不需要传0
     */
    @JvmStatic
    fun switchVideo(oldVid: String?, newVid: String?,switchType: String? , price: String?): Observable<BaseResponse<Any>> {
        val hashMap = HashMap<String, String>()
        hashMap["sessionid"] = UserSession.getSessionId() ?: ""
        // Null vids and switch type are sent as empty strings and a null price as "0"; these keys
        // are lowercase, unlike most request maps in this package.
        hashMap["oldvid"] = oldVid ?: ""
        hashMap["newvid"] = newVid ?: ""
        hashMap["switchtype"] = switchType ?: ""
        hashMap["price"] = price ?: "0"
        return getService().switchVideo(hashMap)
    }

}
