/*
 * Builds request payloads for the live broadcast lifecycle (signature, prepare, start, heartbeat
 * and stop) and hands them to UsherService from the gateway service. Each method returns the
 * service's Observable unchanged, so subscribing, threading and error handling are left to the
 * caller. Nullable string inputs are replaced with empty strings or defaults before sending, so
 * the maps built here hold no null values.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.service.UsherService
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.body.request.live.LiveHeartbeatsBody
import com.lorvedor.evlivemodule.net.body.request.live.PrepareLiveBody
import com.lorvedor.evlivemodule.net.enums.LiveQuality
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.sdk.network.session.UserSession
import io.reactivex.Observable
import network.host.NetworkFacade

/**
 * 直播对接服务业务
 */
object LiveApi {

    /**
     * A new service is created through create on every call, and this object keeps no state
     * between requests.
     */
    private fun getService(): UsherService = NetworkFacade.getGatewayService().create(
        UsherService::class.java
    )

    /**
    获取TRTC签名
     */
    @JvmStatic
    fun fetchTrtcSign(): Observable<TRTCSignEntity> {
        val map = HashMap<String, String>()
        // A signed-out or unnamed user is sent as an empty name rather than leaving the key out.
        map["name"] = UserSession.getUserName() ?: ""
        return getService().fetchTrtcSign(map)
    }

    /**
    直播心跳
     */
    @JvmStatic
    fun sendHeartbeat(vid: String, liveStatus: LiveStatus): Observable<Any> {
        val data = LiveHeartbeatsBody().apply {
            this.vid = vid
            deviceStatus = liveStatus.stat
        }
        return getService().sendHeartbeat(data)
    }

    /**
    准备直播
     * liveTransform 默认false
     * horizontal 默认0
     */
    @JvmStatic
    fun prepareLive(
        liveTransform:Boolean = false,horizontal:Int = 0
    ):Observable<PrepareLiveEntity> {
        val bodyData = PrepareLiveBody().apply {
            this.liveTransform = liveTransform
            this.horizontal = horizontal
        }
        return getService().prepareLive(bodyData)
    }

    /**
    开始直播
    themeId 直播主题id
     */
    @JvmStatic
    fun startLive(
        themeId:String? = null,
        vid: String,
        title: String,
        livePermission: LivePermission,
        returnRate: String?,
        noticeIds: String?,
        activityDetailId: String?,
        isSyncWeChat: Boolean,
        liveChange:Boolean = false,//直播转视频 默认false
        onlineVideo:Boolean = false//在线视频 默认false
    ):Observable<StartLiveEntity> {
        val params = HashMap<String, String>()
        params["vid"] = vid
        params["title"] = title
        // Optional keys are added only when non-null, so a null activityDetailId, noticeIds or
        // themeId leaves the key out of the request instead of sending an empty value.
        activityDetailId?.let { params["activityId"] = it }
        noticeIds?.let { params["noticeId"] = it }
        themeId?.let { params["themeId"] = it }
        // Booleans go as the strings "true" or "false", because the map only holds strings.
        params["liveChange"] = liveChange.toString()//是否直播转视频
        params["permission"] = livePermission.type.toString()
        // A null returnRate is sent as price "0", and quality is always LiveQuality.NORMAL
        // whatever the caller wants.
        params["price"] = returnRate ?: "0"
        params["quality"] = LiveQuality.NORMAL.type
        params["sendMessage"] = isSyncWeChat.toString()
        params["onlineVideo"] = onlineVideo.toString()//在线视频
        return getService().startLive(params)
    }

    /**
     * 关闭直播
     */
    @JvmStatic
    fun stopLive(sessionId: String?):Observable<AnchorLiveStopEntity> {
        val params = HashMap<String, String>()
        // A null sessionId is sent as an empty vid rather than being rejected here.
        params["vid"] = sessionId ?: ""
        return getService().stopLive(params)
    }

}
