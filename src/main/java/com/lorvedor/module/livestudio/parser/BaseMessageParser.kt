/*
 * Turns a JSON array of chat messages into ChatMessageEntity objects, logs them, then posts each
 * one to the main thread for the subclass's onMessage. The posts are queued in list order, so
 * subclasses see messages in the order the array held them. If fromJson yields null, nothing is
 * posted.
 */
package com.lorvedor.module.livestudio.parser

import android.os.Handler
import android.os.Looper
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.brivatix.common.util.JsonUtil
import com.brivatix.commen.util.Logger
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class BaseMessageParser {

    /**
     * Bound to the main looper when the parser is built, so onMessage runs on the main thread
     * whichever thread calls parseMessages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built once per parser on first use; the anonymous TypeToken subclass keeps the generic
     * ArrayList element type that Gson needs at run time.
     */
    private val type: Type by lazy {
        object : TypeToken<ArrayList<ChatMessageEntity>>() {
        }.type
    }

    fun parseMessages(json: String) {
        val messages =
            JsonUtil.fromJson<ArrayList<ChatMessageEntity>>(json, type)
        Logger.log(LOG_TAG, "fromJson =${JsonUtil.toJson(messages)}")
        // each message is handed to the subclass on the main thread
        messages?.forEach { messageEntity ->
            mainHandler.post { onMessage(messageEntity) }
        }
    }

    abstract fun onMessage(messageEntity: ChatMessageEntity)
}
