/*
 * Maps one push message of a live room from JSON onto Kotlin objects through Gson. Each private
 * field of ChatMessageEntity is bound by @SerializedName to one top-level key, and a key missing
 * from the payload leaves its field null. Callers read the result through paired getters, which
 * hand back the stored object itself, so changes made on a returned object are seen by every later
 * reader of the same message; setters replace that reference. The nested types describe the
 * payloads of single keys, and each one declared here implements Serializable, as the outer class
 * does. Some keys share a payload type, so which getter returns non-null is what tells them apart.
 */
package com.lorvedor.module.livestudio.bean.message

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.parser.mic.MicApplyEntity
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicChannelEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.talteren.network.bean.HourUser
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.talteren.network.bean.studio.ExclusiveCarEntity
import com.talteren.network.bean.studio.RedEnvelop
import com.talteren.network.bean.studio.WishInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Has no constructor parameters, so Kotlin generates a no-arg constructor that Gson calls before
 * it writes fields, and the null initializers below are what a caller sees for any key the payload
 * lacks. Fields are private, so outside code reaches them only through the get/set pairs further
 * down. Three of them (bench_info, bench_result, bench_start) have only a getter.
 */
class ChatMessageEntity : Serializable {
    @SerializedName("anchor_task")
    private var anchorTask: AnchorTaskEntity? = null

    @SerializedName("enter_room_runway")
    private var enterRoomRunWay: EnterRoomRunWayEntity? = null

    @SerializedName("refresh_anchor_task")
    private var refreshAnchorTask: RefreshAnchorTaskEntity? = null

    @SerializedName("nianprogress")
    private var nianProgress: NianProgressEntity? = null

    @SerializedName("level_msg")
    private var levelMsg: LevelMessageEntity? = null

    /**
     * Bound to a JSON array, which Gson builds into an ArrayList of PkLevelChangeItem. It is null
     * when the key is absent and an empty list when the array is empty, so callers must handle
     * both cases. The key is camelCase while most keys here are snake_case, so a search for it
     * must use this exact spelling.
     */
    @SerializedName("pkLevelChange")
    private var pkLevelChange: ArrayList<PkLevelChangeItem>? = null

    @SerializedName("hibi_comment")
    private var hibiComment: ExtraCommentEntity? = null

    @SerializedName("broadcast_tool")
    private var broadcastTool: BroadcastEntity? = null

    @SerializedName("barrage")
    private var barrage: BarrageEntity? = null

    /**
     * Shares BarrageEntity with barrage above. The two keys are separate fields, so one payload
     * may fill either, both or neither, and callers tell them apart only by which getter they
     * call.
     */
    @SerializedName("hibi_barrage")
    private var hibiBarrage: BarrageEntity? = null

    @SerializedName("userjoin")
    private var userJoin: UserJoinEntity? = null

    @SerializedName("follow")
    private var follow: FollowEntity? = null

    @SerializedName("videoswitch")
    private var videoSwitch: VideoSwitchEntity? = null

    @SerializedName("runway")
    private var runway: RunwayEntity? = null

    @SerializedName("explosionlottery")
    private var explosionlottery: ExplosionlotteryEntity? = null

    @SerializedName("giftaward")
    private var giftAward: GiftAwardEntity? = null

    @SerializedName("guardInfo")
    private var guardInfo: GuardInfo? = null

    @SerializedName("shutup")
    private var shutup: ShutupMsgEntity? = null

    @SerializedName("authormsg")
    private var authormsg: AuthorMsg? = null
    @SerializedName("top_runway")
    private var topRunway: TopRunway? = null

    @SerializedName("living_show_seat")
    private var livingShowSeat: RecorderSeatChange? = null

    @SerializedName("videocallrequest")
    private var videoCallRequest: VideoCallRequestEntity? = null

    @SerializedName("videocallaccept")
    private var videoCallAccept: VideoCallAcceptEntity? = null

    @SerializedName("videocallcancel")
    private var videoCallCancel: VideoCallCancelEntity? = null

    @SerializedName("videocalldecline")
    private var videoCallDecline: VideoCallDecline? = null

    @SerializedName("videocallend")
    private var videoCallEnd: VideocallEndEntity? = null

    @SerializedName("videocallconnected")
    private var videoCallConnected: VideoCallConnectedEntity? = null

    /**
     * The JSON key is world_horn, not the field name, so tracing this message in a payload means
     * searching for that key.
     */
    @SerializedName("world_horn")
    private var worldLoudspeaker: WorldLoudspeakerEntity?=null

    @SerializedName("soloquestion")
    private var soloGuestion: SoloQuestionEntity? = null

    /**
     * This key and the two below all decode to RedEnvelop. The key, and therefore the getter that
     * returns non-null, is the only thing that says which kind of red pack arrived.
     */
    @SerializedName("game_coin_popular_redpack")
    private var popularCoinRedPack: RedEnvelop? = null

    @SerializedName("popular_redpack")
    private var popularRedPack: RedEnvelop? = null

    @SerializedName("gift_redpack")
    private var giftRedPack: RedEnvelop? = null

    @SerializedName("fans_group_task")
    private var fansGroupTask: FansGroupTaskEntity? = null

    @SerializedName("kicked_out_room")
    private var kickedOutRoom: KickUserMessage? = null

    @SerializedName("fans_group_join")
    private var fansGroupJoin: FansGroupJoin? = null

    @SerializedName("video_modify_price")
    private var videoModifyPrice: VideoModifyPrice? = null

    @SerializedName("audience_rank")
    private var audienceRank: AudienceRank? = null

    @SerializedName("contributor_changed")
    private var contributorChanged: ContributorChanged? = null


    @SerializedName("pk_info")
    private var pkInfo: PkInfoEntity? = null

    @SerializedName("pk_score")
    private var pkScore: PkScoreEntity? = null

    @SerializedName("pk_end")
    private var pkEnd: PkEndEntity? = null

    @SerializedName("pk_result")
    private var pkResult: PkResultEntity? = null

    @SerializedName("mic_channel")
    private var micChannelEntity: MicChannelEntity? = null

    @SerializedName("mic_apply")
    private var micApplyEntity: MicApplyEntity? = null


    @SerializedName("mic_assist_confirm")
    private var micAssistConfirmEntity: MicAssistConfirmEntity? = null

    @SerializedName("mic_start")
    private var micStartEntity: MicStartEntity? = null

