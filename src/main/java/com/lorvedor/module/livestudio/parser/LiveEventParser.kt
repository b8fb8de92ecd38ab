/*
 * Forwards the events found in one ChatMessageEntity to a LiveStudioListener. Each getter is
 * checked on its own in a fixed order, and every non-null result triggers its callback. A single
 * entity that carries several payloads therefore fires several callbacks, in the order written
 * here. Some payload kinds share a callback, so the listener sees them as one kind of event.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.brivatix.common.util.LogUtil

/**
 * The listener is held for the parser's lifetime and is called on the main thread, because
 * BaseMessageParser posts every onMessage there.
 */
class LiveEventParser(private val listener: LiveStudioListener) : BaseMessageParser() {
    override fun onMessage(messageEntity: ChatMessageEntity) {

        messageEntity.getGiftSendToMultiUser()?.let { listener.onGiftSendToMultiUser(it) ; LogUtil.log("dddsdsdsd","11111111")}
        messageEntity.getTaskButtonChange()?.let { listener.onTaskButtonChange(it) ; LogUtil.log("dddsdsdsd","222222") }
        messageEntity.getBarrage()?.let { listener.onBarrage(it) ; LogUtil.log("dddsdsdsd","3333333") }
        // Hibi barrages go to the same onBarrage as ordinary barrages, so an implementation cannot
        // tell the two sources apart by the callback alone.
        messageEntity.getHibiBarrage()?.let { listener.onBarrage(it) ; LogUtil.log("dddsdsdsd","44444444") }
        messageEntity.getWorldLoudspeaker()?.let { listener.onWorldLoudspeaker(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getHourHotEntityChange()?.let { listener.onHourHotChange(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getManagerController()?.let { listener.onManagerController(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getGiftAward()?.let { listener.onGiftAward(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getThumbsUpReward()?.let { listener.onThumbsUpReward(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getContributorChanged()?.let {  }
        messageEntity.getGuardInfo()?.let { listener.onGuardInfo(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getChangeGuardian()?.let { listener.onChangeGuardian(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getGrabSeat()?.let { listener.onGrabSeat(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getBuyNobleMsg()?.let { listener.onBuyNoble(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getLevelMsg()?.let { listener.onLevelMessage(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getFansGroupTask()?.let { listener.onFansGroupTask(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getFansGroupJoin()?.let { listener.onFansGroupJoin(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getLivingShowSeat()?.let { listener.onLivingShowSeat(it) }
        messageEntity.getSeatOrderChanged()?.let { listener.onSeatOrderChanged(it) }
        messageEntity.getAnchorTask()?.let { listener.onAnchorTask(it) }
        messageEntity.getHourRankTop()?.let { listener.onHourRankTop(it) }
        messageEntity.getHourRankCancel()?.let { listener.onHourRankCancel(it) }
        messageEntity.getBecomeGuardian()?.let { listener.onBecomeGuardian(it) }
        messageEntity.getGuardianUpgrade()?.let { listener.onGuardianUpgrade(it) }
        messageEntity.getPopularRedPack()?.let { listener.onRedPack(it) }
        // Both popular red pack variants end in onRedPack, whereas gift red packs use the separate
        // onGiftRedPack.
        messageEntity.getPopularCoinRedPack()?.let { listener.onRedPack(it) }
        messageEntity.getGiftRedPack()?.let { listener.onGiftRedPack(it) }
        messageEntity.getSoloInform()?.let { listener.onSoloInform(it) }
        messageEntity.getBenchStart()?.let { listener.onBenchStart(it) }
        // Bench info and bench result both arrive as GrabBenchResult, and they differ only in
        // which listener method receives them.
        messageEntity.getBenchInfo()?.let { listener.onBenchInfo(it) }
        messageEntity.getBenchResult()?.let { listener.onBenchResult(it) }
        messageEntity.getVideoSwitch()?.let { listener.onVideoSwitch(it) }
        messageEntity.getVideoModifyPrice()?.let { listener.onVideoModifyPrice(it) }
        messageEntity.getKickedOutRoom()?.let { listener.onKickedOutRoom(it) }
        messageEntity.getShutup()?.let { listener.onShutup(it) }
        messageEntity.getWishInfo()?.let { listener.onWishInfo(it) }
        // Only the inner data list is passed on. A wish list whose data is null produces no
        // callback at all.
        messageEntity.getWishList()?.let {
            it.data?.let { it1 ->
                listener.onWishList(it1)
            }
        }
        messageEntity.getWishReward()?.let { listener.onWishReward(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.getExclusiveCar()?.let { listener.onExclusiveCar(it) }
    }
}
