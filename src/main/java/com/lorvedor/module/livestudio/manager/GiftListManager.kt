/*
 * Keeps the full gift list and a filtered list shown to users. updateGiftList replaces the full
 * list. applyGiftChanges patches it, adding or removing gifts by app version and show status, and
 * updateGiftLimitConfig swaps the level config. Each of these ends in notifyGiftListChanged, which
 * rebuilds the display list, hands it to AppResources as the gift cache and posts GiftUpdateEvent.
 * setGiftLimitConfig on its own only stores the config, which takes effect at the next rebuild.
 */
package com.lorvedor.module.livestudio.manager

import com.lorvedor.module.livestudio.bean.gift_model_extension.GiftConfigChangeBean
import com.brivatix.common.util.NumberUtils
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.UserLevelChecker
import com.talteren.network.AppResources
import com.talteren.network.bean.GiftLimitConfig
import com.obtavo.lib_flow_event_bus.postEvent

object GiftListManager {

    /**
     * Working list in display order, changed in place by the update methods.
     */
    private val allGifts = mutableListOf<DBResourcesGiftEntity>()
    /**
     * Rebuilt from allGifts on every change and passed to AppResources.setGiftCache.
     */
    private val displayGifts = mutableListOf<DBResourcesGiftEntity>()

    /**
     * Default config until setGiftLimitConfig receives a non-null value.
     */
    private var giftLimitConfig = GiftLimitConfig()

    private fun notifyGiftListChanged(){
        val logMessage = "准备开始过滤神秘礼物/幸运礼物，元集合列表长度:${allGifts.size}"
        // Evaluated once per rebuild from the online and offline limits of the current config.
        val checkResult = UserLevelChecker.checkUserLevel(giftLimitConfig.online, giftLimitConfig.offline)
        displayGifts.clear()
        allGifts.forEach {
            // Types 5 and 14 are kept only when the level check passes; every other type is always
            // kept, in its original order.
            if ((it.type == 5 || it.type == 14) && checkResult) {
                displayGifts.add(it)
            } else if (!(it.type == 5 || it.type == 14)) {
                displayGifts.add(it)
            }
        }
        AppResources.setGiftCache(displayGifts)
        postEvent(GiftUpdateEvent)
    }

    /**
     * Turns a dotted version into an integer for comparison; null or empty gives 0.
     */
    private fun parseVersionCode(version : String ? ) : Int {
        if (version == null || version.isEmpty()) {
            return 0
        }
        val versionList = version.split(".")
        val versionCodeBuilder = StringBuilder()
        // The first three parts take three digits each, so 1.10.0 ranks above 1.9.0 and a missing
        // part counts as 0.
        for (index in 0 until 3) {
            versionCodeBuilder.append(NumberUtils.parseInt(versionList.getOrNull(index) ?: "0").toString().padStart(3, '0'))
        }
        val logMessage = "当前过滤的版本号$versionCodeBuilder"
        // Example: "2.3" becomes "002" + "003" + "000", so the result is 2003000.
        return NumberUtils.parseInt(versionCodeBuilder.toString())
    }


    /**
     * A null config is ignored and the previous one stays; no rebuild happens here.
     */
    fun setGiftLimitConfig(config: GiftLimitConfig?){
        config ?: return
        giftLimitConfig = config
    }

    /**
     * Linear search for the position of giftId; an absent id gives 0, so callers check presence
     * first.
     */
    private fun indexOfGiftId(giftId: Int) : Int{
        for (index in  allGifts.indices){
            if (allGifts[index].id == giftId){
                return index
            }
        }
        return 0
    }

    /**
     * Copies the change fields into a new entity; a null type becomes 0.
     */
    private fun GiftConfigChangeBean.toEntity(): DBResourcesGiftEntity {
        val entity = DBResourcesGiftEntity()
        entity.id = id
        entity.tabId = tabId
        entity.name = name
        entity.pic = pic
        entity.type = type ?: 0
        entity.aniType = aniType
        entity.ani = ani
        entity.audio = audio
        entity.costType = costType
        entity.cost = cost
        entity.evolveAniType = evolveAniType
        entity.evolveNum = evolveNum
        entity.evolveAni = evolveAni
        entity.nobleLevel = nobleLevel
        entity.guardianLevel = guardianLevel
        entity.isUnion = isUnion
        entity.isHourRank = isHourRank
        entity.subscript = subscript
        entity.description = description
        return entity
    }

