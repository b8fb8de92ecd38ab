/*
 * Calls ProgramService through suspend functions, so callers must run them inside a coroutine. The
 * session base class supplies the service, via getServiceClass, and the basic parameters every
 * request starts from. Each method adds its own keys and returns the service result directly.
 */
package com.lorvedor.evlivemodule.api

import com.lorvedor.evlivemodule.service.ProgramService
import com.talteren.network.bean.studio.LiveProgramBean
import network.base.BaseSessionApi

internal object ProgramApi : BaseSessionApi<ProgramService>() {

    override fun getServiceClass(): Class<ProgramService> {
        return ProgramService::class.java
    }

    /**
     * 直播节目列表
     * isAll: true=查全部
     */
    suspend fun queryPrograms(anchorName: String?, isAll: Boolean): ArrayList<LiveProgramBean> {
        // With isAll the basic parameters go as they are and anchorName is ignored; otherwise they
        // are copied into a new map and anchorName is added, even when null.
        return if (isAll) getApi().queryAllPrograms(makeBasicParams())
        else getApi().queryPrograms(HashMap<String, Any?>(makeBasicParams()).apply {
            put("anchorName", anchorName)
        })
    }

    /**
     * 修改节点Icon接口
     */
    suspend fun updateProgram(programme: Any?, iconId: Int, isIcon: Boolean): Any? {
        val params = HashMap<String, Any?>(makeBasicParams())
        // isIcon picks both endpoint and key: true sends programme with iconId, false sends the
        // same value as programmeId and ignores iconId.
        return if (isIcon) {
            params.apply {
                put("programme", programme)
                put("iconId", iconId)
            }.let { getApi().updateProgramWithIcon(it) }
        } else {
            params.apply {
                put("programmeId", programme)
            }.let { getApi().updateProgramById(it) }
        }

    }

    /**
     * 修改开关状态
     */
    suspend fun setProgramShow(show: Boolean): Any? {
        return makeBasicParams().apply {
            put("show", show)
        }.let { getApi().setProgramShow(it) }
    }
}