    /**
     * The key reads stop_mic_result while the other mic keys start with mic_. Searches that go by
     * the mic_ prefix will miss it.
     */
    @SerializedName("stop_mic_result")
    private var micStopEntity: MicStopEntity? = null

    /**
     * grab_seat carries a single SeatInfoEntity, while seat_order_changed below carries a
     * timestamped GrabSeatChanged. Both may be present in one payload.
     */
    @SerializedName("grab_seat")
    private var grabSeat: SeatInfoEntity? = null

    @SerializedName("seat_order_changed")
    private var seatOrderChanged: GrabSeatChanged? = null


    @SerializedName("pk_guess_push")
    private var pkGuessPush: PkGuessPushEntity? = null

    @SerializedName("pk_guess_end")
    private var pkGuessEnd: PkGuessEndEntity? = null


    @SerializedName("pk_guess_reward")
    private var pkGuessReward: PkChipReward? = null


    /**
     * bench_info and bench_result decode into the same GrabBenchResult type. Neither field, nor
     * benchStart, has a setter, so they hold values only when Gson fills them from the payload.
     */
    @SerializedName("bench_info")
    private var benchInfo: GrabBenchResult? = null

    @SerializedName("bench_result")
    private var benchResult: GrabBenchResult? = null

    @SerializedName("bench_start")
    private var benchStart: GrabBenchStart? = null

    /**
     * Typed Any, so Gson builds whatever JSON value arrives with its default object mapping: an
     * object becomes a map, an array becomes a list, a number becomes a Double and a string stays
     * a String. Callers that only test for non-null need no further cast.
     */
    @SerializedName("pk_end_exception")
    private var pkEndException: Any? = null


    @SerializedName("guardian_upgrade")
    private var guardianUpgrade: GuardianUpgradeEntity? = null

    @SerializedName("task_complete")
    private var taskComplete: TaskMessageEntity? = null


    /**
     * The key is user_manager_action while the field is managerController. The getter and setter
     * follow the field name.
     */
    @SerializedName("user_manager_action")
    private var managerController: ManagerControllerEntity? = null


    @SerializedName("thumbs_up_gift")
    private var thumbsUpGift: LiveStudioGiftInfo? = null

    @SerializedName("pk_punish_score")
    private var pkPunishScore: PkPunishScoreEntity? = null


    @SerializedName("cancel_punish")
    private var  cancelPunish: PkCancelPunishEntity? = null

    @SerializedName("hour_rank_top")
    private var hourRankTop: HourRankTop? = null

    @SerializedName("pk_toggle_mode")
    private var pkToggleMode: PkToggleMode? = null

    /**
     * thumbs_up decodes into PraiseMmdNumEntity, which carries an anchor name and a count.
     * thumbs_up_reward below decodes into PraiseMmdEntity, which carries content, a goods id and a
     * number. The similar names make them easy to swap.
     */
    @SerializedName("thumbs_up")
    private var thumbsUp: PraiseMmdNumEntity? = null

    @SerializedName("thumbs_up_reward")
    private var thumbsUpReward: PraiseMmdEntity? = null




    @SerializedName("becomeguardian")
    private var becomeGuardian: BecomeGuardian? = null




    @SerializedName("solo_inform")
    private var soloInform: OneToOneEntity? = null

    /**
     * The key hour_rank_gap_change fills a HourHotEntity. The accessors are named after the field,
     * getHourHotEntityChange and setHourHotEntityChange.
     */
    @SerializedName("hour_rank_gap_change")
    private var hourHotEntityChange:HourHotEntity? = null

    @SerializedName("hour_rank_cancel")
    private var hourRankCancel: HourRankCancel? = null

    @SerializedName("video_task_button_change")
    private var taskButtonChange: TaskButtonStatusChange? = null
    @SerializedName("wish_reward")
    private var wishReward: WishReward? = null

    /**
     * Unlike wish_info below, which is a single WishInfo object, this key holds an object whose
     * data member is the array. Callers therefore go through WishInfoListDataWrapper.data to reach
     * the items.
     */
    @SerializedName("wish_list")
    private var wishList: WishInfoListDataWrapper? = null

    @SerializedName("wish_info")
    private var wishInfo: WishInfo? = null



    /**
     * The key image_fighting fills an ExclusiveCarEntity stored under a different name. Its
     * accessors are getExclusiveCar and setExclusiveCar.
     */
    @SerializedName("image_fighting")
    private var exclusiveCar: ExclusiveCarEntity? = null

    @SerializedName("buy_noble_msg")
    private var buyNobleMsg: NobleOpenMessageEntity? = null

    @SerializedName("gift_send_to_multi_user")

    private var giftSendToMultiUser: GiftSendToMultiUser? = null


    @SerializedName("change_guardian")
    private var changeGuardian: ChangeGuardian? = null


    /**
     * Every constructor parameter has a default, so a no-arg constructor exists and a missing key
     * leaves its property null. As a data class, its equals and hashCode compare all three
     * strings.
     */
    data class TaskButtonStatusChange(

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("taskButton")
        var taskButton: String? = null,

        @SerializedName("completeButton")
        var completeButton: String? = null
    ) : Serializable



    /**
     * No parameter has a default, so Kotlin emits no no-arg constructor, and Gson fills the fields
     * straight from the JSON without running one. A key absent from the payload leaves its field
     * at the JVM zero value (null, 0 or false) whatever the declared type says. toUsers is decoded
     * as a list of ToUser.
     */
    data class GiftSendToMultiUser (

        @SerializedName("fromUser")
        var fromUser: FromUser,

        @SerializedName("goodsCount")
        var goodsCount: Int,

        @SerializedName("goodsId")
        var goodsId: Int,

        @SerializedName("goodsName")
        var goodsName: String,

        @SerializedName("goodsType")
        var goodsType: Int,

        @SerializedName("toUsers")
        var toUsers: ArrayList<ToUser>,

        @SerializedName("vid")
        var vid: String
    ):Serializable


    /**
     * FromUser and ToUser below declare the same four keys but are distinct types. A value of one
     * cannot be passed where the other is expected, even though the JSON shapes match.
     */
    data class FromUser (

        @SerializedName("liveStealth")
        var liveStealth: Boolean,

        @SerializedName("name")
        var name: String,

        @SerializedName("nickName")
        var nickName: String,

        @SerializedName("userLogoUrl")
        var userLogoUrl: String
    ) : Serializable


