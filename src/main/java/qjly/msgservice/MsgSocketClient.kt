/*
 * Keeps one shared real-time messaging connection alive and routes its channel traffic. A
 * coroutine loop started by init ticks every 20 seconds: each tick fetches the socket URL and
 * token from the config service while they are missing, then builds and connects a new client
 * unless one is connected or connecting. The status field moves through CONNECTING, CONNECTED,
 * NONE and ERROR as the client's callbacks and network changes report. NONE and ERROR let the next
 * tick rebuild the client. The channels list holds the wanted topics across rebuilds, and
 * onConnect subscribes each one again on the new client.
 */
package qjly.msgservice

import com.kongqw.network.monitor.NetworkMonitorManager
import com.kongqw.network.monitor.enums.NetworkState
import com.kongqw.network.monitor.interfaces.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import chat.msgservice.log.Logger.logDebug
import chat.msgservice.log.Logger.logWarn
import qjly.msgservice.enums.IMSocketStatus
import qjly.msgservice.net.MsgServiceRepository
import zeus.CentrifugeClient
import zeus.CentrifugeConfig
import zeus.ConnectEvent
import zeus.ConnectHandler
import zeus.DisconnectEvent
import zeus.DisconnectHandler
import zeus.ErrorEvent
import zeus.ErrorHandler
import zeus.MessageEvent
import zeus.MessageHandler
import zeus.PublishEvent
import zeus.PublishHandler
import zeus.SubscribeErrorEvent
import zeus.SubscribeErrorHandler
import zeus.SubscribeSuccessEvent
import zeus.SubscribeSuccessHandler
import zeus.Subscription
import zeus.Zeus

/**
 * Reached only through the companion's lazy instance; the object registers itself as every
 * connection and subscription callback it listens to.
 */
