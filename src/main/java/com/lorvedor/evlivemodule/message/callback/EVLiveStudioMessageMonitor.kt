/*
 * Routes each JSON message of a live room to the objects registered for that room, matched by
 * annotation and parameter type. register and unregister keep one copy-on-write list per vid in a
 * synchronized map, and roomListener reports a room's first join and last leave. dispatch parses
 * the message and hands its data to deliver, which calls the matching methods on the main thread.
 */
package com.lorvedor.evlivemodule.message.callback

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Per-room receiver registry. The room's message source hands each message of a room (vid) to
 * [dispatch]; a message `{"type":"custom","data":[...]}` goes to the methods annotated
 * [EVLiveStudioReceiveCustomMessage] (as the JSON array), `{"type":"realtime","data":{...}}` to
 * those annotated [EVLiveStudioRealTimeInfo].
 */
class EVLiveStudioMessageMonitor private constructor() {
    private val receivers = HashMap<String, CopyOnWriteArrayList<Any>>()
    private val main = Handler(Looper.getMainLooper())

    /** Called with the vid when a room gets its first receiver / loses its last one. */
    var roomListener: ((vid: String, joined: Boolean) -> Unit)? = null

    fun register(receiver: Any, vid: String) {
        val list = synchronized(receivers) { receivers.getOrPut(vid) { CopyOnWriteArrayList() } }
        // addIfAbsent returns false for a receiver already listed, so registering twice neither
        // duplicates it nor fires the listener. A size of 1 after the add means this is the room's
        // first receiver.
        if (list.addIfAbsent(receiver) && list.size == 1) roomListener?.invoke(vid, true)
    }

    fun unregister(receiver: Any, vid: String) {
        val list = synchronized(receivers) { receivers[vid] } ?: return
        // An emptied list stays in the map. A room that gets receivers again reuses it, and
        // isRegistered goes by emptiness rather than by the key.
        if (list.remove(receiver) && list.isEmpty()) roomListener?.invoke(vid, false)
    }

    fun isRegistered(vid: String): Boolean = synchronized(receivers) { receivers[vid]?.isNotEmpty() == true }

    fun dispatch(vid: String, message: String) {
        // Malformed JSON, or a message that is not an object, throws from here to the caller.
        val obj = com.google.gson.JsonParser.parseString(message).asJsonObject
        // A message without data is dropped, and a type other than custom or realtime falls
        // through the when unhandled.
        val data = obj.get("data") ?: return
        when (obj.get("type")?.asString) {
            "custom" -> deliver(vid, EVLiveStudioReceiveCustomMessage::class.java, data.toString())
            "realtime" -> deliver(vid, EVLiveStudioRealTimeInfo::class.java,
                Gson().fromJson(data, LiveStudioRealTimeInfo::class.java))
        }
    }

    private fun deliver(vid: String, annotation: Class<out Annotation>, arg: Any) {
        val list = synchronized(receivers) { receivers[vid] } ?: return
        // The list is read when the posted block runs, so receivers added or removed in between
        // are seen as of then. Iterating a copy-on-write list never throws on concurrent changes.
        main.post {
            for (receiver in list) {
                receiver.javaClass.methods.filter { it.isAnnotationPresent(annotation) && accepts(it, arg) }
                    .forEach { it.invoke(receiver, arg) }
            }
        }
    }

    /**
     * javaClass.methods lists only public methods, inherited ones included. A method qualifies
     * only with exactly one parameter that can hold the argument: a String for custom messages, or
     * LiveStudioRealTimeInfo or a supertype for realtime ones.
     */
    private fun accepts(m: Method, arg: Any) =
        m.parameterTypes.size == 1 && m.parameterTypes[0].isAssignableFrom(arg.javaClass)

    companion object {
        private val INSTANCE = EVLiveStudioMessageMonitor()
        @JvmStatic fun getInstance() = INSTANCE
        val instance: EVLiveStudioMessageMonitor @JvmName("instance") get() = INSTANCE
    }
}
