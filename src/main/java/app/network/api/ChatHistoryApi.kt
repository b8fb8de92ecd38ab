/*
 * Declares one Retrofit GET that sends the caller's map as query parameters to userchathistorylist
 * and decodes a BaseResponse wrapping a ChatSessionArray.
 */
package app.network.api

import com.lorvedor.sdk.network.response.BaseResponse
import com.qz.video.chat_new.`object`.entity.ChatSessionArray

import io.reactivex.Observable

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ChatHistoryApi {
    @GET("userchathistorylist")
    @JvmSuppressWildcards
    fun listChatHistory(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<ChatSessionArray>>
}