internal class MsgSocketClient private constructor() : ConnectHandler, DisconnectHandler, ErrorHandler,
    MessageHandler, PublishHandler, SubscribeSuccessHandler, SubscribeErrorHandler {

    private var engineJob: Job? = null
    private var client: CentrifugeClient? = null
    private var initToken: String? = null
    private var imToken: String? = null
    private var initUrl: String? = null
    private var fetchingUrl = false

    /**
     * Created once and passed to every client that initCentrifuge builds.
     */
    private val mCentrifugeConfig: CentrifugeConfig by lazy { Zeus.defaultConfig() }
    /**
     * Collection runs on the main dispatcher; only the upstream emitters below are moved to IO by
     * flowOn.
     */
    private val scope = MainScope()
    private var status = IMSocketStatus.NONE

    /**
     * Topics the caller wants, kept across client rebuilds; subscriptions holds only the live
     * objects of the current client.
     */
    private val channels: MutableList<String> = ArrayList()
    private val subscriptions: HashMap<String, Subscription> = HashMap()
    private val statusListeners: MutableList<(IMSocketStatus) -> Unit> = ArrayList()

    init {
        // Runs the first time instance is read, so network callbacks start before init is ever
        // called.
        registerNetworkMonitor()
    }

    fun getClient() = client
    fun getStatus() = status
    fun addStatusListener(call: (IMSocketStatus) -> Unit) {
        // Lambdas are compared by equality, so adding the same function object twice keeps one
        // entry.
        if (!statusListeners.contains(call))
            statusListeners.add(call)
    }

    fun init(virtualHost: String, secure: Boolean, imToken: String?) {
        this.imToken = imToken
        MsgSocketClient.virtualHost = virtualHost
        MsgSocketClient.secure = secure
        engine()
    }

    private fun engine() {
        engineJob?.cancel()
        // Cancelling the previous loop keeps repeated init calls from running two reconnect loops
        // on the same client.
        engineJob = scope.launch {
            // The first value is emitted at once, so the first connect attempt does not wait 20
            // seconds.
            flow {
                while (true) {//建立流
                    emit(0)
                    delay(1000L * 20)
                }
            }.flowOn(Dispatchers.IO)
                .collect {
                    // getUrl suspends until its fetch has finished, so a URL fetched on this tick
                    // is already visible to initCentrifuge.
                    getUrl()
                    initCentrifuge()
                }
        }
    }

    private suspend fun getUrl() {
        // The config is fetched only while the token or URL is missing and no fetch is running. A
        // fetch that ends in any way (also cancelled by a new init) clears fetchingUrl, so the
        // next tick tries again.
        if (fetchingUrl || !initToken.isNullOrEmpty() && !initUrl.isNullOrEmpty())
            return
        // Any failure is caught below and only logged; the URL stays empty and the next tick
        // fetches again.
        flow {
            val config = MsgServiceRepository.fetchConfig()
            emit(config)
        }.flowOn(Dispatchers.IO)
            .onStart {
                fetchingUrl = true
            }.onCompletion {
                fetchingUrl = false
            }.catch {
                it.printStackTrace()
                fetchingUrl = false
            }.collect { data ->
                initToken = data.tokenSecret
                initUrl = data.webSocketUrl
                fetchingUrl = false
            }
    }

    private fun initCentrifuge() {
        // Skipping while CONNECTED or CONNECTING keeps the tick from tearing down a live or
        // pending connection; after NONE or ERROR the next tick builds a fresh client.
        if (initUrl.isNullOrEmpty() || status == IMSocketStatus.CONNECTED || status == IMSocketStatus.CONNECTING)
            return
        logDebug(
            TAG,
            "Socket 准备初始化 init(mInitToken=***, imToken=***, mInitUrl=${initUrl})"
        )
        try {
            // Subscriptions belong to the old client, so they are dropped; channels is kept so
            // onConnect can subscribe again.
            client?.close()
            subscriptions.clear()

            client = Zeus.centrifugeNew(
                initUrl,
                mCentrifugeConfig
            )
            client?.onConnect(this)
            client?.onDisconnect(this)
            client?.onError(this)
            client?.onMessage(this)
            // The imToken from init/updateToken takes precedence; the fetched initToken is used
            // only when it is null or empty.
            client?.setToken(if (imToken.isNullOrEmpty()) initToken else imToken)
            client?.setHeader("", "")

            // Set before connect so a tick that fires during the handshake leaves this client
            // alone.
            notifyStatus(IMSocketStatus.CONNECTING)
            client?.connect()

        } catch (e: Exception) {
            e.printStackTrace()
            // If status was still NONE, notifyStatus passes ERROR to listeners but does not store
            // it.
            notifyStatus(IMSocketStatus.ERROR)
            logDebug(TAG, "Socket 初始化异常 init(***, $initUrl)")
        }

    }

    private fun registerNetworkMonitor() {
        logDebug(TAG, "registerNetworkMonitorManager()")
        NetworkMonitorManager.getInstance().register(this)
    }

    /**
     * 更新连接状态
     */
    private fun notifyStatus(newStatus: IMSocketStatus) {
        // Listeners are called before the NONE-to-ERROR filter, so they can see ERROR while the
        // stored status stays NONE.
        statusListeners.forEach {
            it(newStatus)
        }
        if (status == IMSocketStatus.NONE && newStatus == IMSocketStatus.ERROR) {
            // 未连接状态，忽略错误
            return
        }
        status = newStatus
    }

    /**
     * 订阅到某个 topic
     *
     * @param channel
     * @param function
     */
    @Synchronized
    fun subscribe(channel: String?, function: ((Boolean) -> Unit)? = null): Boolean {
        logDebug(TAG, "subscribe========$channel")
        if (channel.isNullOrEmpty()) {
            return false
        }
        // The channel is recorded before any client work, so onConnect subscribes it again after
        // the next connect even if this attempt does nothing.
        if (!channels.contains(channel)) {
            channels.add(channel)
        }
        try {
            // An existing subscription is reused and its handlers are attached again; a new one is
            // stored only when the client returned one.
            val subscription = if (subscriptions.containsKey(channel)) {
                subscriptions[channel]
            } else {
                val subscription = client?.newSubscription(channel)
                if (subscription != null) {
                    subscriptions[channel] = subscription
                }
                subscription
            }
            subscription?.onPublish(this)
            subscription?.onSubscribeSuccess(this)
            subscription?.onSubscribeError(this)
            subscription?.subscribe()
            return true

        } catch (e: Exception) {
            e.printStackTrace()
            // The callback is only called here, with false, when creating or subscribing throws.
            function?.invoke(false)
            return false
        }
    }

    /**
     * True only while the channel is wanted and has a subscription object for the current client.
     */
    fun isSubscribed(channel: String?) = channels.contains(channel) && subscriptions.containsKey(channel)

    // 退订
    fun unsubscribe(channel: String?): Boolean {
        logDebug(TAG, "unsubscribe($channel)")
        try {
            // Handlers are cleared after unsubscribing so late events from this subscription reach
            // no callback; the map entry stays.
            subscriptions[channel]?.unsubscribe()
            subscriptions[channel]?.onPublish(null)
            subscriptions[channel]?.onSubscribeSuccess(null)
            subscriptions[channel]?.onSubscribeError(null)
            channels.remove(channel)
            return true

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    // 退订
    fun reset() {
        try {
            // Clearing imToken makes the fetched initToken the one used, both now and by the next
            // client built.
            imToken = null
            client?.setToken(initToken)
            channels.clear()
            // Entries stay in the map after this loop, so a later subscribe to the same channel
            // reuses the object.
            val iterator = subscriptions.entries.iterator()
            while (iterator.hasNext()) {
                val subscriptionEntry = iterator.next()
                subscriptionEntry.value.unsubscribe()
                subscriptionEntry.value.onPublish(null)
                subscriptionEntry.value.onSubscribeSuccess(null)
                subscriptionEntry.value.onSubscribeError(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateToken(imToken: String?) {
        logDebug(TAG, "updateToken-imToken = ***")
        // A null or empty token is ignored, so the current token stays in use.
        if (!imToken.isNullOrEmpty()) {
            this.imToken = imToken
            client?.setToken(imToken)
        }
    }

    override fun onConnect(centrifugeClient: CentrifugeClient?, mConnectEvent: ConnectEvent?) {
        logDebug(TAG, "onConnect========连接成功$centrifugeClient")
        notifyStatus(IMSocketStatus.CONNECTED)
        // subscribe is @Synchronized, and the loop walks a copy of channels taken under the same
        // lock, so entries added meanwhile do not disturb the iteration.
        for (channel in synchronized(this) { channels.toList() }) {
            subscribe(channel, null)
        }
    }

    override fun onDisconnect(centrifugeClient: CentrifugeClient?, disconnectEvent: DisconnectEvent?) {
        logDebug(TAG, "Socket 连接已断开! >>> onDisconnect($centrifugeClient, $disconnectEvent)")
        // NONE lets the next tick build a new client.
        notifyStatus(IMSocketStatus.NONE)
    }

    override fun onError(centrifugeClient: CentrifugeClient?, errorEvent: ErrorEvent?) {
        logDebug(TAG, "Socket 连接出现异常! >>> onError($centrifugeClient, $errorEvent)")
        notifyStatus(IMSocketStatus.ERROR)
    }

    override fun onMessage(centrifugeClient: CentrifugeClient?, messageEvent: MessageEvent?) {
        logDebug(TAG, "onMessage($centrifugeClient, $messageEvent)")
    }

    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        logWarn(TAG, "onNetWorkStateChange($networkState)")
        when (networkState) {
            // When Wi-Fi or cellular comes up while a connection is in use, status becomes ERROR
            // so the next tick rebuilds the client; other states change nothing.
            NetworkState.WIFI, NetworkState.CELLULAR -> {
                if (IMSocketStatus.NONE != status) {
                    notifyStatus(IMSocketStatus.ERROR)
                }
            }
            else -> {
                /* 暂不处理*/
            }
        }
    }

    override fun onPublish(mSubscription: Subscription?, mPublishEvent: PublishEvent?) {
        // Payload bytes are decoded as UTF-8 for the log only; the raw event is passed on
        // unchanged.
        logDebug(TAG, "onPublish(${mSubscription?.channel()}  ${mPublishEvent?.data?.let { String(it, Charsets.UTF_8) }} ")
        val messageCallbackCenter = MessageCallbackCenter.getInstance()
        messageCallbackCenter.publish(mSubscription, mPublishEvent)
    }

    override fun onSubscribeError(subscription: Subscription?, event: SubscribeErrorEvent?) {
        logDebug(TAG, "onSubscribeError(${subscription?.channel()})")
        // Removing the failed subscription makes the next subscribe to this channel create a new
        // one; the channel stays wanted.
        subscriptions.remove(subscription?.channel() ?: "")
    }

    override fun onSubscribeSuccess(subscription: Subscription?, event: SubscribeSuccessEvent?) {
        logDebug(TAG, "onSubscribeSuccess(${subscription?.channel()})")
    }

    companion object {
        /**
         * Returns the virtual host set by the last init call, or null before it.
         */
        fun getTag() = virtualHost

        private val TAG = MsgSocketClient::class.java.simpleName + this

        private var virtualHost: String? = null//tag

        /** The virtual host the config service is reached on (the one init was given). */
        val domainHost: String? get() = virtualHost

        /**
         * Stored by init and exposed through isSecure.
         */
        private var secure: Boolean = true

        fun isSecure() = secure

        @JvmStatic
        val instance: MsgSocketClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MsgSocketClient() }
    }
}
