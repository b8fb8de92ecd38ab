/*
 * Checks how stub-backend answers reach callers of the network SDK: the base-URL choice, refusals
 * with code and message, the "-10" logged-out answer on both the observer path and the coroutine
 * path, and the envelope of flat endpoints. Each test starts the backend and unbinds any session.
 * Afterwards the static fail-listener list is cleared, so a listener added in one test never fires
 * in another. Callbacks append tags to events so each test can compare their exact order.
 */
package com.lorvedor.sdk.network

import android.os.Looper
import com.lorvedor.sdk.network.callback.IResponseFailListener
import com.lorvedor.sdk.network.observer.ApiCallback
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.obtavo.app_base.BaseApplication
import com.obtavo.datalayer_public_related.net.jetpack.LoginFailureEvent
import com.obtavo.datalayer_public_related.net.jetpack.ThrowableConverter
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.talteren.bridge.model.UserModel
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.SMSEntity
import com.talteren.network.repository.account.AccountRepository
import com.talteren.network.repository.enums.SMSType
import com.talteren.network.response.UserInfoEntity
import network.host.NetworkFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer

/** How answers of the backend reach the callers: payload, {code,message} refusals, envelopes, "-10". */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ResponseRulesTest {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private val events = ArrayList<String>()

    @Before
    fun start() {
        BackendServer.start()
        // Tests that need a session bind one themselves; the rest run with none.
        NetworkFacade.unbindSession()
    }

    @After
    fun stop() {
        // mIResponseFailListenerList is static and outlives this instance, so it must be emptied
        // here.
        EVBaseNetworkClient.mIResponseFailListenerList.clear()
        BackendServer.stop()
    }

    /**
     * Any is the payload type of failures. onFail prints code and message through string
     * templates, so a null message is recorded as the text "null".
     */
    private fun <T> observer() = object : ResponseObserver<T, Any>() {
        override fun onSuccess(t: T) { events += "success" }
        override fun onFail(failResponse: FailResponse<Any>?) { events += "fail ${failResponse?.code} ${failResponse?.message}" }
        override fun onOtherError(e: Throwable) { events += "error $e" }
        override fun onFinish() { events += "finish" }
    }

    @Test
    fun hostsComeFromTheConfigFileUnlessTheSettingIsSet() {
        // clearProperty returns the previous value, which finally puts back. With the property
        // unset, the host must come from the config file or the preference.
        val setting = System.clearProperty(EVBaseNetworkClient.SETTING_BACKEND_URL)
        try {
            // The "gw" host is first read from "releaseNetworkConfig.json". A "backend_url"
            // written with commit, which is synchronous, into "dvs_info_db" then overrides it on
            // the very next lookup.
            EVBaseNetworkClient.getInstance().startSession(EVBaseNetworkClient.getContext(), false, 5266,
                NetworkConfig().apply { setConfigFileName("releaseNetworkConfig.json") }, -1L)
            assertEquals("https://gw.backend.invalid/", EVBaseNetworkClient.baseUrlFor("gw"))
            EVBaseNetworkClient.getContext().getSharedPreferences("dvs_info_db", 0).edit()
                .putString("backend_url", "http://localhost:8080/").commit()
            assertEquals("http://localhost:8080/", EVBaseNetworkClient.baseUrlFor("gw"))
        } finally {
            System.setProperty(EVBaseNetworkClient.SETTING_BACKEND_URL, setting)
        }
    }

    @Test
    fun refusalOfPathStyleEndpointReachesOnFailWithCodeAndMessage() {
        AccountRepository.loginBySms(12345, "0000", "86_13800000000").blockingSubscribe(observer<LoginEntity>())
        // Only onFail and onFinish run, in that order, with the backend's code and message passed
        // through unchanged.
        assertEquals(listOf("fail E_SMS_CODE 验证码错误", "finish"), events)
    }

    @Test
    fun loggedOutAnswerBlanksTheMessageAndTellsTheListeners() {
        EVBaseNetworkClient.getInstance().addCallback(object : IResponseFailListener {
            override fun onInvalidSession() { events += "invalid session" }
            override fun onResponse(baseResponse: BaseResponse<*>) {}
            override fun onFailResponse(failResponse: FailResponse<*>) { events += "listener ${failResponse.code}" }
        })
        // The request carries sessionid "expired", which the backend answers with code -10.
        NetworkFacade.bindSession("expired", "someone")
        NetworkFacade.getGatewayService().create(UserModel.Api::class.java)
            .getSimpleUserInfo(hashMapOf("sessionid" to "expired", "name" to "someone"))
            .blockingSubscribe(observer<UserInfoEntity>())
        // The listener callbacks arrive only after the main looper runs. The expected list
        // therefore has the observer's fail, with a blanked (null) message, and finish before
        // "invalid session" and "listener -10".
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("fail -10 null", "finish", "invalid session", "listener -10"), events)
    }

    @Test
    fun loggedOutAnswerOnTheCoroutinePathPostsLoginFailure() {
        // blockingFirst throws on the -10 answer; runCatching keeps the throwable so it can be
        // converted. Here the message becomes the empty string, not null.
        val error = runCatching {
            NetworkFacade.getGatewayService().create(UserModel.Api::class.java)
                .getSimpleUserInfo(hashMapOf("sessionid" to "expired", "name" to "someone")).blockingFirst()
        }.exceptionOrNull()
        val appException = ThrowableConverter.toAppException(error)
        assertEquals(-10, appException.errCode)
        assertEquals("", appException.errorMsg)
        val bus = FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
        // The LoginFailureEvent was posted during the failing call, before this collector starts.
        // The test passes only if the flow still yields it within 2000 ms; otherwise withTimeout
        // throws.
        val event = runBlocking {
            withTimeout(2000) { bus.observeSharedFlow<Any>(LoginFailureEvent::class.java.name, true).first() }
        }
        assertTrue(event is LoginFailureEvent)
    }

    @Test
    fun flatEndpointAnswersTheEnvelope() {
        var sms: SMSEntity? = null
        var refused: BaseResponse<SMSEntity>? = null
        // ApiCallback gives onSuccess the unwrapped payload and onFail the whole envelope.
        val callback = object : ApiCallback<SMSEntity>() {
            override fun onSuccess(result: SMSEntity?) { sms = result }
            override fun onFail(response: BaseResponse<SMSEntity>?) { refused = response }
        }
        AccountRepository.sendSmsCode("86_", "13800000000", SMSType.REGISTER).blockingSubscribe(callback)
        // The stub holds exactly one sent SMS; its id, compared as a string, must equal the
        // payload's.
        assertEquals(BackendServer.state().sms.values.single().smsId, sms!!.smsId.toString())
        assertNull(refused)

        // The same callback is reused. A null prefix with an empty phone overwrites refused with a
        // "-1" envelope, while sms keeps its earlier value.
        AccountRepository.sendSmsCode(null, "", SMSType.REGISTER).blockingSubscribe(callback)
        assertEquals("-1", refused!!.code)
        assertTrue(!refused!!.isSuccess)
    }
}