    data class ToUser (

        @SerializedName("liveStealth")
        var liveStealth: Boolean,

        @SerializedName("name")
        var name: String,

        @SerializedName("nickName")
        var nickName: String,

        @SerializedName("userLogoUrl")
        var userLogoUrl: String
    ) : Serializable



    /**
     * The property names keep the snake_case of the keys, so the Kotlin accessors are
     * getGuardian_type and getIs_advance. No parameter has a default, so Gson builds it without a
     * constructor, and absent keys leave null, 0 or false.
     */
    data class ChangeGuardian (

        @SerializedName("guardian_type")
        var guardian_type: Int,

        @SerializedName("is_advance")
        var is_advance: Boolean,

        @SerializedName("name")
        var name: String
    ):Serializable {
        /**
         * Matches the data-class format except that name is wrapped in single quotes. For example,
         * guardian_type 2, is_advance true and name abc print as ChangeGuardian(guardian_type=2,
         * is_advance=true, name='abc').
         */
        override fun toString(): String {
            return "ChangeGuardian(guardian_type=$guardian_type, is_advance=$is_advance, name='$name')"
        }
    }


    /**
     * From here on each getter returns the stored reference without copying it. Each setter
     * replaces the reference and accepts null to clear that part of the message. The pairs are not
     * grouped by feature, so find them by name.
     */
    fun getBuyNobleMsg(): NobleOpenMessageEntity? {
        return buyNobleMsg
    }

    fun setBuyNobleMsg(buyNobleMsg: NobleOpenMessageEntity?) {
        this.buyNobleMsg = buyNobleMsg
    }

    fun getPkGuessReward(): PkChipReward? {
        return pkGuessReward
    }

    fun setPkGuessReward(pkGuessReward: PkChipReward?) {
        this.pkGuessReward = pkGuessReward
    }

    fun getPkPunishScore(): PkPunishScoreEntity? {
        return pkPunishScore
    }

    fun setPkPunishScore(pkPunishEntity: PkPunishScoreEntity?) {
        this.pkPunishScore = pkPunishEntity
    }

    fun getCancelPunish(): PkCancelPunishEntity? {
        return cancelPunish
    }

    fun setCancelPunish(cancelPunish: PkCancelPunishEntity?) {
        this.cancelPunish = cancelPunish
    }

    fun getThumbsUp(): PraiseMmdNumEntity? {
        return thumbsUp
    }

    fun setThumbsUp(thumbsUpNum: PraiseMmdNumEntity?) {
        this.thumbsUp = thumbsUpNum
    }

    fun getThumbsUpReward(): PraiseMmdEntity? {
        return thumbsUpReward
    }

    fun setThumbsUpReward(thumbsUpEntity: PraiseMmdEntity?) {
        this.thumbsUpReward = thumbsUpEntity
    }



    fun  getPkToggleMode():PkToggleMode?{
        return pkToggleMode
    }
    fun  setPkToggleMode(pkToggleMode: PkToggleMode?){
        this.pkToggleMode=pkToggleMode
    }


    fun getPkGuessPush(): PkGuessPushEntity? {
        return pkGuessPush
    }

    fun setPkGuessPush(pkGuessPushEntity: PkGuessPushEntity?) {
        this.pkGuessPush = pkGuessPushEntity
    }

    fun getPkGuessEnd(): PkGuessEndEntity? {
        return pkGuessEnd
    }

    fun setPkGuessEnd(pkGuessEndEntity: PkGuessEndEntity?) {
        this.pkGuessEnd = pkGuessEndEntity
    }


    fun getHourHotEntityChange():HourHotEntity?{
        return hourHotEntityChange
    }

    fun setHourHotEntityChange(hourHotEntityChange: HourHotEntity?){
        this.hourHotEntityChange = hourHotEntityChange
    }

    fun getHourRankCancel(): HourRankCancel? {
        return this.hourRankCancel
    }

    fun setHourRankCancel(hourRankCancel: HourRankCancel?) {
        this.hourRankCancel = hourRankCancel
    }

    /**
     * This value and benchResult and benchStart have no setter. A ChatMessageEntity built in code
     * rather than decoded therefore cannot carry them.
     */
    fun getBenchInfo(): GrabBenchResult? {
        return benchInfo
    }

    fun getBenchResult(): GrabBenchResult? {
        return benchResult
    }



    fun getBenchStart(): GrabBenchStart? {
        return benchStart
    }

    fun getGrabSeat(): SeatInfoEntity? {
        return grabSeat
    }

    fun setGrabSeat(grabSeatInfo: SeatInfoEntity?) {
        this.grabSeat = grabSeatInfo
    }

    fun getSeatOrderChanged(): GrabSeatChanged? {
        return seatOrderChanged
    }

    fun setSeatOrderChanged(seatOrderChanged: GrabSeatChanged?) {
        this.seatOrderChanged = seatOrderChanged
    }

    fun getTaskButtonChange(): TaskButtonStatusChange? {
        return taskButtonChange
    }
    fun setTaskButtonChange(taskButtonChange: TaskButtonStatusChange?) {
        this.taskButtonChange = taskButtonChange
    }


    fun getGiftSendToMultiUser(): GiftSendToMultiUser? {
        return giftSendToMultiUser
    }

    fun setGiftSendToMultiUser(giftSendToMultiUser: GiftSendToMultiUser?) {
        this.giftSendToMultiUser = giftSendToMultiUser
    }


    fun getGuardianUpgrade(): GuardianUpgradeEntity? {
        return guardianUpgrade
    }

    fun setGuardianUpgrade(guardianUpgradeEntity: GuardianUpgradeEntity?) {
        this.guardianUpgrade = guardianUpgradeEntity
    }

    fun getTaskComplete(): TaskMessageEntity? {
        return taskComplete
    }

    fun setTaskComplete(taskMessageEntity: TaskMessageEntity?) {
        this.taskComplete = taskMessageEntity
    }


    fun getExclusiveCar(): ExclusiveCarEntity? {
        return exclusiveCar
    }

    fun setExclusiveCar(exclusiveCar: ExclusiveCarEntity?) {
        this.exclusiveCar = exclusiveCar
    }


    fun getThumbsUpGift(): LiveStudioGiftInfo? {
        return this.thumbsUpGift
    }



    fun setThumbsUpGift(thumbsUpGift: LiveStudioGiftInfo?) {
        this.thumbsUpGift = thumbsUpGift
    }

    fun getManagerController(): ManagerControllerEntity? {
        return this.managerController
    }

    fun setManagerController(managerController: ManagerControllerEntity?) {
        this.managerController = managerController
    }

