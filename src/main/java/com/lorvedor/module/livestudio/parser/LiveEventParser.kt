package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.brivatix.common.util.LogUtil

/**
 * Routes each present field of a message to the listener, on the main thread because the base
 * class posts onMessage there.
 */
class LiveEventParser(private val listener: LiveStudioListener) : BaseMessageParser() {
    /**
     * The checks are independent and run in this order; a message with several fields set calls
     * several listener methods.
     */
    override fun onMessage(messageEntity: ChatMessageEntity) {

        messageEntity.giftSendToMultiUser?.let { listener.onGiftSendToMultiUser(it) ; LogUtil.log("dddsdsdsd","11111111")}
        messageEntity.taskButtonChange?.let { listener.onTaskButtonChange(it) ; LogUtil.log("dddsdsdsd","222222") }
        messageEntity.barrage?.let { listener.onBarrage(it) ; LogUtil.log("dddsdsdsd","3333333") }
        // hibiBarrage shares onBarrage with barrage; if both are set, onBarrage is called twice
        // for one message.
        messageEntity.hibiBarrage?.let { listener.onBarrage(it) ; LogUtil.log("dddsdsdsd","44444444") }
        messageEntity.worldLoudspeaker?.let { listener.onWorldLoudspeaker(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.hourHotEntityChange?.let { listener.onHourHotChange(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.managerController?.let { listener.onManagerController(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.giftAward?.let { listener.onGiftAward(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.thumbsUpReward?.let { listener.onThumbsUpReward(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.contributorChanged?.let {  }
        messageEntity.guardInfo?.let { listener.onGuardInfo(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.changeGuardian?.let { listener.onChangeGuardian(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.grabSeat?.let { listener.onGrabSeat(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.buyNobleMsg?.let { listener.onBuyNoble(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.levelMsg?.let { listener.onLevelMessage(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.fansGroupTask?.let { listener.onFansGroupTask(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.fansGroupJoin?.let { listener.onFansGroupJoin(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.livingShowSeat?.let { listener.onLivingShowSeat(it) }
        messageEntity.seatOrderChanged?.let { listener.onSeatOrderChanged(it) }
        messageEntity.anchorTask?.let { listener.onAnchorTask(it) }
        messageEntity.hourRankTop?.let { listener.onHourRankTop(it) }
        messageEntity.hourRankCancel?.let { listener.onHourRankCancel(it) }
        messageEntity.becomeGuardian?.let { listener.onBecomeGuardian(it) }
        messageEntity.guardianUpgrade?.let { listener.onGuardianUpgrade(it) }
        // Popular and coin red packs both go to onRedPack; only gift red packs have their own
        // callback.
        messageEntity.popularRedPack?.let { listener.onRedPack(it) }
        messageEntity.popularCoinRedPack?.let { listener.onRedPack(it) }
        messageEntity.giftRedPack?.let { listener.onGiftRedPack(it) }
        messageEntity.soloInform?.let { listener.onSoloInform(it) }
        messageEntity.benchStart?.let { listener.onBenchStart(it) }
        // benchInfo and benchResult carry the same payload type but reach different callbacks.
        messageEntity.benchInfo?.let { listener.onBenchInfo(it) }
        messageEntity.benchResult?.let { listener.onBenchResult(it) }
        messageEntity.videoSwitch?.let { listener.onVideoSwitch(it) }
        messageEntity.videoModifyPrice?.let { listener.onVideoModifyPrice(it) }
        messageEntity.kickedOutRoom?.let { listener.onKickedOutRoom(it) }
        messageEntity.shutup?.let { listener.onShutup(it) }
        messageEntity.wishInfo?.let { listener.onWishInfo(it) }
        // Only the inner data list is passed; a wish list without data calls nothing.
        messageEntity.wishList?.let {
            it.data?.let { it1 ->
                listener.onWishList(it1)
            }
        }
        messageEntity.wishReward?.let { listener.onWishReward(it) ; LogUtil.log("dddsdsdsd","55555555") }
        messageEntity.exclusiveCar?.let { listener.onExclusiveCar(it) }
    }
}
