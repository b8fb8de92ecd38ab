package qjly.msgservice.net

import java.util.HashMap

import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o

/**
 * Paths resolve against the base URL of the client that creates this service.
 */
interface MsgService {

    /**
     * 获取配置
     *
     */
    @o("mb/messagebridge/config")
    @e_2
    suspend fun fetchConfig(
        @d_2 params: HashMap<String, String>
    ): MsgServiceData
}