    fun getHourRankTop(): HourRankTop? {
        return this.hourRankTop
    }

    fun setHourRankTop(hourRankTop: HourRankTop?) {
        this.hourRankTop = hourRankTop
    }

    /**
     * The three red-pack getters return the same RedEnvelop type. A non-null result from one says
     * nothing about the other two, so check the one matching the expected key.
     */
    fun getGiftRedPack(): RedEnvelop? {
        return this.giftRedPack
    }


    fun setGiftRedPack(giftRedPack: RedEnvelop?) {
        this.giftRedPack = giftRedPack
    }

    fun getPopularRedPack(): RedEnvelop? {
        return this.popularRedPack
    }

    fun setPopularRedPack(popularRedPack: RedEnvelop?) {
        this.popularRedPack = popularRedPack
    }

    fun getPopularCoinRedPack(): RedEnvelop? {
        return this.popularCoinRedPack
    }

    fun setPopularCoinRedPack(popularCoinRedPack: RedEnvelop?) {
        this.popularCoinRedPack = popularCoinRedPack
    }

    fun getSoloGuestion(): SoloQuestionEntity? {
        return soloGuestion
    }

    fun setSoloGuestion(soloQuestionEntity: SoloQuestionEntity?) {
        this.soloGuestion = soloQuestionEntity
    }


    fun getWorldLoudspeaker(): WorldLoudspeakerEntity? {
        return worldLoudspeaker
    }

    fun setWorldLoudspeaker(worldLoudspeakerEntity: WorldLoudspeakerEntity?) {
        this.worldLoudspeaker = worldLoudspeakerEntity
    }

    fun getVideoCallConnected(): VideoCallConnectedEntity? {
        return videoCallConnected
    }

    fun setVideoCallConnected(videoCallConnectedEntity: VideoCallConnectedEntity?) {
        this.videoCallConnected = videoCallConnectedEntity
    }


    fun getVideoCallEnd(): VideocallEndEntity? {
        return videoCallEnd
    }


    fun setVideoCallEnd(videoCallEndEntity: VideocallEndEntity?) {
        this.videoCallEnd = videoCallEndEntity
    }


    fun getVideoCallDecline(): VideoCallDecline? {
        return videoCallDecline
    }

    fun setVideoCallDecline(videoCallDecline: VideoCallDecline?) {
        this.videoCallDecline = videoCallDecline
    }


    fun getVideoCallCancel(): VideoCallCancelEntity? {
        return videoCallCancel
    }

    fun setVideoCallCancel(videoCallCancelEntity: VideoCallCancelEntity?) {
        this.videoCallCancel = videoCallCancelEntity
    }


    fun getVideoCallAccept(): VideoCallAcceptEntity? {
        return videoCallAccept
    }

    fun setVideoCallAccept(videoCallAcceptEntity: VideoCallAcceptEntity?) {
        this.videoCallAccept = videoCallAcceptEntity
    }


    fun getVideoCallRequest(): VideoCallRequestEntity? {
        return videoCallRequest
    }

    fun setVideoCallRequest(videoCallRequestEntity: VideoCallRequestEntity?) {
        this.videoCallRequest = videoCallRequestEntity
    }

    fun getLivingShowSeat(): RecorderSeatChange? {
        return livingShowSeat
    }

    fun setLivingShowSeat(recorderSeatChange: RecorderSeatChange?) {
        this.livingShowSeat = recorderSeatChange
    }

    fun getTopRunway(): TopRunway? {
        return topRunway
    }

    fun setTopRunway(topRunway: TopRunway?) {
        this.topRunway = topRunway
    }

    fun getAuthormsg(): AuthorMsg? {
        return authormsg
    }

    fun setAuthormsg(authorMsg: AuthorMsg?) {
        this.authormsg = authorMsg
    }

    fun getGuardInfo(): GuardInfo? {
        return guardInfo
    }

    fun setGuardInfo(guardInfo: GuardInfo?) {
        this.guardInfo = guardInfo
    }

    fun getBecomeGuardian(): BecomeGuardian? {
        return becomeGuardian
    }

    fun setBecomeGuardian(becomeGuardian: BecomeGuardian?) {
        this.becomeGuardian = becomeGuardian
    }

    fun getChangeGuardian(): ChangeGuardian? {
        return changeGuardian
    }

    fun setChangeGuardian(changeGuardian: ChangeGuardian?) {
        this.changeGuardian = changeGuardian
    }

    fun getFollow(): FollowEntity? {
        return follow
    }

    fun setFollow(follow: FollowEntity?){
        this.follow = follow
    }

    fun getGiftAward(): GiftAwardEntity? {
        return giftAward
    }

    fun setGiftAward(giftAward:GiftAwardEntity?) {
        this.giftAward = giftAward
    }


    fun getExplosionlottery(): ExplosionlotteryEntity? {
        return explosionlottery
    }

    /**
     * Despite its parameter name, this stores into explosionlottery, not giftAward.
     */
    fun setExplosionlottery(giftAward: ExplosionlotteryEntity?) {
        this.explosionlottery = giftAward
    }

    fun getAnchorTask(): AnchorTaskEntity? {
        return anchorTask
    }

    fun setAnchorTask(anchorTask: AnchorTaskEntity?) {
        this.anchorTask = anchorTask
    }

    fun getRefreshAnchorTask(): RefreshAnchorTaskEntity? {
        return refreshAnchorTask
    }

    fun setRefreshAnchorTask(refreshAnchorTask: RefreshAnchorTaskEntity?) {
        this.refreshAnchorTask = refreshAnchorTask
    }


    fun getNianProgress(): NianProgressEntity? {
        return nianProgress
    }

    fun setNianProgress(nianProgress: NianProgressEntity?) {
        this.nianProgress = nianProgress
    }

    fun getEnterRoomRunWay(): EnterRoomRunWayEntity? {
        return enterRoomRunWay
    }

    fun setEnterRoomRunWay(enterRoomRunWay: EnterRoomRunWayEntity?) {
        this.enterRoomRunWay = enterRoomRunWay
    }

    fun getRunway(): RunwayEntity? {
        return runway
    }

    fun setRunway(runway: RunwayEntity?) {
        this.runway = runway
    }

    fun getLevelMsg(): LevelMessageEntity? {
        return levelMsg
    }

    fun setLevelMsg(levelMsg: LevelMessageEntity?) {
        this.levelMsg = levelMsg
    }

