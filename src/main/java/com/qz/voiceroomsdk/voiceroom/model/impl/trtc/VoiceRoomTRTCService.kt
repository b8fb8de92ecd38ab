/*
 * Wraps the shared TRTCCloud instance for a voice room: it enters rooms, controls local and remote
 * audio, pushes a mixed stream to CDN addresses and relays SDK callbacks. Callers use the one
 * companion instance and call init with a Context first. They then set the delegates they need and
 * call joinRoom, whose room id is kept in a field and reused by the publishing methods. When
 * entering, the service registers itself as the TRTCCloud listener, so SDK events arrive in the
 * overrides at the bottom and are passed to whichever of the four delegate fields are set.
 * startPublish starts a mix, its callback stores the task id, and updatePublish later resends
 * layouts under that id.
 */
package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.qz.voiceroomsdk.bean.PublishCdnList
import com.qz.voiceroomsdk.voiceroom.model.impl.base.Logger
import com.qz.voiceroomsdk.voiceroom.model.impl.base.RoomCallback
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudDef.TRTCParams
import com.tencent.trtc.TRTCCloudDef.TRTCPublishTarget
import com.tencent.trtc.TRTCCloudDef.TRTCQuality
import com.tencent.trtc.TRTCCloudDef.TRTCStreamEncoderParam
import com.tencent.trtc.TRTCCloudDef.TRTCUser
import com.tencent.trtc.TRTCCloudListener
import org.json.JSONObject

class VoiceRoomTRTCService : TRTCCloudListener(){
    /**
     * One eagerly created instance; the JvmName exposes the getter to Java as sharedInstance(),
     * and getInstance returns the same object.
     */
    companion object {

                    @get:JvmName("sharedInstance") val instance = VoiceRoomTRTCService()
        fun getInstance() = instance
    }

    /**
     * 通过实验接口开关黑色素材
     */
    fun enableBlackStream(
            enable: Boolean) {
        // For enable = true this builds {"api":"enableBlackStream","params":{"enable":true}} and
        // hands the string to callExperimentalAPI; before init the null-safe call does nothing.
        val jsonObject = JSONObject()
        jsonObject.put("api", "enableBlackStream")
        val jsonParams = JSONObject()
        jsonParams.put("enable", enable)
        jsonObject.put("params", jsonParams)
        LogUtil.log("ffffdssdssd",jsonObject.toString())
        trtcCloud?.callExperimentalAPI(jsonObject.toString())
    }


    private val TAG = "VoiceRoomTRTCService"
    private var delegate: VoiceRoomTRTCCallback? = null
    private var trtcCloud: TRTCCloud? = null
    private var beautyManager: TXBeautyManager? = null
    /**
     * Updated by onEnterRoom: true on a positive result, false otherwise.
     */
    private var inRoom: Boolean = false
    /**
     * Saved by joinRoom; roomId is also written into every mix layout by startPublish and
     * updatePublish, so those must run after joinRoom.
     */
    private var userId: String? = null
    private var roomId: String? = null
    private var mainHandler: Handler? = null
    /**
     * Answered by onEnterRoom once the SDK reports the join result; it is never cleared, so any
     * later onEnterRoom reaches the same callback.
     */
    private var enterRoomCallback: RoomCallback? = null
    /**
     * Built in joinRoom, then read by enterTrtcRoom and by the log line in onEnterRoom.
     */
    private var trtcParams: TRTCParams? = null
    private var anchorDelegate: AnchorDelegate? = null
    private var watchDelegate: WatchDelegate? = null
    private var cloudListenDelegate: CloudListenDelegate? = null

    /**
     * Must run before any other call: until then trtcCloud is null, so the null-safe calls below
     * silently do nothing.
     */
    fun init(context: Context) {
        trtcCloud = TRTCCloud.sharedInstance(context)
        Logger.log(TAG, "init context:" + context)
        beautyManager = trtcCloud?.getBeautyManager()
        mainHandler = Handler(Looper.getMainLooper())
    }

    fun exitRoom() {
        LogUtil.log(TAG,"mExitRoom")
        trtcCloud?.exitRoom()
    }