    fun applyGiftChanges(giftChanges:List<GiftConfigChangeBean>?){
        // Null or empty input returns without touching the lists or rebuilding.
        giftChanges ?: return

        if (giftChanges.isEmpty()) return

        val logMessage = "暂存的元数据礼物列表长度:${allGifts.size}====显示给用户的礼物列表长度${displayGifts.size}"
        val removeArray = mutableListOf<GiftConfigChangeBean>() // 待移除的
        val appendArray = mutableListOf<GiftConfigChangeBean>() // 待添加的
        for (giftChange in giftChanges){
            // A missing app version counts as 0, so any gift with a positive limitVersion is
            // removed. Example: app 1.2 against limit 1.3 compares 1002000 with 1003000, and the
            // gift goes to removal.
            if (parseVersionCode(AutoService.loadAppModuleService()?.version?:"") >= parseVersionCode(giftChange.limitVersion)
                && giftChange.showStatus){
                appendArray.add(giftChange)
            }else{
                removeArray.add(giftChange)
            }
        }
        // Snapshot taken before removals, of the list as it was on entry.
        val allGiftMaps = mutableMapOf<Int,DBResourcesGiftEntity>()
        allGifts.forEach {
            allGiftMaps[it.id] = it
        }
        if (removeArray.isNotEmpty()){
            // A set lets each list entry be checked against all removal ids in one pass.
            val removeGiftIds = mutableSetOf<Int>()
            removeArray.forEach {
                removeGiftIds.add(it.id)
            }
            // Removing through the iterator drops entries during the walk without breaking
            // iteration.
            allGifts.iterator().run {
                while (hasNext()){
                    val next = next()
                    // 存在你要移除礼物id
                    if (removeGiftIds.contains(next.id)){
                        val removeMessage = "移除掉对应的礼物模型:${next.id}"
                        remove()
                    }
                }
            }
        }
        if (appendArray.isNotEmpty()){
            appendArray.forEach {
                // Any old copy of this gift is dropped first. If lastGiftId is known the new one
                // goes right after lastGiftId; lastGiftId 0 puts it first; otherwise it is
                // appended.
                allGifts.removeAll { gift -> gift.id == it.id }
                // Changes are applied in order, so a gift added earlier in the same batch can be
                // the anchor for a later one.
                if (allGifts.any { gift -> gift.id == it.lastGiftId.toInt() }){ // 存在当前的已有的礼物列表属性当中
                    val indexOfGiftId = indexOfGiftId(it.lastGiftId.toInt())
                    val giftEntity = it.toEntity()

                    // Example: list [7, 9] and a gift 12 with lastGiftId 7 gives index 0,
                    // insertion at 1, and [7, 12, 9].
                    allGifts.add(indexOfGiftId + 1,giftEntity)
                }else if (it.lastGiftId.toInt() == 0){
                    val giftEntity = it.toEntity()
                    allGifts.add(0,giftEntity)
                }else{
                    val giftEntity = it.toEntity()
                    allGifts.add(giftEntity)
                }
            }

            val appendMessage = "添加激活礼物列表之后最终的元数据长度:${allGifts.size}"
        }
        // Reached for every non-empty batch, so the display list and cache are rebuilt even when
        // allGifts did not change.
        notifyGiftListChanged()
    }

    fun updateGiftLimitConfig(giftLimitConfig: GiftLimitConfig) {
        // Unlike setGiftLimitConfig alone, the new config is applied to the display list straight
        // away.
        setGiftLimitConfig(giftLimitConfig)
        notifyGiftListChanged()
    }

    fun updateGiftList(mOriginList: MutableList<DBResourcesGiftEntity>) {
        // The manager keeps its own list, but the entity objects are shared with the caller's
        // list.
        allGifts.clear()
        allGifts.addAll(mOriginList)
        val logMessage = "通过礼物配置接口更新礼物集合列表长度：${mOriginList.size}"
        notifyGiftListChanged()
    }
}
