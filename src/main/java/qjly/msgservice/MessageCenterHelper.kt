/*
 * Offers four entry points to one subscription routine. subscribeMessage,
 * MessageCenterHelper.subscribe and MessageCenterUtils.registerWorker all forward to
 * observeMessages. observeMessages asks MessageCallbackCenter to watch the topic for this owner,
 * with the CREATED state and the immediate main dispatcher, and returns the Job it gets back.
 */
package qjly.msgservice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Subscribes the socket channel [topic] and delivers its publications on the main thread until
 * the owner is destroyed.
 */
fun LifecycleOwner.observeMessages(topic: String, onReceived: (MessageCenterData) -> Unit): Job =
    MessageCallbackCenter.getInstance()
        .observe(this, topic, Lifecycle.State.CREATED, Dispatchers.Main.immediate, onReceived)

fun LifecycleOwner.subscribeMessage(topic: String, onReceived: (MessageCenterData) -> Unit): Job =
    observeMessages(topic, onReceived)

object MessageCenterHelper {
    fun subscribe(owner: LifecycleOwner, topic: String, onReceived: (MessageCenterData) -> Unit): Job =
        owner.observeMessages(topic, onReceived)
}

object MessageCenterUtils {
    fun registerWorker(owner: LifecycleOwner, channel: String, onReceived: (MessageCenterData) -> Unit): Job =
        owner.observeMessages(channel, onReceived)
}
