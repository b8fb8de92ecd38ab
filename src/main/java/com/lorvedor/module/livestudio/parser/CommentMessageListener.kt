/*
 * Turns room events into comment-list input for subclasses, which must implement onPraise and may
 * override onComment to receive a structured row. A barrage or a gift to several users is turned
 * into both a CommentItem and a PraiseMmdEntity text line, and by default only the text line
 * reaches onPraise. Thumbs-up rewards go straight to onPraise. Every other listener event has an
 * empty body, so a subclass overrides only the events it needs.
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
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.ExclusiveCarEntity
import com.talteren.network.bean.studio.RedEnvelop
import com.talteren.network.bean.studio.WishInfo

/**
 * Room events for the comment list: comments (barrage) and gifts become a row each ([onComment]), likes a text line,
 * handed to [onPraise]; the other events are not shown in the list.
 */
abstract class CommentMessageListener : LiveStudioListener {
    abstract fun onPraise(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity)

    /** A comment or gift line ([item]); by default handed on as its text ([praise]). */
    open fun onComment(item: LiveStudioCommentListView.CommentItem, praise: ChatMessageEntity.PraiseMmdEntity) = onPraise(praise)

    /**
     * The text is the nickname, a full-width colon and the content, e.g. nickname A and content hi
     * give A：hi. A null nickname falls back to name, a null content becomes empty, and number is
     * 0.
     */
    override fun onBarrage(barrage: ChatMessageEntity.BarrageEntity) = onComment(LiveStudioCommentListView.CommentItem.of(barrage),
        ChatMessageEntity.PraiseMmdEntity(content = "${barrage.nickname ?: barrage.name}：${barrage.content ?: ""}", number = 0))

    override fun onThumbsUpReward(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) = onPraise(praiseMmdEntity)

    override fun onGiftSendToMultiUser(giftSendToMultiUser: ChatMessageEntity.GiftSendToMultiUser) = with(giftSendToMultiUser) {
        // Recipient nicknames are joined with 、, e.g. B and C give B、C, and the same string is
        // passed as toNickname.
        val to = toUsers.joinToString("、") { it.nickName }
        // The text is the sender, the literal 送给, the recipients, the goods name and x followed by
        // the count, e.g. A 送给 B、C Gift x3. goodsId is passed as a string, and number carries the
        // count.
        onComment(LiveStudioCommentListView.CommentItem.of(this), ChatMessageEntity.PraiseMmdEntity(content = "${fromUser.nickName} 送给 $to ${goodsName} x$goodsCount", toNickname = to, goodsid = goodsId.toString(), number = goodsCount))
    }

    /**
     * This and each later event does nothing in this class; a subclass overrides any it wants to
     * handle.
     */
    override fun onGrabSeat(grabSeat: SeatInfoEntity) {}
    override fun onTaskButtonChange(taskButtonStatusChange: ChatMessageEntity.TaskButtonStatusChange) {}
    override fun onWorldLoudspeaker(worldLoudspeakerEntity: ChatMessageEntity.WorldLoudspeakerEntity) {}
    override fun onHourHotChange(hourHotEntity: HourHotEntity) {}
    override fun onManagerController(managerControllerEntity: ManagerControllerEntity) {}
    override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {}
    override fun onGuardInfo(guardInfo: ChatMessageEntity.GuardInfo?) {}
    override fun onChangeGuardian(changeGuardian: ChatMessageEntity.ChangeGuardian?) {}
    override fun onBuyNoble(nobleOpenMessageEntity: NobleOpenMessageEntity) {}
    override fun onLevelMessage(levelMessageEntity: ChatMessageEntity.LevelMessageEntity) {}
    override fun onFansGroupTask(fansGroupTask: ChatMessageEntity.FansGroupTaskEntity?) {}
    override fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin?) {}
    override fun onLivingShowSeat(recorderSeatChange: ChatMessageEntity.RecorderSeatChange?) {}
    override fun onSeatOrderChanged(grabSeatChanged: ChatMessageEntity.GrabSeatChanged?) {}
    override fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity?) {}
    override fun onHourRankTop(hourRankTop: ChatMessageEntity.HourRankTop?) {}
    override fun onHourRankCancel(hourRankCancel: ChatMessageEntity.HourRankCancel?) {}
    override fun onBecomeGuardian(becomeGuardian: ChatMessageEntity.BecomeGuardian?) {}
    override fun onGuardianUpgrade(guardianUpgradeEntity: GuardianUpgradeEntity?) {}
    override fun onRedPack(redEnvelop: RedEnvelop) {}
    override fun onGiftRedPack(redEnvelop: RedEnvelop) {}
    override fun onSoloInform(oneToOneEntity: OneToOneEntity?) {}
    override fun onBenchStart(grabBenchStart: ChatMessageEntity.GrabBenchStart) {}
    override fun onBenchInfo(grabBenchResult: ChatMessageEntity.GrabBenchResult) {}
    override fun onBenchResult(grabBenchResult: ChatMessageEntity.GrabBenchResult) {}
    override fun onVideoSwitch(videoSwitch: VideoSwitchEntity) {}
    override fun onVideoModifyPrice(videoModifyPrice: VideoModifyPrice) {}
    override fun onKickedOutRoom(kickUserMessage: KickUserMessage) {}
    override fun onShutup(shutupMsgEntity: ShutupMsgEntity) {}
    override fun onWishInfo(wishInfo: WishInfo) {}
    override fun onWishList(wishList: List<WishInfo>) {}
    override fun onWishReward(wishReward: ChatMessageEntity.WishReward) {}
    override fun onExclusiveCar(exclusiveCarEntity: ExclusiveCarEntity?) {}
}
