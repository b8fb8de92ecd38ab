/*
 * Sends mic-link requests to MicService: changing the link mode, reading play info, stopping the
 * link, renaming, setting a member's type, and putting members on and off the mic. Each call
 * builds the service against the IEasy host resolved from the network client's context. It then
 * sends a map that always starts with the current session id. Null ids and names are sent as empty
 * strings, and member ids are turned into whole numbers first.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.service.MicService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.common.util.NumberUtils
import io.reactivex.Observable
import network.host.HostUrlResolver

/**
麦上连线业务
 */
internal object MicChatApi : BaseApi() {

    /**
     * The host is resolved and a Retrofit instance created on every call, so each request uses
     * whatever host the resolver returns at that moment.
     */
    private fun getService(): MicService {
        val client = EVBaseNetworkClient.instance
        val context = EVBaseNetworkClient.context
        val iEasyHost = HostUrlResolver.getIEasyHost(context)
        return client.createRetrofit(iEasyHost).create(MicService::class.java)
    }

    /**
     * 修改连线方式
     */
    @JvmStatic
    fun requestMicChat(isMicChat: Boolean, isMicWait: Boolean): Observable<BaseResponse<Any>> {
        val hashMap = HashMap<String, Any>()
        // A missing session id is sent as an empty string; this map holds Any, so the two flags go
        // as Boolean values rather than strings as in the other methods.
        hashMap.put("sessionid", UserSession.getSessionId() ?: "")
        hashMap.put("isMicChat", isMicChat)
        hashMap.put("isMicWait", isMicWait)
        return getService().requestMicChat(hashMap)
    }

    /**
    查询连线地址
     */
    @JvmStatic
    fun requestPlayInfo(vid: String?): Observable<BaseResponse<Any>> {
        val hashMap = HashMap<String, String>()
        hashMap.put("sessionid", UserSession.getSessionId() ?: "")
        hashMap.put("vid", vid ?: "")
        return getService().requestPlayInfo(hashMap)
    }

    /**
    关闭连线
     */
    @JvmStatic
    fun requestMicStop(vid: String?): Observable<BaseResponse<Any>> {
        val hashMap = HashMap<String, String>()
        hashMap.put("sessionid", UserSession.getSessionId() ?: "")
        hashMap.put("vid", vid ?: "")
        return getService().requestMicStop(hashMap)
    }

    /**
    修改连线昵称
     */
    @JvmStatic
    fun updateMicName(vid: String?, name: String?): Observable<BaseResponse<Any>> {
        val hashMap = HashMap<String, String>()
        hashMap.put("sessionid", UserSession.getSessionId() ?: "")
        hashMap.put("vid", vid ?: "")
        hashMap.put("name", name ?: "")
        return getService().updateMicName(hashMap)
    }

    /**
     * 设置连线成员类型
     */
    @JvmStatic
    fun updateMicType(vid: String?, mid: String?, type: String): Observable<BaseResponse<Any>> {
        val hashMap = HashMap<String, String>()
        hashMap.put("sessionid", UserSession.getSessionId() ?: "")
        hashMap.put("vid", vid ?: "")
        // mid is parsed as a float and truncated by toInt, so a parsed value of 12.7 is sent as
        // "12"; type is non-null and passed through unchanged.
        hashMap.put("mid", NumberUtils.parseFloat(mid).toInt().toString())
        hashMap.put("type", type)
        return getService().updateMicType(hashMap)
    }

    /**
    下麦
     */
    @JvmStatic
    fun closeMic(vid: String?, mid: String?): Observable<BaseResponse<Any>> {
        val hashMap = HashMap<String, String>()
        hashMap.put("sessionid", UserSession.getSessionId() ?: "")
        hashMap.put("vid", vid ?: "")
        // The same whole-number conversion of mid as in updateMicType, so both calls send the
        // member id in one form.
        hashMap.put("mid", NumberUtils.parseFloat(mid).toInt().toString())
        return getService().closeMic(hashMap)
    }

    /**
     * 上麦
     */
    @JvmStatic
    fun openMic(vid: String?, mid: String?): Observable<BaseResponse<Any>> {
        val hashMap = HashMap<String, String>()
        hashMap.put("sessionid", UserSession.getSessionId() ?: "")
        hashMap.put("vid", vid ?: "")
        hashMap.put("mid", NumberUtils.parseFloat(mid).toInt().toString())
        return getService().openMic(hashMap)
    }
}