    fun getPkLevelChange(): ArrayList<PkLevelChangeItem>? {
        return pkLevelChange
    }

    fun setPkLevelChange(pkLevelChange: ArrayList<PkLevelChangeItem>?) {
        this.pkLevelChange = pkLevelChange
    }

    fun getHibiComment(): ExtraCommentEntity? {
        return hibiComment
    }

    /**
     * Despite its parameter name, this stores into hibiComment.
     */
    fun setHibiComment(extraPlayerComment: ExtraCommentEntity?) {
        this.hibiComment = extraPlayerComment
    }


    fun getBroadcastTool(): BroadcastEntity? {
        return broadcastTool
    }

    fun setBroadcastTool(broadcastTool: BroadcastEntity?) {
        this.broadcastTool = broadcastTool
    }

    fun getBarrage(): BarrageEntity? {
        return barrage
    }

    fun setBarrage(barrage: BarrageEntity?) {
        this.barrage = barrage
    }

    fun getHibiBarrage(): BarrageEntity? {
        return hibiBarrage
    }

    fun setHibiBarrage(hibiBarrage: BarrageEntity?) {
        this.hibiBarrage = hibiBarrage
    }

    fun getUserJoin(): UserJoinEntity? {
        return userJoin
    }

    fun setUserJoin(userJoin: UserJoinEntity?) {
        this.userJoin = userJoin
    }

    fun getShutup(): ShutupMsgEntity? {
        return shutup
    }

    fun setShutup(shutup: ShutupMsgEntity?) {
        this.shutup = shutup
    }

    /**
     * The matching setter sits further down, after the kicked_out_room pair.
     */
    fun getVideoSwitch(): VideoSwitchEntity? {
        return videoSwitch
    }

    fun getKickedOutRoom(): KickUserMessage? {
        return kickedOutRoom
    }

    fun setKickedOutRoom(kickedOutRoom: KickUserMessage?) {
        this.kickedOutRoom = kickedOutRoom
    }

    fun setVideoSwitch(videoSwitch: VideoSwitchEntity?) {
        this.videoSwitch = videoSwitch
    }

    fun getVideoModifyPrice(): VideoModifyPrice? {
        return videoModifyPrice
    }

    fun setVideoModifyPrice(videoPrice: VideoModifyPrice?) {
        this.videoModifyPrice = videoPrice
    }

    fun getFansGroupTask(): FansGroupTaskEntity? {
        return fansGroupTask
    }

    fun getSoloInform(): OneToOneEntity? {
        return soloInform
    }

    fun setSoloInform(soloInform: OneToOneEntity?) {
        this.soloInform = soloInform
    }

    fun setFansGroupTask(value: FansGroupTaskEntity?) {
        this.fansGroupTask = value
    }

    /**
     * The expression body returns the field exactly as the block-bodied getters do.
     */
    fun getAudienceRank(): AudienceRank? = audienceRank

    fun setAudienceRank(audienceRank: AudienceRank?) {
        this.audienceRank = audienceRank
    }

