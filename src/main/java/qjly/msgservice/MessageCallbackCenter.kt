/*
 * Connects socket channel subscriptions to in-app listeners through the application-scoped
 * EventBusCore, using the channel name as the event key. Both observe methods first make sure
 * MsgSocketClient is subscribed to the channel, then listen on the bus under that same name.
 * publish posts a MessageCenterData keyed by the subscription's channel, so it reaches the
 * listeners of that channel. getInstance obtains the center from an application-scope ViewModel
 * provider rather than constructing it.
 */
package qjly.msgservice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.obtavo.app_base.lifecycle.ApplicationScopeViewModelProvider
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import zeus.PublishEvent
import zeus.Subscription

class MessageCallbackCenter : ViewModel() {

    companion object {

        fun getInstance(): MessageCallbackCenter {
            return ApplicationScopeViewModelProvider.getViewModel(
                MessageCallbackCenter::class.java
            )
        }
    }

    fun observe(
        lifecycleOwner: LifecycleOwner,
        channel: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        onReceived: (MessageCenterData) -> Unit
    ): Job {

        // Subscribing to the socket before listening lets that channel's messages reach the bus.
        // The check keeps a second observer from subscribing the same channel again.
        if (!MsgSocketClient.instance.isSubscribed(channel)) {
            MsgSocketClient.instance.subscribe(channel)
        }

        // Collection follows lifecycleOwner and minState on the given dispatcher. The returned Job
        // can be cancelled to stop observing.
        return FlowEventBusApplicationScopeViewModelProvider
            .getViewModel(EventBusCore::class.java)
            .observeEvent(
                lifecycleOwner,
                channel,
                minState,
                dispatcher,
                false,
                onReceived
            )
    }


    fun observeWithoutLifecycle(
        channel: String,
        coroutineScope: CoroutineScope,
        onReceived: (MessageCenterData) -> Unit
    ): Job {
        if (!MsgSocketClient.instance.isSubscribed(channel)) {
            MsgSocketClient.instance.subscribe(channel)
        }

        // Nothing here watches a lifecycle. Collection runs until coroutineScope or the returned
        // Job is cancelled.
        return coroutineScope.launch {
            FlowEventBusApplicationScopeViewModelProvider
                .getViewModel(EventBusCore::class.java)
                .observeSharedFlow<MessageCenterData>(channel)
                .collect { data ->
                    onReceived(data)
                }
        }
    }


    fun publish(
        subscription: Subscription?,
        publishEvent: PublishEvent?,
    ) {
        if (subscription == null) {
            return
        }
        // Events without a subscription or a channel are dropped without notice. A null
        // publishEvent is still posted.
        val channel = subscription.channel() ?: return

        FlowEventBusApplicationScopeViewModelProvider
            .getViewModel(EventBusCore::class.java)
            .postEvent(
                channel,
                MessageCenterData(subscription, publishEvent),
                delayMillis = 0
            )
    }

}