    /**
     * Stops preview, local audio and remote views, then releases the SDK singleton and drops the
     * reference, so init has to be called again before reuse; an exception is logged rather than
     * rethrown.
     */
    public fun destroy(){
        try {
            trtcCloud?.stopLocalPreview()
            trtcCloud?.stopLocalAudio()
            trtcCloud?.stopAllRemoteView()
            TRTCCloud.destroySharedInstance()
            trtcCloud = null
            LogUtil.log(TAG,"销毁是列了。。。")
        }catch (e:Exception){
            e.printStackTrace()
            LogUtil.log(TAG,"销毁报错了。。。")

        }

    }

    fun muteAllRemoteAudio(mute: Boolean) {
        Logger.log(TAG, "mute all remote audio, mute:$mute")
        trtcCloud?.muteAllRemoteAudio(mute)
    }

    public fun muteLocalAudio(mute: Boolean){
        Logger.log(TAG, "mute local audio, mute:$mute")
        trtcCloud?.muteLocalAudio(mute)
    }

    public fun setDelegate(delegate: VoiceRoomTRTCCallback){
        Logger.log(TAG, "init delegate:$delegate")
        this.delegate = delegate
    }

    fun getTrtcCloud(): TRTCCloud? {
        return trtcCloud
    }

    // 更新推流时复用的混流布局列表
    private val upDateTrtcVideoList by lazy {
        ArrayList<TRTCCloudDef.TRTCVideoLayout>()
    }


    fun startLocalAudio(){
        // Capture starts before enterRoom (see enterTrtcRoom); evaluation every 1000 ms is what
        // drives onUserVoiceVolume.
        trtcCloud?.startLocalAudio(2)
        trtcCloud?.enableAudioVolumeEvaluation(1000, true) // 开启监听他人音量大小变化
    }

    fun setAudioQuality(quality:Int) {
        // Uses !!, so unlike the other wrappers it throws NullPointerException if init has not run
        // or destroy has cleared trtcCloud.
        trtcCloud!!.setAudioQuality(quality)
    }

    /**
     * Written by onStartPublishMediaStream and read by updatePublish; it keeps its previous value
     * when the callback delivers a null id.
     */
    private var publishTaskId = ""


