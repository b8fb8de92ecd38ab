/*
 * Retrofit declaration of the message bridge config call, which sends params as a form-encoded
 * POST and decodes the reply into MsgServiceData.
 */
package qjly.msgservice.net

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MsgService {

    /**
     * 获取配置
     *
     */
    @POST("mb/messagebridge/config")
    @FormUrlEncoded
    suspend fun fetchConfig(
        @FieldMap params: HashMap<String, String>
    ): MsgServiceData
}
