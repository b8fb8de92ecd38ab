package com.qz.voiceroomsdk.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import network.host.HostUrlResolver
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.socket.SocketServer

/** Servers, log-in and waiting shared by the voice-room screen tests. */
object VoiceRoomTestSupport {
    fun startServers() {
        BackendServer.start()
        SocketServer.start()
    }

    /** Logs the app in as [user] and connects the message socket, as the app start does. */
    fun logIn(user: BackendState.User) {
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(user), user.name)
        val app = ApplicationProvider.getApplicationContext<Application>()
        com.kongqw.permissionslibrary.XPermissionsManager.init(app)
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(app), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
    }

    fun waitUntil(timeoutMs: Long = 8000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out; requests: " + BackendServer.state().requests.map { it.path })
    }

    /** What another user does from their own phone: a form post to the backend with their session. */
    fun postAs(user: BackendState.User, path: String, vararg params: Pair<String, String>) {
        val form = FormBody.Builder().add("sessionid", BackendServer.state().openSession(user))
        params.forEach { form.add(it.first, it.second) }
        OkHttpClient().newCall(Request.Builder().url(BackendServer.get().url() + path).post(form.build()).build())
            .execute().use { check(it.isSuccessful) { "$path: ${it.code}" } }
    }

    /** The texts of all TextViews under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view under [view] that is a TextView showing [text]. */
    fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The dialog fragment of class [name] shown by [host], if any. */
    fun dialogOf(host: Fragment, name: String): androidx.fragment.app.DialogFragment? =
        host.childFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name } as? androidx.fragment.app.DialogFragment
}