    fun joinRoom(sdkAppId: String, roomId: String, userId: String, userSign: String, role: Int, callback: RoomCallback) {
        // Rejects an empty app id, room, user or signature with code -1 before any state is
        // stored; the message shows the room and user ids but only whether the signature is empty.
        if (TextUtils.isEmpty(sdkAppId) || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSign)) {
            callback.onCallback(-1, "enter trtc room fail. params invalid."
                    + " room id:" + roomId
                    + " user id:" + userId
                    + " sign is empty:" + TextUtils.isEmpty(userSign))
            return
        }
        this.userId = userId
        this.roomId = roomId
        this.enterRoomCallback = callback
        trtcParams = TRTCParams()
        // toInt throws NumberFormatException for a non-numeric app id, so such input fails here
        // instead of through the callback.
        trtcParams?.sdkAppId = sdkAppId.toInt()
        trtcParams?.userId = userId
        trtcParams?.userSig = userSign
        trtcParams?.role = role
        trtcParams?.strRoomId = roomId
        enterTrtcRoom()
    }

    private fun enterTrtcRoom() {
        // Guards against being reached before joinRoom has built the parameters.
        if (trtcParams == null) {
            return
        }
        // Order matters: capture starts, then this object becomes the listener so the join result
        // lands in onEnterRoom, and only then is the room entered.
        startLocalAudio()
        trtcCloud?.setListener(this)
        trtcCloud?.enterRoom(trtcParams, 3)
    }

    fun setAnchorDelegate(voiceRoomAnchorDelegate: AnchorDelegate) {
        anchorDelegate = voiceRoomAnchorDelegate
    }

    fun setWatchDelegate(watchDelegate: WatchDelegate) {
        this.watchDelegate = watchDelegate
    }

    fun setCloudListenDelegate(cloudListenDelegate: CloudListenDelegate) {
        this.cloudListenDelegate = cloudListenDelegate
    }

    public fun sendSeiMessage(data:ByteArray, repeatCount:Int) {
        trtcCloud?.sendSEIMsg(data, repeatCount)
    }

    private val MAX_STREAMS = 6

    /**
     * Pushes a mix holding only userId's stream to every URL in publishCdnList. With hasImage both
     * canvas and layout are 16x16. Otherwise hostAudioVolume "540" gives a 540x960 canvas at 1300
     * kbps, and "720" gives 720x1280 at 1800 kbps, with the width parsed from the string itself.
     * Any other value sets no size. The log line reads the first URL, so the list must not be
     * empty.
     */
    public fun startPublish(publishCdnList: ArrayList<PublishCdnList>, hasImage: Boolean, hostAudioVolume: String?, userId: String?){
        val target = TRTCPublishTarget()
        target.mode = 3
        val cdnUrlList =
                ArrayList<TRTCCloudDef.TRTCPublishCdnUrl>()
        for (publish in publishCdnList){

            val cdnUrl = TRTCCloudDef.TRTCPublishCdnUrl()
            cdnUrl.rtmpUrl = publish.pushUrl
            cdnUrlList.add(cdnUrl)
        }
        target.cdnUrlList = cdnUrlList

        //配置合流模板参数
        // 在这里设置混流后主播的画面位置
        val layout = TRTCCloudDef.TRTCVideoLayout() // 混流内主播的位置
        // The user pinned to this layout is filled in place with userId and the roomId saved by
        // joinRoom.
        val trtcUser = layout.fixedVideoUser
        trtcUser.userId = userId
        trtcUser.strRoomId = roomId
        // 设置主播在大画面中的位置
        val param = TRTCStreamEncoderParam()
        if (hasImage) {
            param.videoEncodedWidth = 16
            param.videoEncodedHeight = 16
            layout.x = 0
            layout.y = 0
            layout.width = 16
            layout.height = 16
        } else {
            when {
                hostAudioVolume.equals("540", ignoreCase = false) -> {
                    param.videoEncodedKbps = 1300
                    param.videoEncodedWidth = hostAudioVolume?.toInt()!!
                    param.videoEncodedHeight = 960
                    layout.x = 0
                    layout.y = 0
                    layout.width = 540
                    layout.height = 960
                }
                hostAudioVolume.equals("720", ignoreCase = false) -> {
                    param.videoEncodedWidth = hostAudioVolume?.toInt()!!
                    param.videoEncodedHeight = 1280
                    param.videoEncodedKbps = 1800
                    layout.x = 0
                    layout.y = 0
                    layout.width = 720
                    layout.height = 1280
                }
            }
        }
        // Frame rate, GOP and audio settings are the same in every branch and identical to
        // updatePublish.
        param.videoEncodedFPS = 20
        param.videoEncodedGOP = 2
        param.audioEncodedChannelNum = 2
        param.audioEncodedSampleRate = 48000
        param.audioEncodedKbps = 50

        val anchor = TRTCUser()
        anchor.strRoomId = roomId
        anchor.userId = userId

        // The mix config carries this single layout.
        val videoLayoutList = arrayListOf(layout)
        val trtcUserList = arrayListOf(anchor)
        val config = TRTCCloudDef.TRTCStreamMixingConfig()
        config.videoLayoutList = videoLayoutList
        LogUtil.log("fsdafdsafd", "videoLayoutList        cdnUrlList" + target.cdnUrlList.get(0).rtmpUrl + "trtcUserList")
        LogUtil.log("fsdafdsafd", "userId  " + userId + "      roomId" + roomId)
        trtcCloud?.startPublishMediaStream(target, param, config)
    }


    /**
     * Resends the mix under the task id stored by onStartPublishMediaStream, giving each id in
     * userIds its own layout with the canvas size picked as in startPublish. Every layout sits at
     * 0,0 at full canvas size: with "720" and three users, three 720x1280 layouts all start at the
     * origin. An empty userIds leaves the layout list empty.
     */
    fun updatePublish(publishCdnList: ArrayList<PublishCdnList>, hasImage: Boolean, hostAudioVolume: String?, userIds: List<String>){


        val target = TRTCPublishTarget()
        target.mode = 3
        val cdnUrlList =
                ArrayList<TRTCCloudDef.TRTCPublishCdnUrl>()
        for (publish in publishCdnList){

            val cdnUrl = TRTCCloudDef.TRTCPublishCdnUrl()
            cdnUrl.rtmpUrl = publish.pushUrl
            cdnUrlList.add(cdnUrl)
        }

        // Cleared before refilling because the list lives as long as the service.
        upDateTrtcVideoList.clear()

        target.cdnUrlList = cdnUrlList

        //配置合流模板参数
        // 设置主播在大画面中的位置
        val param = TRTCStreamEncoderParam()
        if (hasImage) {
            param.videoEncodedWidth = 16
            param.videoEncodedHeight = 16


            userIds.forEach {

                val layout = TRTCCloudDef.TRTCVideoLayout() // 混流内主播的位置
                val trtcUser = layout.fixedVideoUser
                trtcUser.userId = it
                trtcUser.strRoomId = roomId
                layout.x = 0
                layout.y = 0
                layout.width = 16
                layout.height = 16

                upDateTrtcVideoList.add(layout)
                LogUtil.log("fclUserIdss","userId  " + it + "      roomId" + roomId)
            }


        } else {
            when {
                hostAudioVolume.equals("540", ignoreCase = false) -> {
                    param.videoEncodedKbps = 1300
                    param.videoEncodedWidth = hostAudioVolume?.toInt()!!
                    param.videoEncodedHeight = 960

                    userIds.forEach {

                        val layout = TRTCCloudDef.TRTCVideoLayout() // 混流内主播的位置
                        val trtcUser = layout.fixedVideoUser
                        trtcUser.userId = it
                        trtcUser.strRoomId = roomId
                        layout.x = 0
                        layout.y = 0
                        layout.width = 540
                        layout.height = 960

                        upDateTrtcVideoList.add(layout)
                    }
                }
                hostAudioVolume.equals("720", ignoreCase = false) -> {
                    param.videoEncodedWidth = hostAudioVolume?.toInt()!!
                    param.videoEncodedHeight = 1280
                    param.videoEncodedKbps = 1800

                    userIds.forEach {

                        val layout = TRTCCloudDef.TRTCVideoLayout() // 混流内主播的位置
                        val trtcUser = layout.fixedVideoUser
                        trtcUser.userId = it
                        trtcUser.strRoomId = roomId
                        layout.x = 0
                        layout.y = 0
                        layout.width = 720
                        layout.height = 1280

                        upDateTrtcVideoList.add(layout)
                    }
                }
            }
        }
        param.videoEncodedFPS = 20
        param.videoEncodedGOP = 2
        param.audioEncodedChannelNum = 2
        param.audioEncodedSampleRate = 48000
        param.audioEncodedKbps = 50
        val config = TRTCCloudDef.TRTCStreamMixingConfig()
        config.videoLayoutList = upDateTrtcVideoList
        // As in startPublish, the log reads the first URL, so publishCdnList must be non-empty;
        // publishTaskId must already hold the id from the start callback for this update to target
        // that task.
        LogUtil.log("fclUserIdss","taskId     " + publishTaskId + "      cdnUrlList" + target.cdnUrlList.get(0).rtmpUrl)
        trtcCloud?.updatePublishMediaStream(publishTaskId,target, param, config)
    }

    //监听回调
    override fun onAudioRouteChanged(newRoute: Int, oldRoute: Int) {
        super.onAudioRouteChanged(newRoute, oldRoute)
    }

    override fun onCdnStreamStateChanged(cdnUrl: String?, status: Int, code: Int, msg: String?, extraInfo: Bundle?) {
        super.onCdnStreamStateChanged(cdnUrl, status, code, msg, extraInfo)
        LogUtil.log("onCdnStreamStateChanged","onCdnStreamStateChanged-----" + status + "---" + code + "---" + msg)
    }

    /**
     * A positive result marks the service as in the room and reports 200; zero or negative is
     * forwarded as the code, with -100018 getting the login-again message.
     */
    override fun onEnterRoom(l: Long) {
        Logger.log(TAG, "on enter room, result:$l")
        // The signature is masked in this log line.
        Logger.log(TAG, "enter room, app id:" + trtcParams?.sdkAppId + " room id:" + trtcParams?.roomId + " user id:" + trtcParams?.userId + " sign:    " + "******" + "role===" + trtcParams?.role)
        enterRoomCallback?.let {
            if (l > 0) {
                inRoom = true
                it.onCallback(200, "enter room success.")
            } else {
                inRoom = false
                it.onCallback(l.toInt(), if (l.toInt() == -100018) "userSig invalid, please login again" else "enter room fail")
            }
        }
    }

    /**
     * 退出房间回调。
     */
    override fun onExitRoom(i: Int) {
        Logger.log(TAG, "on exit room.")
        // Only a positive value notifies the watch and cloud-listen delegates; the anchor delegate
        // has no exit callback.
        if (i > 0) {
            watchDelegate?.onRoomExited()
            cloudListenDelegate?.onRoomExited()
        }
    }

    override fun onError(errorCode: Int, errorMsg: String?, bundle: Bundle?) {
        Logger.log(TAG, "onError: $errorCode")
        // Errors go only to the main delegate; the Bundle is dropped.
        delegate?.onError(errorCode, errorMsg)

    }

    override fun onLocalRecordBegin(errCode: Int, storagePath: String?) {
        super.onLocalRecordBegin(errCode, storagePath)
        LogUtil.log("daadaefwerfettt","录制开始")
    }

    override fun onLocalRecording(duration: Long, storagePath: String?) {
        super.onLocalRecording(duration, storagePath)
        // Duration is logged in whole seconds, so integer division turns 2500 ms into 2s; the path
        // is then forwarded.
        LogUtil.log("daadaefwerfettt","正在录制 间隔时间==" + (duration / 1000) + "s")
        cloudListenDelegate?.onRecording(storagePath)
    }
    override fun onLocalRecordComplete(errCode: Int, storagePath: String?) {
        super.onLocalRecordComplete(errCode, storagePath)
        LogUtil.log("daadaefwerfettt","录制完成===" + storagePath)
        // The path is forwarded whatever errCode is.
        cloudListenDelegate?.onRecordComplete(storagePath)
    }



    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        super.onUserVideoAvailable(userId, available)
    }

    override fun onRecvSEIMsg(userId: String?, data: ByteArray?) {
        super.onRecvSEIMsg(userId, data)
    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
        LogUtil.log(TAG,"onUserVoiceVolume= " + JsonUtil.toJson(userVolumes))
        // Empty volume lists are logged but not forwarded, so the delegate only sees updates with
        // at least one entry.
        if (null != delegate && userVolumes.size != 0) {
            delegate?.onVolumeUpdate(userVolumes, totalVolume)
        }
    }

    override fun onStartPublishMediaStream(taskId: String?, code: Int, message: String?, extraInfo: Bundle?) {
        super.onStartPublishMediaStream(taskId, code, message, extraInfo)
        // A null taskId keeps the earlier id; code is only logged, so the id is stored whatever
        // code is.
        if(taskId != null){
            publishTaskId = taskId
        }
        Logger.log(TAG, "TASKId ==" + taskId + "code ==" + code)
    }

    override fun onRemoteUserEnterRoom(userId: String) {
        Logger.log(TAG, "on user enter, user id:$userId")
        // Arrivals go to the anchor and cloud-listen delegates; the watch delegate has no enter
        // callback.
        anchorDelegate?.onUserEntered(userId)
        cloudListenDelegate?.onUserEntered(userId)
    }

    override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
        Logger.log(TAG, "on user exit, user id:$userId")
        // Departures reach all three membership delegates.
        anchorDelegate?.onUserLeft(userId, reason)
        watchDelegate?.onUserLeft(userId, reason)
        cloudListenDelegate?.onUserLeft(userId, reason)
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {
        Logger.log(TAG, "on user audio available, user id:$userId available:$available")
        // The flag is inverted: available = true arrives as false in onUserStatusChanged.
        delegate?.onUserStatusChanged(userId, !available)
    }

    override fun onRemoteAudioStatusUpdated(userId: String?, status: Int, reason: Int, extraInfo: Bundle?) {
        super.onRemoteAudioStatusUpdated(userId, status, reason, extraInfo)
    }

    override fun onNetworkQuality(trtcQuality: TRTCQuality?, arrayList: ArrayList<TRTCQuality>?) {
        // Both quality arguments are forwarded unchanged, nulls included.
        delegate?.onNetworkQuality(trtcQuality, arrayList)
    }

}