    fun getContributorChanged(): ContributorChanged? {
        return contributorChanged
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier. It
     * still writes the private field.
     */
    fun setContributorChanged(contributorRankListEntity: ContributorChanged?) {
        contributorChanged = contributorRankListEntity
    }

    fun getFansGroupJoin(): FansGroupJoin? {
        return fansGroupJoin
    }

    fun setFansGroupJoin(fansGroupJoin: FansGroupJoin?) {
        this.fansGroupJoin = fansGroupJoin
    }

    fun getPkInfo(): PkInfoEntity? {
        return pkInfo
    }

    fun setPkInfo(pkInfo: PkInfoEntity?) {
        this.pkInfo = pkInfo
    }

    fun getPkScore(): PkScoreEntity? {
        return pkScore
    }

    fun setPkScore(pkScore: PkScoreEntity?) {
        this.pkScore = pkScore
    }

    fun getPkEnd(): PkEndEntity? {
        return pkEnd
    }

    fun setPkEnd(pkEnd: PkEndEntity?) {
        this.pkEnd = pkEnd
    }

    /**
     * Returns whatever Gson built for pk_end_exception, so a caller that needs its contents must
     * cast it to the runtime type, such as a map for a JSON object.
     */
    fun getPkEndException(): Any? {
        return pkEndException
    }

    fun setPkEndException(pkEndException: Any?) {
        this.pkEndException = pkEndException
    }

    fun getPkResult(): PkResultEntity? {
        return pkResult
    }

    fun setPkResult(pkResult: PkResultEntity?) {
        this.pkResult = pkResult
    }

    fun getMicApplyEntity(): MicApplyEntity? {
        return micApplyEntity
    }

    fun setMicApplyEntity(micApplyEntity: MicApplyEntity?) {
        this.micApplyEntity = micApplyEntity
    }

    fun getMicAssistConfirmEntity(): MicAssistConfirmEntity? {
        return micAssistConfirmEntity
    }

    fun setMicAssistConfirmEntity(micAssistConfirmEntity: MicAssistConfirmEntity?) {
        this.micAssistConfirmEntity = micAssistConfirmEntity
    }

    fun getMicChannelEntity(): MicChannelEntity? {
        return micChannelEntity
    }

    fun setMicChannelEntity(micChannelEntity: MicChannelEntity?) {
        this.micChannelEntity = micChannelEntity
    }

    fun getMicStartEntity(): MicStartEntity? {
        return micStartEntity
    }

    fun setMicStartEntity(micStartEntity: MicStartEntity?) {
        this.micStartEntity = micStartEntity
    }

    fun getMicStopEntity(): MicStopEntity? {
        return micStopEntity
    }

    fun setMicStopEntity(micStopEntity: MicStopEntity?) {
        this.micStopEntity = micStopEntity
    }

    fun getWishInfo(): WishInfo? {
        return wishInfo
    }

    fun setWishInfo(wishInfo: WishInfo?) {
        this.wishInfo = wishInfo
    }

    fun getWishList(): WishInfoListDataWrapper? {
        return wishList
    }

    fun setWishList(wishList: WishInfoListDataWrapper?) {
        this.wishList = wishList
    }

    fun getWishReward(): WishReward? {
        return wishReward
    }

    fun setWishReward(wishReward: WishReward?) {
        this.wishReward = wishReward
    }


    /**
     * Pairs a type string with an ExtraCommentData body. The class does not branch on type, so
     * callers read both. As a plain class with initialized properties it has a no-arg constructor,
     * so missing keys stay null.
     */
    class ExtraCommentEntity : Serializable {
        @SerializedName("type")
        var type: String? = null
        @SerializedName("data")
        var data: ExtraCommentData? = null
    }


    /**
     * All four members, prize included, are strings. A numeric prize in the payload is therefore
     * read as text and must be parsed by the caller if arithmetic is needed.
     */
    class ExtraCommentData : Serializable {
        @SerializedName("from")
        var from: String? = null
        @SerializedName("to")
        var to: String? = null
        @SerializedName("message")
        var message: String? = null
        @SerializedName("prize")
        var prize: String? = null
    }



    /**
     * The three string properties default to `""`. `number` defaults to 0, so every parameter has
     * a default and Kotlin also emits a no-arg constructor that Gson can use.
     */
    data class PraiseMmdEntity(

        @SerializedName("content")
        var content: String="",

        @SerializedName("toNickname")
        var toNickname: String="",

        @SerializedName("goodsid")
        var goodsid: String="",

        @SerializedName("number")
        var number: Int = 0

    ) : Serializable




    /**
     * anchorName has no default, so Kotlin emits no no-arg constructor and Gson creates the object
     * without running one. A missing thumbsUpCount still reads 0, because that is the JVM's zero
     * value for an int field.
     */
    data class PraiseMmdNumEntity(
        @SerializedName("anchorName")
        var anchorName: String?,
        @SerializedName("thumbsUpCount")
        var thumbsUpCount: Int=0
    ) : Serializable



    data class ContributorChanged(
        var vid: String = "",
        var message: String
    ) : Serializable


    /**
     * Both properties default to null, so Gson uses the no-arg constructor. An absent audienceRank
     * stays null, while an empty array gives an empty list.
     */
    data class AudienceRank(
        @SerializedName("anchorName")
        var anchorName: String? = null,
        @SerializedName("audienceRank")
        var audienceRank: List<AudienceRankItem>? = null
    ) : Serializable

    class RecorderSeatChange : Serializable {
        @SerializedName("vid")
        var vid: String? = null

        @SerializedName("showSeat")
        var showSeat: Boolean = false

        /**
         * Prints showSeat before vid. For example, a seat change with vid null and showSeat false
         * prints RecorderSeatChange(showSeat=false, vid=null).
         */
        override fun toString(): String {
            return "RecorderSeatChange(showSeat=$showSeat, vid=$vid)"
        }
    }

    /**
     * timeStamp is a Long that stays 0 when the key is missing, so a zero value cannot be told
     * apart from an absent one. userRanks stays null when absent.
     */
    class GrabSeatChanged : Serializable {
        @SerializedName("timeStamp")
        var timeStamp: Long = 0L

        @SerializedName("userRanks")
        var userRanks: MutableList<ContributorListBean>? = null


    }

    class AnchorTaskEntity : Serializable {
        @SerializedName("name")
        var name: String? = null
    }

    /**
     * cost and balance both default to 0, so a payload missing either key cannot be told apart
     * from one that sends a real zero.
     */
    class RefreshAnchorTaskEntity : Serializable {
        @SerializedName("cost")
        var cost: Int = 0
        @SerializedName("balance")
        var balance: Int = 0
    }

    class LevelMessageEntity : Serializable {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("level")
        var level: Int = 0

        /**
         * Because the Boolean property starts with is, Kotlin names its Java getter isWholeRoom()
         * and its setter setWholeRoom(). The JSON key whole_room is unaffected.
         */
        @SerializedName("whole_room")
        var isWholeRoom = false

        @SerializedName("animation")
        var isAnimation = false

        @SerializedName("level_type")
        var levelType = 0

        /**
         * Decoded from an array into a MutableList, so callers may add or remove entries in place.
         * Those changes are seen by anyone else holding the same message.
         */
        @SerializedName("msg_html")
        var msgHtml: MutableList<HtmlStyleEntity>? = null

    }

    /**
     * An inner class instance holds a reference to its enclosing ChatMessageEntity. Code outside
     * must create one through an existing message, as message.BroadcastEntity(), and Java
     * serialization writes the enclosing message along with it. The same holds for every inner
     * class below.
     */
    inner class BroadcastEntity : Serializable {
        @SerializedName("from")
        var from: String? = null

        @SerializedName("to")
        var to: String? = null

        /**
         * number is kept as a String here, so a count sent as a JSON number is read as its text
         * form. Callers parse it before comparing numerically.
         */
        @SerializedName("number")
        var number: String? = null

        @SerializedName("icon_url")
        var iconUrl: String? = null

        @SerializedName("tool_name")
        var toolName: String? = null

        @SerializedName("msg_format")
        var msgFormat: String? = null
        @SerializedName("permission")
        var permission: Int = 0
        @SerializedName("vid")
        var vid: String? = null
    }

    /**
     * Shared by the barrage and hibi_barrage keys. The level limits, noble_level, vip_level and
     * anchor_level are Ints that default to 0 when their keys are absent.
     */
    class BarrageEntity : Serializable {
        @SerializedName("nickname")
        var nickname: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("logo")
        var logo: String? = null

        @SerializedName("color")
        var color: String? = null

        @SerializedName("guardian_type")
        var guardianType: Int = 0

        @SerializedName("level")
        var level: Int = 0

        @SerializedName("content")
        var content: String? = null

        @SerializedName("noble_level")
        var nobleLevel: Int = 0

        @SerializedName("vip_level")
        var vipLevel: Int = 0

        @SerializedName("live_stealth")
        var isLiveStealth = false

        @SerializedName("only_barrage")
        var onlyBarrage = 0

        /**
         * The property keeps the key's snake_case, so from Java it is reached as
         * getOnline_level_limit and setOnline_level_limit, unlike the camelCase properties around
         * it.
         */
        @SerializedName("online_level_limit")
        var online_level_limit = 0

        @SerializedName("offline_level_limit")
        var offline_level_limit = 0

        @SerializedName("anchor_level")
        var anchorLevel: Int = 0

        /**
         * The only Boolean here that defaults to true. Since the class has a no-arg constructor, a
         * payload without whole_room decodes with holeRoom true, and only an explicit false turns
         * it off.
         */
        @SerializedName("whole_room")
        var holeRoom = true

    }

    /**
     * Properties are val, so Kotlin code cannot reassign them after construction. They start as
     * null and take their values from the decoded payload.
     */
    class WorldLoudspeakerEntity : Serializable {
        @SerializedName("logo")
        val logo: String? = null
        @SerializedName("nickname")
        val nickname: String? = null
        @SerializedName("content")
        val content: String? = null
        @SerializedName("type")
        val type: String? = null
    }

    class VideoCallRequestEntity : Serializable {
        @SerializedName("requestname")
        var requestName: String? = null
        @SerializedName("nickname")
        var nickname: String? = null
        @SerializedName("logo")
        var logo: String? = null
        @SerializedName("version")
        var version: Int = 0
        /**
         * The key and the property share the name isSelect, so the Java getter is isSelect() and
         * the setter is setSelect(). It defaults to false when absent.
         */
        @SerializedName("isSelect")
        var isSelect = false
    }

    inner class VideoCallAcceptEntity : Serializable {
        @SerializedName("requestname")
        var requestName: String? = null
        @SerializedName("callid")
        var callId: String? = null
        @SerializedName("version")
        var version: Int = 0
    }

    inner class VideoCallCancelEntity : Serializable {
        @SerializedName("name")
        var name: String? = null
    }

    inner class VideoCallDecline : Serializable {
        @SerializedName("name")
        var name: String? = null
    }

    inner class VideocallEndEntity : Serializable {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("callid")
        var callId: String? = null
    }

    /**
     * Unlike the request, accept, cancel, decline and end types around it, this one is not inner.
     * It can be created without an enclosing message.
     */
    class VideoCallConnectedEntity : Serializable {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("logourl")
        var logourl: String? = null
        @SerializedName("nickname")
        var nickname: String? = null
    }

    class SoloQuestionEntity : Serializable {
        @SerializedName("title")
        var title: String? = null

        /**
         * price is an Int inferred from its 0 initializer. A missing key reads as a price of 0.
         */
        @SerializedName("price")
        var price = 0

        @SerializedName("user")
        var user: String? = null

        @SerializedName("content")
        var content: String? = null
    }

    class TopRunway : Serializable {
        @SerializedName("behavior")
        var behavior: String? = null

        @SerializedName("type")
        var type = 0

        @SerializedName("goods_id")
        var goodsId: String? = null

        @SerializedName("vid")
        var vid: String? = null

        @SerializedName("nick_name")
        var nickName: String? = null

        @SerializedName("game_name")
        var gameName: String? = null

        @SerializedName("win_game_coin")
        var winGameCoin: String? = null

        @SerializedName("detail")
        var detail: String? = null

        /**
         * The element type is nullable, so a JSON null inside the array becomes a null entry.
         * Callers iterating the list must skip those entries.
         */
        @SerializedName("detail_html")
        var detailHtml: MutableList<Detail?>? = null

        @SerializedName("hibi_show")
        var hibiShow = false

        /**
         * Leaves out goodsId, vid and hibiShow, so log lines built from this string do not show
         * them.
         */
        override fun toString(): String {
            return "TopRunway(type=$type, nickName=$nickName, gameName=$gameName, behavior=$behavior, winGameCoin=$winGameCoin, detail=$detail, detailHtml=$detailHtml)"
        }

        /**
         * Inner to TopRunway, so each Detail holds a reference to a TopRunway instance, which in
         * turn holds the enclosing message.
         */
        inner class Detail : Serializable {
            @SerializedName("string")
            var string: String? = null

            @SerializedName("color")
            var color: String? = null
            override fun toString(): String {
                return "Detail(string=$string, color=$color)"
            }
        }
    }

    inner class AuthorMsg : Serializable {
        @SerializedName("msg")
        var msg: String? = null
    }

    /**
     * guardianType is an Int here but a String in BecomeGuardian. The same key guardian_type is
     * decoded differently depending on which message carries it.
     */
    inner class GuardInfo : Serializable {
        @SerializedName("user_name")
        var userName: String? = null

        @SerializedName("nickname")
        var nickname: String? = null

        @SerializedName("guardian_title")
        var guardianTitle: String? = null

        @SerializedName("guardian_type")
        var guardianType = 0

        @SerializedName("detail")
        var detail: String? = null

        @SerializedName("level")
        var level = 0

        @SerializedName("anchor_name")
        var anchorName: String? = null
    }


    inner class GiftAwardEntity : Serializable {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("ecoin")
        var ecoin: String? = null

        /**
         * isShowComment is a String, not a Boolean, so callers compare its text rather than
         * testing truth.
         */
        @SerializedName("is_show_comment")
        var isShowComment: String? = null

        @SerializedName("multiple")
        var multiple: String? = null

        /**
         * The key explosion maps to a property starting with is, so from Java it is reached as
         * isExplosion() and setExplosion().
         */
        @SerializedName("explosion")
        var isExplosion = false

        @SerializedName("percentage")
        var percentage = 0

        @SerializedName("offline_level_limit")
        var offlineLevelLimit = 0

        @SerializedName("online_level_limit")
        var onlineLevelLimit = 0

        override fun toString(): String {
            return "GiftAwardEntity(name=$name, ecoin=$ecoin, isShowComment=$isShowComment, multiple=$multiple, isExplosion=$isExplosion, percentage=$percentage, offlineLevelLimit=$offlineLevelLimit, onlineLevelLimit=$onlineLevelLimit)"
        }

    }


    class RunwayEntity : Serializable {
        @SerializedName("run_type")
        var runType: String? = null

        @SerializedName("run_msg")
        var runMsg: String? = null

        @SerializedName("from")
        var from: String? = null

        @SerializedName("to")
        var to: String? = null

        @SerializedName("goodsid")
        var goodsId: String? = null

        @SerializedName("number")
        var number: String? = null
        @SerializedName("level")
        var level = 0

        @SerializedName("vid")
        var vid: String? = null

        @SerializedName("isroom")
        var isRoom: String? = null

        @SerializedName("run_msg_format")
        var runMsgFormat: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("video_permission")
        var videoPermission: String? = null

        @SerializedName("data")
        var data: SurpassEntity? = null

        @SerializedName("hide_app_list")
        var hideAppList: String? = null

        var mIsRecording = false


        var svid: String? = null

        /**
         * data is a SurpassEntity, which does not override toString. Its part of the output is
         * therefore the default class-name-and-hash form, not its fields.
         */
        override fun toString(): String {
            return "RunwayEntity(runType=$runType, runMsg=$runMsg, from=$from, to=$to, goodsId=$goodsId, number=$number, level=$level, vid=$vid, isRoom=$isRoom, runMsgFormat=$runMsgFormat, type=$type, videoPermission=$videoPermission, data=$data, hideAppList=$hideAppList, mIsRecording=$mIsRecording, svid=$svid)"
        }
    }

    /**
     * The inner key repeats the outer one, so the value sits one level deeper in the payload:
     * nianprogress holds an object whose nianprogress member is the string.
     */
    class NianProgressEntity : Serializable {
        @SerializedName("nianprogress")
        var nianprogress: String? = null
    }


    /**
     * As a plain class it has a no-arg constructor that Gson runs, so content, toNickname and
     * goodsid keep their initial values when their keys are absent. An explicit JSON null for any
     * of them still overwrites the field with null.
     */
    class SurpassEntity : Serializable {
        @SerializedName("content")
        var content: String = ""

        @SerializedName("toNickname")
        var toNickname: String = ""

        @SerializedName("goodsid")
        var goodsid: String = ""

        @SerializedName("rank")
        var rank: String? = null

        @SerializedName("level")
        var level= 0

        @SerializedName("to")
        var to: String? = null

        @SerializedName("number")
        var number: String? = null

        @SerializedName("from")
        var from: String? = null

        @SerializedName("fromLogourl")
        var fromLogourl: String? = null

        @SerializedName("tool_name")
        var toolName: String? = null

        @SerializedName("prize")
        var prize: String? = null


        @SerializedName("room")
        var room: String? = null

        @SerializedName("vid")
        var vid: String? = null

        @SerializedName("toLogourl")
        var toLogourl: String? = null

        @SerializedName("tool_logo")
        var toolLogo: String? = null

        @SerializedName("message")
        var message: String? = null

        /**
         * videoPermission is an Int here but a String in RunwayEntity, so the same key
         * video_permission is decoded differently at the two levels.
         */
        @SerializedName("video_permission")
        var videoPermission = 0

        /**
         * stealth defaults to false and becomes true only when the payload sends it explicitly.
         */
        @SerializedName("stealth")
        var stealth: Boolean = false

        @SerializedName("rankTypeText")
        var rankTypeText: String? = null

        @SerializedName("run_msg_format")
        var runMsgFormat: String? = null

        @SerializedName("toGender")
        var toGender: String? = null
    }

    class PkLevelChangeItem : Serializable {
        var newLevelId = 0
        var newLevelNum = 0
        var oldLevelId = 0
        var oldLevelNum = 0
        var newLevelStar = 0
        var oldLevelStar = 0
        var name: String? = null
        /**
         * The only default other than 0. Because the class has a no-arg constructor, an item whose
         * JSON omits levelType decodes with levelType 1, not 0.
         */
        var levelType = 1
    }

    /**
     * FollowEntity and UserJoinEntity below both read the key nick. UserJoinEntity adds a content
     * string.
     */
    class FollowEntity : Serializable {
        @SerializedName("nick")
        var nick: String? = null
    }

    class UserJoinEntity : Serializable {
        @SerializedName("nick")
        var nick: String? = null

        @SerializedName("content")
        var content: String? = null
    }

    /**
     * duration and expireAt are Longs that default to 0 when absent.
     */
    inner class FansGroupTaskEntity : Serializable {
        @SerializedName("duration")
        var duration = 0L

        @SerializedName("expireAt")
        var expireAt = 0L

    }

    inner class FansGroupJoin : Serializable {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("name")
        var name: String? = null
    }

    inner class GrabBenchResult : Serializable {
        @SerializedName("benchId")
        var benchId = 0

        @SerializedName("benchNoList")
        var benchNoList: MutableList<GrabBenchList>? = null
    }


    inner class GrabBenchStart : Serializable {
        @SerializedName("benchId")
        var benchId = 0

        @SerializedName("benchNoList")
        var benchNoList: MutableList<GrabBenchList>? = null

        /**
         * startTime and endTime are nullable Longs, unlike the 0 defaults elsewhere, so an absent
         * key reads as null rather than 0 and callers must handle that case.
         */
        @SerializedName("startTime")
        var startTime: Long? = null

        @SerializedName("endTime")
        var endTime: Long? = null
    }

    /**
     * Only wraps the array under data. It stays null when data is missing and is empty when the
     * array is empty.
     */
    inner class WishInfoListDataWrapper : Serializable {
        @SerializedName("data")
        var data: List<WishInfo>? = null
    }

    class WishReward : Serializable {
        @SerializedName("users")
        var users: List<String>? = null

        @SerializedName("reward")
        var reward: Reward? = null

        /**
         * Inner to WishReward, so each Reward holds a reference to its enclosing WishReward.
         */
        inner class Reward : Serializable {
            @SerializedName("thumb")
            var thumb: String? = null
            @SerializedName("number")
            var number = 0
            @SerializedName("name")
            var name: String? = null
        }
    }


    inner class HourRankTop : Serializable {
        @SerializedName("broadcast")
        var broadcast: String? = null

        /**
         * startTime and endTime default to 0 when absent. Living below is inner to HourRankTop and
         * carries its own living flag, permission and vid.
         */
        @SerializedName("startTime")
        var startTime: Long = 0

        @SerializedName("user")
        var user: HourUser? = null

        @SerializedName("living")
        var living: Living? = null

        @SerializedName("endTime")
        var endTime: Long = 0

        inner class Living : Serializable {
            @SerializedName("living")
            var living: Boolean = false

            @SerializedName("permission")
            var permission: Int = 0

            @SerializedName("vid")
            var vid: String? = null
        }
    }

    inner class BecomeGuardian : Serializable {
        @SerializedName("anchor_name")
        val anchorName: String? = null

        @SerializedName("level")
        val level: String? = null

        @SerializedName("detail")
        val detail: String? = null

        @SerializedName("user_name")
        val userName: String? = null

        @SerializedName("nickname")
        val nickname: String? = null

        @SerializedName("guardian_title")
        val guardianTitle: String? = null

        /**
         * Typed String, unlike the Int guardian_type in GuardInfo and ChangeGuardian, so callers
         * parse it before numeric comparison.
         */
        @SerializedName("guardian_type")
        val guardianType: String? = null

        /**
         * A nullable Boolean, so an absent is_advance (null) can be told apart from an explicit
         * false.
         */
        @SerializedName("is_advance")
        val isAdvance: Boolean? = null
    }



    /**
     * The single parameter has a default, so Kotlin emits a no-arg constructor for Gson. The key
     * is the property name name, and it stays null when absent.
     */
    data class HourRankCancel(
        var name: String? = null
    ) : Serializable

}
