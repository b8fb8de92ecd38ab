/*
 * Sets out the callbacks that LiveEventParser invokes, one for each kind of live-room event it
 * pulls out of a ChatMessageEntity. When called from that parser, every method runs on the main
 * thread. Several parameters are declared nullable, but LiveEventParser calls them only inside a
 * non-null let, so from that path they always receive a value.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.ExclusiveCarEntity
import com.talteren.network.bean.studio.RedEnvelop
import com.talteren.network.bean.studio.WishInfo

/**
 * Implementations passed to LiveEventParser must handle every method here, since each one may be
 * called for any incoming message.
 */
interface LiveStudioListener {
    //刷新麦位
    fun onGrabSeat(grabSeat: SeatInfoEntity)
    //送礼物给多个人
    fun onGiftSendToMultiUser(giftSendToMultiUser: ChatMessageEntity.GiftSendToMultiUser)
    //跳转任务
    fun onTaskButtonChange(taskButtonStatusChange: ChatMessageEntity.TaskButtonStatusChange)
    //弹幕
    fun onBarrage(barrage: ChatMessageEntity.BarrageEntity)
    // 世界喇叭
    fun onWorldLoudspeaker(worldLoudspeakerEntity: ChatMessageEntity.WorldLoudspeakerEntity)
    /**
     * Receives an HourHotEntity from the activity bean package, not a type nested in
     * ChatMessageEntity.
     */
    fun onHourHotChange(hourHotEntity: HourHotEntity)
    /**
     * Receives a ManagerControllerEntity whenever a message carries manager-control data.
     */
    fun onManagerController(managerControllerEntity: ManagerControllerEntity)
    /**
     * Called with the gift award payload after a message that holds one has been parsed.
     */
    fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity)
    // 点喜欢
    fun onThumbsUpReward(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity)
    // 守护信息
    fun onGuardInfo(guardInfo: ChatMessageEntity.GuardInfo?)
    // 更换守护
    fun onChangeGuardian(changeGuardian: ChatMessageEntity.ChangeGuardian?)
    // 购买贵族
    fun onBuyNoble(nobleOpenMessageEntity: NobleOpenMessageEntity)
    // 等级提升
    fun onLevelMessage(levelMessageEntity: ChatMessageEntity.LevelMessageEntity)
    // 粉丝团任务
    fun onFansGroupTask(fansGroupTask: ChatMessageEntity.FansGroupTaskEntity?)
    // 粉丝团加入
    fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin?)
    // 实时麦位
    fun onLivingShowSeat(recorderSeatChange: ChatMessageEntity.RecorderSeatChange?)
    /**
     * Covers seat-order changes, which are kept apart from onGrabSeat and onLivingShowSeat because
     * those carry different seat payloads.
     */
    fun onSeatOrderChanged(grabSeatChanged: ChatMessageEntity.GrabSeatChanged?)
    // 主播任务
    fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity?)
    // 上热门榜
    fun onHourRankTop(hourRankTop: ChatMessageEntity.HourRankTop?)
    // 下榜
    fun onHourRankCancel(hourRankCancel: ChatMessageEntity.HourRankCancel?)
    // 成为守护
    fun onBecomeGuardian(becomeGuardian: ChatMessageEntity.BecomeGuardian?)
    // 守护升级
    fun onGuardianUpgrade(guardianUpgradeEntity: GuardianUpgradeEntity?)
    // 红包
    fun onRedPack(redEnvelop: RedEnvelop)
    // 送礼红包
    fun onGiftRedPack(redEnvelop: RedEnvelop)
    // 一对一推送
    fun onSoloInform(oneToOneEntity: OneToOneEntity?)
    // 抢麦开始
    fun onBenchStart(grabBenchStart: ChatMessageEntity.GrabBenchStart)
    /**
     * Shares the GrabBenchResult type with onBenchResult; LiveEventParser feeds it from
     * getBenchInfo, so the method called is what separates the two.
     */
    fun onBenchInfo(grabBenchResult: ChatMessageEntity.GrabBenchResult)
    /**
     * Fed from getBenchResult with the same payload type that onBenchInfo receives.
     */
    fun onBenchResult(grabBenchResult: ChatMessageEntity.GrabBenchResult)
    // 开放回看开关
    fun onVideoSwitch(videoSwitch: VideoSwitchEntity)
    //修改回看的收费
    fun onVideoModifyPrice(videoModifyPrice: VideoModifyPrice)
    // 踢出房间
    fun onKickedOutRoom(kickUserMessage: KickUserMessage)
    // 禁言
    fun onShutup(shutupMsgEntity: ShutupMsgEntity)
    // 心愿单
    fun onWishInfo(wishInfo: WishInfo)
    // 接收心愿单
    fun onWishList(wishList: List<WishInfo>)
    /**
     * Called with the wish reward payload whenever a message carries a wish reward.
     */
    fun onWishReward(wishReward: ChatMessageEntity.WishReward)
    /**
     * Nullable in the signature, but LiveEventParser only invokes it with a non-null entity.
     */
    fun onExclusiveCar(exclusiveCarEntity: ExclusiveCarEntity?)

}
