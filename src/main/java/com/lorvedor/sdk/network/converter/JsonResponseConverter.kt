/*
 * Retrofit converter that parses a JSON body with the given Gson adapter and returns the parsed
 * object. BaseResponse and FailResponse results are also broadcast to every listener in
 * EVBaseNetworkClient.mIResponseFailListenerList. An invalid session first clears the message and
 * queues onInvalidSession for each listener. After that, onResponse or onFailResponse is queued
 * for each listener. All callbacks are posted to the main thread, while parsing stays on the
 * calling thread.
 */
package com.lorvedor.sdk.network.converter

import android.os.Handler
import android.os.Looper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LogUtils2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.ResponseBody
import retrofit2.Converter

class JsonResponseConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    companion object {
        private val TAG = JsonResponseConverter::class.java.simpleName
    }

    /**
     * Moves listener callbacks onto the main thread, whatever thread calls convert.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun convert(value: ResponseBody): T? {
        // Reads the whole body as text and trims it. The text is then fed back to Gson's reader as
        // UTF-8 bytes.
        val string = value.string().trim()
        val mediaType = value.contentType()
        val charset: Charset? =
                if (mediaType != null) mediaType.charset(kotlin.text.Charsets.UTF_8) else kotlin.text.Charsets.UTF_8
        val byteArrayInputStream = ByteArrayInputStream(string.toByteArray(kotlin.text.Charsets.UTF_8))
        val inputStreamReader = InputStreamReader(byteArrayInputStream, kotlin.text.Charsets.UTF_8)
        val jsonReader = gson.newJsonReader(inputStreamReader)
        try {
            val mResult = adapter.read(jsonReader)
            LogUtils2.d(TAG, "EVBaseNetworkClient.mIResponseFailListenerList.size = ${EVBaseNetworkClient.mIResponseFailListenerList.size}")
            for (responseFailListener in EVBaseNetworkClient.mIResponseFailListenerList) {
                LogUtils2.d(TAG, "mIResponseFailListenerList : $responseFailListener")
            }
            if (mResult is BaseResponse<*>) {
                LogUtils2.d(TAG, "BaseResponse = $mResult")
                // The message is cleared on the same object that is returned and handed to
                // listeners, so they all see it as null.
                if (mResult.isInvalidSession()) {
                    // 无效登录时清空提示信息
                    mResult.message = null

                    // Every post goes to one main-thread handler in order, so all onInvalidSession
                    // callbacks run before any onResponse queued below.
                    EVBaseNetworkClient.mIResponseFailListenerList.forEach {
                        mainHandler.post {
                            LogUtils2.d(TAG, "BaseResponse 回调无效登录")
                            it.onInvalidSession()
                        }
                    }
                }
                EVBaseNetworkClient.mIResponseFailListenerList.forEach {
                    mainHandler.post { it.onResponse(mResult) }
                }
            } else if (mResult is FailResponse<*>) {
                LogUtils2.d(TAG, "FailResponse = $mResult")
                if (mResult.isInvalidSession()) {
                    // 无效登录时清空提示信息
                    mResult.message = null

                    EVBaseNetworkClient.mIResponseFailListenerList.forEach {
                        mainHandler.post {
                            LogUtils2.d(TAG, "FailResponse 回调无效登录")
                            it.onInvalidSession()
                        }
                    }
                }
                EVBaseNetworkClient.mIResponseFailListenerList.forEach {
                    mainHandler.post { it.onFailResponse(mResult) }
                }
            }
            // Returns at once, and the posted callbacks run later. Results of other types reach no
            // listener.
            return mResult
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        } finally {
            value.close()
        }
    }
}
