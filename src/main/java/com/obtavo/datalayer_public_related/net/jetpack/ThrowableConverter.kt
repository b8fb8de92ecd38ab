/*
 * Maps any Throwable from a request to an AppException. An HTTP error starts as a network error
 * and is then refined from its JSON error body: a message in the body wins, or else a numeric code
 * is looked up in AppException's code table to pick a string resource. A body code of "-10" clears
 * the message and posts a LoginFailureEvent on the application-scope event bus. Other exception
 * types map to fixed Error entries, and an AppException passes through unchanged.
 */
package com.obtavo.datalayer_public_related.net.jetpack

import android.net.ParseException

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.NumberUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

import datalayer.common.res.R

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException

import retrofit2.HttpException

object ThrowableConverter {
    /**
     * Checks run top to bottom, and the first matching type decides the result.
     */
    fun toAppException(e: Throwable?): AppException {
        if (e != null) {
            if (e is HttpException) {
                var appException = AppException(Error.NETWORK_ERROR, e)
                val body = e.response()?.errorBody()
                val stream = body?.byteStream()
                if (stream != null) {
                    val json = NumberUtils.readStream(stream)
                    if (NumberUtils.isNotEmpty(json)) {
                        var failResponse: FailResponse<*>? = null
                        try {
                            // If the body does not parse, failResponse stays null, so neither
                            // branch below applies and the NETWORK_ERROR code and message stay.
                            failResponse = Gson().fromJson(json, FailResponse::class.java)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        val code = failResponse?.code
                        if (code != null) {
                            try {
                                // A code that is not an integer, such as "1.5", throws here and is
                                // ignored, leaving the NETWORK_ERROR code for now.
                                appException.errCode = code.toInt()
                            } catch (ex: Exception) {
                            }
                        }
                        when {
                            // When the body has a message, only the step above can change errCode.
                            failResponse?.message != null -> appException.errorMsg =
                                failResponse.message!!
                            code != null -> {
                                // A code that is no number keeps the code set before.
                                val key = code.toDoubleOrNull()?.toInt() ?: appException.errCode
                                appException.errCode = key
                                // For example, code "404" with no message sets errCode 404; it has
                                // no table entry, so not_define_error's text is used. Code "1.5"
                                // gives key 1.
                                val value = AppException.getStateCode()[key] ?: R.string.not_define_error
                                appException.errorMsg = EVBaseNetworkClient.ClientState.application.resources.getString(value)
                            }
                        }
                        // The match is on the raw string, so "-10.0" does not trigger logout.
                        // Clearing errorMsg keeps requestNoCheck from showing a toast.
                        if ("-10" == failResponse?.code) {
                            appException.errorMsg = ""
                            // 未登录，发送消息触发退出登录
                            FlowEventBusApplicationScopeViewModelProvider
                                .getApplicationScopeViewModel(EventBusCore::class.java)
                                .postEvent(
                                    LoginFailureEvent::class.java.name,
                                    LoginFailureEvent(),
                                    0L
                                )
                        }
                    }
                }
                return appException
            } else if (e is JsonParseException
                || e is JSONException
                || e is ParseException
                || e is MalformedJsonException
            ) { //解析异常
                return AppException(Error.PARSE_ERROR, e) //均视为解析错误
            } else if (e is ConnectException) {//连接失败
                return AppException(Error.NETWORK_ERROR, e) //均视为网络错误
            } else if (e is SSLException) { //证书出错
                return AppException(Error.SSL_ERROR, e)
            } else if (e is ConnectTimeoutException) {// 连接超时
                return AppException(Error.TIMEOUT_ERROR, e)
            } else if (e is SocketTimeoutException) { //  访问超时
                return AppException(Error.TIMEOUT_ERROR, e)
            } else if (e is UnknownHostException) { //  服务器找不到
                return AppException(Error.TIMEOUT_ERROR, e)
            } else if (e is CancellationException) {
                // Coroutine cancellation also matches here, because kotlinx's
                // CancellationException is this type; requestNoCheck rethrows it before it reaches
                // this converter.
                return AppException(Error.APP_ERROR, e)
            } else if (e is NullPointerException) {
                return AppException(Error.APP_ERROR, e)
            } else if (e is AppException) {
                // An AppException thrown by a block is returned as is, keeping its own code and
                // message.
                return e
            } else {
                return AppException(Error.UNKNOWN, e)
            }
        }
        // Null input gives UNKNOWN with no cause, so errorLog and throwable are null.
        return AppException(Error.UNKNOWN, e)
    }
}
