package com.lorvedor.sdk.im

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnknownMessageType
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.SocketReceiveEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.obtavo.lib_flow_event_bus.postEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import qjly.msgservice.MessageCallbackCenter
import qjly.msgservice.MsgSocketClient
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The IM client. It rides on the message socket: after [login] the user's IM channel
 * ("IM-<imUser>") is observed, and each message goes to the registered receivers. A message with a
 * "module" goes to the @EVIMUnknownMessageType methods as raw JSON (and, for voice-room seat
 * requests and invitations, onto the flow event bus); any other goes to the @EVIMMessageReceiver
 * methods whose filter holds its "type". Text that is not a JSON object is dropped.
 */
class EVIMClient private constructor() {

    private var context: Context? = null
    private var host: String? = null
    private var secure = false
    private var channel: String? = null
    private var imJob: Job? = null
    private val scope = MainScope()
    private val receivers = ReceiverRegistry()
    val imManager = IMManager()

    fun init(context: Context, host: String?, secure: Boolean) {
        this.context = context.applicationContext
        this.host = host
        this.secure = secure
    }

    fun getReceiverManager() = receivers

    fun getClient() = this

    fun getReceiverRegistry() = receivers

    /** Opens the IM channel of [imUser] (replacing any previous one). */
    fun login(userId: String, imUser: String) {
        logOut()
        if (imUser.isEmpty()) return
        val ch = "IM-$imUser"
        channel = ch
        imJob = MessageCallbackCenter.getInstance().observeWithoutLifecycle(ch, scope) { data ->
            data.mPublishEvent?.data?.let { receive(String(it, Charsets.UTF_8)) }
        }
    }

    fun logOut() {
        imJob?.cancel()
        imJob = null
        channel?.let { MsgSocketClient.instance.unsubscribe(it) }
        channel = null
    }

    fun receive(body: String) {
        val json = try {
            JsonParser.parseString(body) as? JsonObject
        } catch (e: Exception) {
            null
        } ?: return
        if (json.has("module")) {
            val entity = Gson().fromJson(json, SocketReceiveEntity::class.java)
            if (entity.privateLetterMessage != null) postEvent(VoiceRoomInviteMsgEvent(entity))
            if (entity.request_remote_user_on_seat != null || entity.onReceiveNewInvitation != null ||
                entity.onRejectInvitation != null
            ) postEvent(VoiceRoomPrtMsgEvent(entity))
            receivers.dispatchUnknown(body)
        } else {
            val typeName = (json.get("type") as? JsonPrimitive)?.asString
            val type = MessageType.values().firstOrNull { it.name == typeName } ?: MessageType.UNKNOWN
            receivers.dispatch(EVIMMessageEntity(type, body))
        }
    }

    class ReceiverRegistry {
        private val receivers = CopyOnWriteArrayList<Any>()

        fun register(receiver: Any) {
            receivers.addIfAbsent(receiver)
        }

        fun unregister(receiver: Any) {
            receivers.remove(receiver)
        }

        internal fun dispatch(entity: EVIMMessageEntity) = receivers.forEach { r ->
            r.javaClass.methods.filter {
                it.getAnnotation(EVIMMessageReceiver::class.java)?.monitorFilter?.contains(entity.type) == true
            }.forEach { it.invoke(r, entity) }
        }

        internal fun dispatchUnknown(body: String) = receivers.forEach { r ->
            r.javaClass.methods.filter { it.isAnnotationPresent(EVIMUnknownMessageType::class.java) }
                .forEach { it.invoke(r, body) }
        }
    }

    class IMManager {
        /** Publishes [json] to [channel] over the message socket; false when not connected. */
        fun sendMessage(channel: String, json: String): Boolean = try {
            MsgSocketClient.instance.getClient()?.publish(channel, json.toByteArray(Charsets.UTF_8)) != null
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        @JvmField
        val instance = EVIMClient()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getContext(): Context = instance.context!!
    }
}
