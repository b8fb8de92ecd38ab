/*
 * Wraps the PK endpoints of PkService: reading and setting PK state, inviting, accepting,
 * confirming, quitting, reporting a lost link and reading rules. Every method starts from
 * createSessionParams, which puts the current session id under "sessionid". It adds its own keys
 * with apply and passes the map to a service created from the IEasy service on each call. Null
 * string arguments are replaced with empty strings or a default before sending.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.service.PkService
import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import network.host.NetworkFacade

/**
 * Methods written as expression bodies without a declared type return whatever type the matching
 * PkService method declares.
 */
object PkApi : BaseApi() {

    //撞车信息获取
    @JvmStatic
    fun fetchPkStatus() = createPkService().fetchPkStatus(createSessionParams())

    //设置撞车状态
    @JvmStatic
    fun setPkType(sessionId: String?, type: String) =createPkService().setPkType(createSessionParams().apply {
            // A null sessionId becomes an empty vid, and type is sent as given.
            put("vid", sessionId ?: "")
            put("type", type)
      })

    //撞车退出
    @JvmStatic
    fun exitPk() = createPkService().exitPk(createSessionParams())

    //重置
    @JvmStatic
    fun resetPk() = createPkService().resetPk(createSessionParams())

    //邀请撞车
    @JvmStatic
    fun queryPkByName(name: String?) =
        createPkService().queryPkByName(createSessionParams().apply {
            put("name", name ?: "")
        })

    //回复撞车
    @JvmStatic
    fun queryPkByVid(vid: String?) =
        createPkService().queryPkByVid(createSessionParams().apply { put("vid", vid ?: "") })

    //主播列表
    @JvmStatic
    fun listDesignatedAnchors(name: String?): Observable<BaseResponse<PkDesignateAnchorListEntity>> {
        return createPkService().listDesignatedAnchors(
            createSessionParams().apply {
                put("name", name ?: "")
                // Only the first page is requested: start 0 and count 50 are fixed, so anchors
                // past the fiftieth are not fetched by this call.
                put("start", "0")
                put("count", "50")
            })
    }

    //取消撞车邀请
    @JvmStatic
    fun cancelInvite(): Observable<BaseResponse<Any>> = createPkService().cancelInvite(createSessionParams())

    //取消PK信息
    @JvmStatic
    fun closePk(): Observable<BaseResponse<Any>> = createPkService().closePk(createSessionParams())

    @JvmStatic
    fun checkPkPermission(vid: String): Observable<BaseResponse<PKPermissionEntity>> =
        createPkService().checkPkPermission(createSessionParams().apply { put("vid", vid) })

    /**
    校验PK掉线逻辑
     */
    @JvmStatic
    fun reportLost(): Observable<BaseResponse<Any>> =
        createPkService().reportLost(createSessionParams().apply { put("type", "LOST") })

    @JvmStatic
    fun confirmPk(pkId: String?):Observable<BaseResponse<Any>>  =
        createPkService().confirmPk(createSessionParams().apply { put("pkId", pkId ?: "") })


    //创建请求参数
    private fun createSessionParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        // The map holds Any so callers can add non-string values such as the Boolean isPk; a
        // missing session id is sent as an empty string.
        params["sessionid"] = UserSession.getSessionId() ?: ""
        return params
    }

    //获取PK接口
    private fun createPkService(): PkService {
        return NetworkFacade.getIEasyService().create(PkService::class.java)
    }

    /**
     * 获取连PK规则
     */
    @JvmStatic
    fun getPkRules(): Observable<BaseResponse<PKRulesEntity>> {
        return createPkService().getPkRules(createSessionParams())
    }

    /**
     * 获取连PK默认规则
     */
    @JvmStatic
    fun getPkRulesDefault(): Observable<BaseResponse<PKRulesEntity>> {
        return createPkService().getPkRulesDefault(createSessionParams())
    }

    /**
     * 启用PK
     */
    @JvmStatic
    fun enablePk(): Observable<BaseResponse<Any>> {
        return createPkService().enablePk(
            createSessionParams().apply {
                put("sessionid", UserSession.getSessionId() ?: "")
                // isPk goes as the Boolean true, not as a string.
                put("isPk", true)
            }
        )
    }

    /**
     * 设置房间连PK状态
     */
    @JvmStatic
    fun stopPkFlag(): Observable<BaseResponse<Any>> {
        return createPkService().stopPkFlag(createSessionParams())
    }

    /**
     * 连PK中请求下线
     */
    @JvmStatic
    fun leavePk(): Observable<BaseResponse<Any>> {
        return createPkService().leavePk(createSessionParams())
    }

    /**
     * 同意PK
     */
    @JvmStatic
    fun acceptPk(pkId: String?): Observable<BaseResponse<Any>> {
        return createPkService().acceptPk(createSessionParams().apply { put("pkId", pkId ?: "") })
    }

    /**
     * 取消连PK
     */
    @JvmStatic
    fun quitPk(): Observable<BaseResponse<Any>> {
        return createPkService().quitPk(createSessionParams())
    }

    /**
    PK模式设置
     */
    @JvmStatic
    fun setPkMode(mode: String?): Observable<BaseResponse<Any>> {
        // A null mode falls back to "0".
        return createPkService().setPkMode(createSessionParams().apply { put("mode", mode ?: "0") })
    }
}
