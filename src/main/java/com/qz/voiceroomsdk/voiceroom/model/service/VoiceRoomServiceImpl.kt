/*
 * Implements the voice room service on top of VoiceRoomTRTCService and also acts as that service's
 * callback delegate. The init block registers this object as the delegate. Volume, user-status and
 * error events then arrive here and are relayed to the single VoiceRoomListener through runOnMain.
 * setUserInfo should come before createRoom or enterRoom, because each join reads userId, userSig
 * and userName at call time; they are empty strings until then. A join result with code 200 counts
 * as success. Other codes go to the listener's onError.
 */
package com.qz.voiceroomsdk.voiceroom.model.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.qz.voiceroomsdk.bean.PublishCdnList
import com.qz.voiceroomsdk.voiceroom.model.RoomCallback
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomListener
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomService
import com.qz.voiceroomsdk.voiceroom.model.impl.base.Logger
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCCallback
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.tencent.trtc.TRTCCloudDef

class VoiceRoomServiceImpl private constructor(private val context: Context) : VoiceRoomService(),
    VoiceRoomTRTCCallback {
    /**
     * Stays empty until setUserInfo supplies a non-null value; the join calls send whatever is
     * stored at that moment.
     */
    private var userId: String = ""
    private var userSig: String = ""
    private var userName: String = ""

    private val selectedUsers: Set<String> = HashSet()
    private var listener: VoiceRoomListener? = null
    private var roleType: Int = -1

    //主线程 Handler
    private val mainHandler: Handler =
        Handler(Looper.getMainLooper(), MessageCallback())

    /**
     * An empty roomId is only logged; the callback is never called in that case.
     */
    override fun createRoom(roomId: String, callback: RoomCallback?) {
        runOnMain {
            if (TextUtils.isEmpty(roomId)) {
                Logger.error(TAG, "create room fail. params invalid")
                return@runOnMain
            }
            enterTrtcRoom(roomId, 20, callback)
        }
    }

    /**
     * 进入TRTC语音房间
     */
    private fun enterTrtcRoom(roomId: String, timeout: Int, callback: RoomCallback?) {
        Logger.info(TAG, "enter trtc room.")

        VoiceRoomTRTCService.instance.joinRoom(
            userId,
            roomId,
            userSig,
            userName,
            timeout
        ) { code: Int, msg: String ->
            Logger.info(
                TAG, "enter trtc room finish, code:$code msg:$msg"
            )
            runOnMain {
                // When no callback is given and the code is 200, nothing is reported at all.
                if (callback != null || code != 200) {
                    // Only code 200 reaches the callback. Any other code goes to the listener's
                    // onError, whether or not a callback was given.
                    if (code == 200) {
                        callback?.onResult(code, msg)
                    } else {
                        // This already runs on the main thread, so the inner runOnMain runs the
                        // block at once instead of posting it.
                        runOnMain {
                            if (listener != null) {
                                listener!!.onError(code, msg)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This differs from enterTrtcRoom: a failure reaches onError only when a callback is present.
     * enterRoom always passes one, so failures from enterRoom reach the listener, and the caller's
     * callback sees only code 200.
     */
    private fun joinTrtcRoom(roomId: String, timeout: Int, callback: RoomCallback?) {
        Logger.info(TAG, "enter trtc room.")

        VoiceRoomTRTCService.instance.joinRoom(
            userId,
            roomId,
            userSig,
            userName,
            timeout
        ) { code: Int, msg: String ->
            Logger.info(
                TAG, "enter trtc room finish, code:$code msg:$msg"
            )
            runOnMain {
                if (callback != null) {
                    if (code == 200) {
                        callback.onResult(code, msg)
                    } else {
                        runOnMain {
                            if (listener != null) {
                                listener!!.onError(code, msg)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun enterRoom(roomId: String, callback: RoomCallback?) {
        runOnMain {
            joinTrtcRoom(
                roomId,
                20,
                object : RoomCallback {
                    override fun onResult(code: Int, msg: String) {
                        Logger.info(
                            TAG,
                            "trtc enter room finish, room id:" + roomId + " code:" + code + " msg:" + msg
                        )
                        // With a join result of 200, the caller's callback runs on the main thread
                        // with the same code and message.
                        runOnMain {
                            if (callback != null) {
                                callback.onResult(code, msg)
                            }
                        }
                    }
                })
        }

    }



    /**
     * A null argument leaves the earlier value in place; avatar is not stored.
     */
    override fun setUserInfo(userId: String?, userSig: String?, userName: String?, avatar: String?) {
        if (userId != null) {
            this.userId = userId
        }
        if (userSig != null) {
            this.userSig = userSig
        }
        if (userName != null) {
            this.userName = userName
        }
    }

    override fun sendCustomData(data: ByteArray, repeatCount: Int) {
        // Unlike most calls here, this is not moved to the main thread; it runs on the caller's
        // thread.
        VoiceRoomTRTCService.instance.sendSeiMessage(data, repeatCount)
    }

    override fun switchRole(role: Int) {
        runOnMain {
            // The role number is passed straight to setAudioQuality.
            VoiceRoomTRTCService.instance.setAudioQuality(role)
        }
    }

    override fun setListener(listener: VoiceRoomListener?) {
        this.listener = listener
    }

    override fun startPublish(
        publishCdnList: ArrayList<PublishCdnList>,
        isAnchor: Boolean,
        roomId: String?,
        userId: String?
    ) {
        runOnMain {
            VoiceRoomTRTCService.instance.startPublish(publishCdnList, isAnchor, roomId, userId)
        }
    }

    override fun onVolumeUpdate(
        userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
        totalVolume:Int
    ) {
        runOnMain {
            // An update with a null volume list is dropped rather than passed on.
            if (listener != null && userVolumes != null) {
                listener!!.onVolumeChanged(userVolumes, totalVolume)
            }
        }
    }

    override fun onUserStatusChanged(userId: String?, isLocked: Boolean) {
        runOnMain {
            if (listener != null) {
                // The flag is inverted: isLocked true is reported to the listener as status false.
                listener!!.onUserStatusChanged(userId, !isLocked)
            }
        }
    }

    override fun onNetworkQuality(
        quality: TRTCCloudDef.TRTCQuality?,
        list: java.util.ArrayList<TRTCCloudDef.TRTCQuality>?
    ) {

    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        runOnMain {
            if (listener != null) {
                listener!!.onError(errorCode, errorMsg)
            }
        }
    }

    /**
     * On the main looper the runnable runs inline; from any other thread it is posted, so it runs
     * later in posting order.
     */
    private fun runOnMain(runnable: Runnable) {
        if (mainHandler != null) {
            if (Looper.myLooper() == mainHandler.looper) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        } else {
            runnable.run()
        }
    }

    /**
     * Returning false hands every message on to Handler's own handling; runOnMain only posts
     * Runnables, which run without this callback.
     */
    private class MessageCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            return false
        }
    }

    companion object {
        private var instance: VoiceRoomServiceImpl? = null
        @Synchronized
        fun getInstance(context: Context): VoiceRoomService? {
            if (instance == null) {
                // Only the application context is kept, so an Activity passed in is not held by
                // the singleton.
                instance = VoiceRoomServiceImpl(context.applicationContext)
            }
            return instance
        }

        @Synchronized
        fun release() {
            // Only the reference is cleared; the next getInstance creates a new object, whose init
            // registers itself as the delegate again.
            if (instance != null) {
                instance = null
            }
        }

        private val TAG: String = VoiceRoomServiceImpl::class.java.name
    }

    init {
        // Property initializers run first in declaration order, so mainHandler exists before this
        // object becomes the delegate and callbacks can use runOnMain.
        VoiceRoomTRTCService.instance?.init(context)
        VoiceRoomTRTCService.instance.setDelegate(this)
    }
}
