/*
 * Wraps the gateway service interface, imported as LotusService, in one stateless singleton of
 * request helpers. Each helper builds a parameter map, adds its own keys and returns the
 * Observable of exactly one service call. Most helpers start the map from makeBasicParams, which
 * is inherited from BaseRequest. Nullable strings are mostly sent as empty strings, while a few
 * helpers leave a key out when its value is null or empty. Only some helpers attach
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()); the rest return the
 * bare service Observable, so the subscriber picks the threads.
 */
package app.lotus.api

import android.text.TextUtils

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
import com.brivatix.common.util.RxTimerUtil
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.RecommendAanchorListBean
import com.talteren.network.bean.ReplyEntity
import com.talteren.network.bean.ShortVideoDetails
import com.talteren.network.bean.SoloEntity
import com.talteren.network.bean.SuperTakeListBean
import com.talteren.network.bean.TabAttentionAnchorListBean
import com.talteren.network.bean.TrendsEntity
import com.talteren.network.bean.UpdateInfoEntity
import com.talteren.network.bean.social.FollowersFansEntityArray
import com.talteren.network.response.UserInfoEntity
import com.prirara.furo.uploader.sts.StsOption
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.bean.DataEntity
import com.qz.video.bean.FansMemberEntity
import com.qz.video.bean.FansOptionsEntity
import com.qz.video.bean.FansRankEntityArray
import com.qz.video.bean.LikeEntity
import com.qz.video.bean.LikeShortVideoResponse
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.bean.MemberListEntity
import com.qz.video.bean.NewRankListUserEntityArray
import com.qz.video.bean.NewUserEntityArray
import com.qz.video.bean.OnlinePK
import com.talteren.network.bean.PageBean
import com.qz.video.bean.RetrieveIdResultBean
import com.qz.video.bean.SearchInfoEntity
import com.qz.video.bean.TrendsInfoEntity
import com.qz.video.bean.TypeImageInfo
import com.qz.video.bean.VideoCommentChildBean
import com.qz.video.bean.VideoCommentParentBean
import com.qz.video.bean.guard.GuardImageInfo
import com.qz.video.bean.guard.GuardListEntityArray
import com.qz.video.bean.guard.GuardManager
import com.qz.video.bean.guard.GuardOptionsEntity
import com.qz.video.bean.guard.GuardUserInfoArrayEntity
import com.qz.video.bean.guard.GuardianlevelDesc
import com.qz.video.bean.pay.BuyFanResultEntity
import com.qz.video.bean.solo.OssConfigBean
import com.qz.video.bean.solo2.SoloArrayEntity
import com.qz.video.bean.solo2.SoloInfoEntity
import com.qz.video.bean.solo2.SoloReverseCallEntity
import com.qz.video.bean.user.FansEntityArray
import com.qz.video.bean.user.UnionAccount
import com.qz.video.bean.video.LiveInfoEntityArray
import com.qz.video.bean.video.VideoEntityArray
import com.qz.video.bean.video2.LiveAuth
import com.qz.video.bean.video2.UserVideoArrayEntity
import com.qz.video.mvp.bean.TrendReply
import com.qz.video.push.PushManager
import com.qz.video.utils.NetworkChecker
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.bean.VideoPushBean

import lib.video.base.cache.AppCache
import app.network.api.AppApi as LotusService

import network.base.BaseRequest
import network.retrofit.getGwRetrofit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

object LotusApi : BaseRequest() {

    /**
     * Asks Retrofit to create a LotusService from getGwRetrofit() on every call, because the
     * object caches nothing. Every helper below goes through here, so changing the Retrofit source
     * changes all of them at once.
     */
    private fun getAppService(): LotusService = getGwRetrofit().create(LotusService::class.java)

    /** Unbinds the withdrawal bank card [bankId]. */
    @JvmStatic
    fun unbindBankCard(bankId: Int): Observable<Any> =
        getAppService().unbindCashCard(makeBasicParams().apply { put("bankId", bankId) }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Whether the current user may publish a super talk (and the tips beside it). */
    @JvmStatic
    fun getSuperPermission(): Observable<com.talteren.network.bean.SuperTakePermessionBean> =
        getAppService().getSuperPermission(makeBasicParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Publishes a super talk of [content] (refused without the publish permission). */
    @JvmStatic
    fun publishSuperTake(content: String): Observable<Any> =
        getAppService().publishSuperTrend(makeBasicParams().apply { put("content", content) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun getSuperTakeList(): Observable<SuperTakeListBean> {
        val params = makeBasicParams()
        return getAppService().getSuperTrends(params)
    }

    /**
     * Calls listUserVideos. There is no schedulers, so the caller must choose the threads.
     */
    @JvmStatic
    fun getUserVideos(userName: String?, offset: Int): Observable<UserVideoArrayEntity> =
        getAppService().listUserVideos(makeBasicParams().apply {
            put("name", userName ?: "")
            // The offset and the fixed page size of 20 are both sent as decimal strings; for
            // example, offset 40 is sent as start "40" with count "20".
            put("start", offset.toString())
            put("count", "20")
        })

    @JvmStatic
    fun getFollowersFans(name: String?, start: Int, count: Int): Observable<FollowersFansEntityArray> =
        getAppService().listFollowers(makeBasicParams().apply {
            put("name", name ?: "")
            put("start", start)
            put("count", count)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * The bizType value selects which cover wall is listed. The Observable is returned without
     * schedulers.
     */
    @JvmStatic
    fun getCoverWall(bizType: Int): Observable<PageBean<CoverWall>> =
        getAppService().listCoverWalls(makeBasicParams().apply {
            put("bizType", bizType)
        })

    @JvmStatic
    fun getUserInfo(userName: String?): Observable<UserInfoEntity> =
        getAppService().getSimpleUserInfo(makeBasicParams().apply {
            put("name", userName ?: "")
        })

    /**
     * This calls setCoverWall with coverId and bizType. deleteCoverAction sends the same two keys
     * to deleteCoverWall instead.
     */
    @JvmStatic
    fun removeCover(coverId: Int, bizType: Int): Observable<Any> =
        getAppService().setCoverWall(makeBasicParams().apply {
            put("coverId", coverId)
            put("bizType", bizType)
        })

    @JvmStatic
    fun getUnionAccounts(map: Map<String, String>): Observable<List<UnionAccount>> =
        getAppService().listUnionAccounts(makeBasicParams().apply {
            // The caller's map is added after the basic params, so any caller key that matches a
            // basic key replaces the basic value.
            putAll(map)
        })

    @JvmStatic
    fun getSoloInfo(mlId: String?): Observable<SoloInfoEntity> =
        getAppService().getSoloUserInfo(makeBasicParams().apply {
            put("mlId", mlId ?: "")
        })

    @JvmStatic
    fun getFansList(accountName: String?, offset: Int, count: Int): Observable<FansEntityArray> =
        getAppService().listFans(makeBasicParams().apply {
            put("name", accountName ?: "")
            put("start", offset)
            put("count", count)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Looks up user info from a platform orderId through getUserInfoByPlatformOrder.
     */
    @JvmStatic
    fun getRetrieveResult(orderId: String): Observable<RetrieveIdResultBean> =
        getAppService().getUserInfoByPlatformOrder(makeBasicParams().apply {
            put("orderId", orderId)
        })

    /**
     * Sends unbindAccount with the basic params plus every entry of the caller's map, and no other
     * keys.
     */
    @JvmStatic
    fun submitRequest(map: Map<String, String>): Observable<Any> =
        getAppService().unbindAccount(makeBasicParams().apply {
            putAll(map)
        })

    @JvmStatic
    fun getLiveAuth(liveType: Int): Observable<LiveAuth> =
        getAppService().checkLiveAuth(makeBasicParams().apply {
            // The liveType argument is sent under the key "source".
            put("source", liveType)
        })

    /**
     * Issues updateUserHeartbeat with only the basic params. The body is typed Any, and no
     * schedulers are attached.
     */
    @JvmStatic
    fun getCommonData(): Observable<Any> = getAppService().updateUserHeartbeat(makeBasicParams())

    @JvmStatic
    fun getRecommendAnchors(pageId: Int, pageSize: Int): Observable<RecommendAanchorListBean> =
        getAppService().listRecommendedLivings(makeBasicParams().apply {
            // Both values are sent as strings; for example, pageId 2 with pageSize 20 gives start
            // "2" and count "20".
            put("start", pageId.toString())
            put("count", pageSize.toString())
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun getFriends(offset: Int, pageSize: Int): Observable<NewUserEntityArray> {
        // Builds the map by index assignment, which has the same effect as the apply blocks used
        // elsewhere. start and count are sent as Int values.
        val map = makeBasicParams()
        map["start"] = offset
        map["count"] = pageSize
        return getAppService().listFriends(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getTrendInfo(tid: Int): Observable<TrendsInfoEntity> =
        getAppService().getTrendInfo(makeBasicParams().apply {
            put("tid", tid)
        })

    /**
     * Posts content as a reply on trend tid, with cid sent alongside it. No schedulers are
     * attached.
     */
    @JvmStatic
    fun replyTrend(tid: Int, cid: Int, content: String): Observable<TrendReply> {
        return getAppService().replyTrend(makeBasicParams().apply {
            put("tid", tid)
            put("cid", cid)
            put("content", content)
        })
    }

    /**
     * 获取回复
     */
    @JvmStatic
    fun getReplies(tid: Int, offset: Int, cursor: Int): Observable<PageBean<ReplyEntity>> =
        getAppService().listOldTrendComments(makeBasicParams().apply {
            // The page size is fixed at 20 here. The cursor value is sent together with start, so
            // the paging depends on both.
            put("tid", tid)
            put("start", offset)
            put("count", 20)
            put("cursor", cursor)
        })

    @JvmStatic
    fun getFollowingAnchors(offset: Int, pageSize: Int): Observable<TabAttentionAnchorListBean> =
        getAppService().listFollowingAnchors(makeBasicParams().apply {
            // start is sent as a string, but count is sent as an Int. For example, offset 0 and
            // pageSize 10 give "0" and 10.
            put("start", offset.toString() + "")
            put("count", pageSize)
        })

    /**
     * This calls likeClipComment for one comment id and does not list videos.
     */
    @JvmStatic
    fun getLikeVideos(commentId: Int): Observable<LikeShortVideoResponse> =
        getAppService().likeClipComment(makeBasicParams().apply {
            put("commentId", commentId)
        })

    @JvmStatic
    fun getChildComments(pageId: Int, pageSize: Int, commentId: String): Observable<PageBean<VideoCommentChildBean>> =
        getAppService().listClipChildComments(makeBasicParams().apply {
            put("commentId", commentId)
            put("start", pageId)
            put("count", pageSize)
        })

    @JvmStatic
    fun deleteClip(vid: String?): Observable<Any> =
        getAppService().deleteClip(makeBasicParams().apply {
            put("vid", vid ?: "")
        })

    /**
     * The quoteId argument travels under the key "commentId", next to clipsId and content.
     */
    @JvmStatic
    fun replyComment(clipsId: String, content: String, quoteId: Int): Observable<Any> =
        getAppService().replyClipComment(makeBasicParams().apply {
            put("commentId", quoteId)
            put("clipsId", clipsId)
            put("content", content)
        })

    @JvmStatic
    fun deleteShow(showId: Int): Observable<Any> = getAppService().deleteUserShow(makeBasicParams().apply {
        put("showId", showId)
    })

    /**
     * Starts an anchor solo through startAnchorSolo with a price, a vid and an acceptTicket.
     */
    @JvmStatic
    fun callAnchor(
        price: Int,
        vid: String,
        acceptTicket: String,
    ): Observable<AnchorCallEntity2> = getAppService().startAnchorSolo(makeBasicParams().apply {
        put("price", price)
        put("vid", vid)
        put("acceptTicket", acceptTicket)
    })

    /**
     * Sends cancelUserCall with only the basic params, and the body is typed Any.
     */
    @JvmStatic
    fun getPendingList(): Observable<Any> {
        return getAppService().cancelUserCall(makeBasicParams())
    }

    /**
     * This calls likeClip for the given clipsId.
     */
    @JvmStatic
    fun getLikeList(clipsId: String): Observable<LikeShortVideoResponse> =
        getAppService().likeClip(makeBasicParams().apply {
            put("clipsId", clipsId)
        })

    @JvmStatic
    fun submitBatch(map: Map<String, String>): Observable<Any> =
        getAppService().bindAccount(makeCommonParams().apply {
            putAll(map)
        })

    /**
     * Sends deleteCoverWall with the same keys that removeCover sends to setCoverWall.
     */
    @JvmStatic
    fun deleteCoverAction(coverId: Int, bizType: Int): Observable<Any> =
        getAppService().deleteCoverWall(makeBasicParams().apply {
            put("coverId", coverId)
            put("bizType", bizType)
        })

    @JvmStatic
    fun getUnsubscribeData(userId: String?): Observable<DataEntity> =
        getAppService().unsubscribeSocial(makeBasicParams().apply {
            // A single user id is sent under the plural key "names", the same key that
            // getSubscribeData and getMultiData use.
            put("names", userId ?: "")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun getSoloList2(start: Int, count: Int, type: String): Observable<SoloArrayEntity> =
        getAppService().listSolos(makeBasicParams().apply {
            put("start", start)
            put("count", count)
            put("type", type)
        })

    /**
     * Lists room managers through listRoomManagers and delivers the result on the main thread.
     */
    @JvmStatic
    fun getGuardRoom(): Observable<GuardManager> =
        getAppService().listRoomManagers(makeBasicParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun updateAvatarType(fileName: String?, avatarId: Int): Observable<Any> =
        getAppService().setCustomAvatar(makeBasicParams().apply {
            // The fileName argument is sent under "type", and a null value becomes "".
            put("type", fileName ?: "")
            put("avatarId", avatarId)
        })

    /**
     * Lists the user's fan groups with a fixed page size of 20, sending both values as strings.
     */
    @JvmStatic
    fun getMemberList(offset: Int): Observable<MemberListEntity> =
        getAppService().listMyFanGroups(makeBasicParams().apply {
            put("start", offset.toString() + "")
            put("count", "20")
        })

    @JvmStatic
    fun deleteUploadFile(filename: String?, avatarId: Int): Observable<Any> =
        getAppService().uploadCoverWall(makeBasicParams().apply {
            put("filename", filename ?: "")
            put("bizType", avatarId)
        })

    /**
     * Takes no arguments beyond the basic params and returns a plain list of online PKs.
     */
    @JvmStatic
    fun getOnlinePk(): Observable<List<OnlinePK>> = getAppService().listOnlinePks(makeBasicParams())

    @JvmStatic
    fun getBuyFan(
        acuntId: String?,
        guardId: Int,
        showId: String?,
    ): Observable<BuyFanResultEntity> =
        getAppService().joinFanGroup(makeBasicParams().apply {
            // A null anchor name is sent as "", and guardId is sent under "type" as a string.
            put("anchorName", acuntId ?: "")
            put("type", guardId.toString())
            // vid is left out only when showId is null; an empty showId is still sent.
            if (showId != null) put("vid", showId)
        })

    /**
     * A null version is sent as an empty versionCode. The result is delivered on the main thread.
     */
    @JvmStatic
    fun checkUpdate(version: String?): Observable<UpdateInfoEntity> =
        getAppService().checkAppUpdate(makeBasicParams().apply {
            put("versionCode", version ?: "")
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends checkInitialUser with only the basic params, and no schedulers are attached.
     */
    @JvmStatic
    fun fetchSettings(): Observable<Any> {
        return getAppService().checkInitialUser(makeBasicParams())
    }

    /**
     * Lists guardian users through listGuardianUsers, keyed by anchorName and paged with Int start
     * and count.
     */
    @JvmStatic
    fun getAuthGuards(
        accountName: String?,
        offset: Int,
        pageSize: Int,
    ): Observable<PageBean<GuardListEntityArray.GuardEntity>> =
        getAppService().listGuardianUsers(makeBasicParams().apply {
            put("anchorName", accountName ?: "")
            put("start", offset)
            put("count", pageSize)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun getMultiData(accountNames: String?): Observable<DataEntity> =
        getAppService().multiFollow(makeBasicParams().apply {
            put("names", accountNames ?: "")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun addClipComment(clipsId: String, content: String): Observable<Any> =
        getAppService().postClipComment(makeBasicParams().apply {
            put("clipsId", clipsId)
            put("content", content)
        })

    @JvmStatic
    fun getFansOptions(accountName: String?): Observable<FansOptionsEntity> =
        getAppService().getFanGroupOptions(makeBasicParams().apply {
            put("anchorName", accountName ?: "")
        })

    /**
     * Lists custom avatars with no paging keys. getTypeImageList instead pages through
     * listSystemAvatars.
     */
    @JvmStatic
    fun getTypeImages(): Observable<PageBean<TypeImageInfo>> =
        getAppService().listCustomAvatars(makeBasicParams())

    /**
     * Sends listUnionAccounts6 with the basic params merged with the caller's map.
     */
    @JvmStatic
    fun getRetrieveResult1(map: Map<String, String>): Observable<Any> =
        getAppService().listUnionAccounts6(makeBasicParams().apply {
            putAll(map)
        })

    /**
     * Pages super trends through listSuperTrends using start, count and cursor.
     */
    @JvmStatic
    fun getTrendsPage(offset: Int, pageSize: Int, id: Int): Observable<PageBean<TrendsEntity>> =
        getAppService().listSuperTrends(makeBasicParams().apply {
            put("start", offset)
            put("count", pageSize)
            put("cursor", id)
        })

    /**
     * Lists live followings; start is built as "" + offset, so offset 20 is sent as "20", and the
     * page size is fixed at "20". getVideos sends the same shape to listOfflineFollowings.
     */
    @JvmStatic
    fun getVideoList(offset: Int): Observable<VideoEntityArray> =
        getAppService().listLiveFollowings(makeBasicParams().apply {
            put("start", "" + offset)
            put("count", "20")
        })

    /**
     * Calls getFanGroupDescription. getGuardManagers returns the same GuardianlevelDesc type but
     * from getGuardianLevelDescription.
     */
    @JvmStatic
    fun getGuardianLevelDescription(): Observable<GuardianlevelDesc> {
        return getAppService().getFanGroupDescription(makeBasicParams())
    }

    /**
     * Sends removeUserAnti with only the basic params.
     */
    @JvmStatic
    fun getSettings(): Observable<Any> {
        return getAppService().removeUserAnti(makeBasicParams())
    }

    @JvmStatic
    fun getFansRank(offset: Int, id: Int): Observable<FansRankEntityArray> =
        getAppService().getFanGroupRank(makeBasicParams().apply {
            put("start", offset.toString() + "")
            // id is sent as the rank string; for example, offset 40 and id 1 give start "40", rank
            // "1" and count "20".
            put("rank", id.toString() + "")
            put("count", "20")
        })

    @JvmStatic
    fun getGuardImage(accountName: String?, level: Boolean): Observable<GuardImageInfo> =
        getAppService().manageGuardianImage(makeBasicParams().apply {
            put("anchorName", accountName ?: "")
            // The Boolean level is put as it is under "advance", not converted to "1" or "0".
            put("advance", level)
        })

    @JvmStatic
    fun renameFile(fileName: String?): Observable<Any> {
        // Renames the fan group through renameFanGroup, sending a null fileName as an empty
        // newName.
        return getAppService().renameFanGroup(makeBasicParams().apply {
            put("newName", fileName ?: "")
        })
    }

    @JvmStatic
    fun setNoticeSubscribe(noticeId: String?, status: Boolean): Observable<Any> =
        getAppService().subscribeLiveNotice(makeBasicParams().apply {
            put("noticeId", noticeId ?: "")
            // The flag is sent as a string; for example, status true gives "1" and false gives
            // "0".
            put("subscribe", if (status) "1" else "0")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun markMessages(isMentioned: Boolean, startIndex: Int): Observable<Any> =
        getAppService().deleteTrendMessage(makeBasicParams().apply {
            // Calls deleteTrendMessage, with isMentioned sent as "isAll" and startIndex sent as
            // "msgId".
            put("isAll", isMentioned)
            put("msgId", startIndex)
        })

    @JvmStatic
    fun getFansMembers(start: Int, anchorName: String?): Observable<FansMemberEntity> {
        // Lists fan-group members with a fixed page size of 20, sending start as a string.
        return getAppService().listFanGroupMembers(makeBasicParams().apply {
            put("start", start.toString() + "")
            put("count", "20")
            put("anchorName", anchorName ?: "")
        })
    }

    @JvmStatic
    fun getTypeImageList(start: Int, pageSize: Int): Observable<PageBean<TypeImageInfo>> =
        getAppService().listSystemAvatars(makeBasicParams().apply {
            put("start", start)
            put("count", pageSize)
        })

    /**
     * Calls callUser with the mlId and the acceptTicket.
     */
    @JvmStatic
    fun acceptUserCall(mlId: String?, acceptTicket: String): Observable<UserCallEntity2> {
        return getAppService().callUser(makeBasicParams().apply {
            put("mlId", mlId ?: "")
            put("acceptTicket", acceptTicket)
        })
    }

    /**
     * Null type or search text is sent as "". start and count stay as Int values.
     */
    @JvmStatic
    fun searchInfo(type: String?, param: String?, offset: Int, pageSize: Int): Observable<SearchInfoEntity> =
        getAppService().getSearchInfo(makeBasicParams().apply {
            put("type", type ?: "")
            put("keyWord", param ?: "")
            put("start", offset)
            put("count", pageSize)
        })

    @JvmStatic
    fun addLiveNotice(
        title: String?,
        date: String?,
        address: String?,
        banner: String?,
    ): Observable<Any> {
        return getAppService().addLiveNotice(makeBasicParams().apply {
            // Arguments map to keys that differ from their names: title goes to "desc", date to
            // "liveStartTime" and address to "title".
            put("desc", title ?: "")
            put("liveStartTime", date ?: "")
            put("title", address ?: "")
            // A null or empty banner sends thumb "0" and no noticeImage. Any other banner, such as
            // "a.jpg", sends noticeImage "a.jpg" with thumb "1".
            if (TextUtils.isEmpty(banner)) {
                put("thumb", "0")
            } else {
                put("noticeImage", banner ?: "")
                put("thumb", "1")
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sets the guardian image for anchorName through setGuardianImage.
     */
    @JvmStatic
    fun submitImage(imgId: String?, anchorName: String?): Observable<Any> =
        getAppService().setGuardianImage(makeBasicParams().apply {
            put("imgId", imgId ?: "")
            put("anchorName", anchorName ?: "")
        })

    @JvmStatic
    fun setVideoPrice(vid: String?, roomType: Int, price: String?): Observable<Any> =
        getAppService().checkVideoPermission(makeBasicParams().apply {
            put("vid", vid ?: "")
            put("price", price ?: "")
            put("permission", roomType.toString())
        })

    @JvmStatic
    fun getFileStatus(offset: String?): Observable<Any> =
        getAppService().uploadCustomAvatar(makeBasicParams().apply {
            put("filename", offset ?: "")
        })

    /**
     * order is sent under "type", and the ranking is delivered on the main thread.
     */
    @JvmStatic
    fun getRankList(offset: Int, pageSize: Int, order: String?): Observable<NewRankListUserEntityArray> =
        getAppService().getAssetRank(makeBasicParams().apply {
            put("start", offset)
            put("count", pageSize)
            put("type", order ?: "")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls praiseTrend for trend tid and returns a LikeEntity.
     */
    @JvmStatic
    fun getLike(tid: Int): Observable<LikeEntity> =
        getAppService().praiseTrend(makeBasicParams().apply {
            put("tid", tid)
        })

    /**
     * Calls setPassword with the caller's entries merged over the basic params.
     */
    @JvmStatic
    fun submitMap(passwords: Map<String, String>): Observable<Any> =
        getAppService().setPassword(makeBasicParams().apply {
            putAll(passwords)
        })

    @JvmStatic
    fun getGuardOptions(accountName: String?): Observable<GuardOptionsEntity> =
        getAppService().getGuardianOptions(makeBasicParams().apply {
            put("anchorName", accountName ?: "")
        })

    /**
     * Lists guarded people through listGuardedPeople, sending accountName under "name".
     */
    @JvmStatic
    fun getGuardUsers(
        accountName: String?,
        offset: Int,
        pageSize: Int,
    ): Observable<GuardUserInfoArrayEntity> =
        getAppService().listGuardedPeople(makeBasicParams().apply {
            put("name", accountName ?: "")
            put("start", offset)
            put("count", pageSize)
        })

    /**
     * Calls modifyPassword with the caller's entries merged over the basic params.
     */
    @JvmStatic
    fun submitForm(passwords: Map<String, String>): Observable<Any> =
        getAppService().modifyPassword(makeBasicParams().apply {
            putAll(passwords)
        })

    /**
     * Calls uploadAvatar, sending key as the filename.
     */
    @JvmStatic
    fun removeFile(key: String?): Observable<Any> =
        getAppService().uploadAvatar(makeBasicParams().apply {
            put("filename", key ?: "")
        })

    /**
     * Deletes a custom avatar by its Int avatarId.
     */
    @JvmStatic
    fun deleteAvatar(avatarId: Int): Observable<Any> = getAppService().deleteCustomAvatar(makeBasicParams().apply {
        put("avatarId", avatarId)
    })

    @JvmStatic
    fun getShortVideoDetails(clipsId: String): Observable<ShortVideoDetails> =
        getAppService().watchClip(makeBasicParams().apply {
            put("clipsId", clipsId)
        })

    /**
     * Calls respondToUserCall with only the basic params.
     */
    @JvmStatic
    fun getReverseCall(): Observable<SoloReverseCallEntity> {
        return getAppService().respondToUserCall(makeBasicParams())
    }

    /**
     * Calls updateAnchorHeartbeat with only the basic params.
     */
    @JvmStatic
    fun getAcceptSettings(): Observable<Any> =
        getAppService().updateAnchorHeartbeat(makeBasicParams())

    @JvmStatic
    fun getGuardPrivilegeInfo(): Observable<Any> =
        RxTimerUtil.wrap(getAppService().updateUserVoucher(makeBasicParams()))

    @JvmStatic
    fun getShortVideos(type: String, offset: Int, pageSize: Int): Observable<PageBean<ShortVideoListBean>> =
        getAppService().listClips(makeBasicParams().apply {
            put("type", type)
            put("start", offset)
            put("count", pageSize)
        })

    /**
     * Pages the parent comments of a clip through listClipComments.
     */
    @JvmStatic
    fun getParentComments(clipId: String?, offset: Int, pageSize: Int, commentId: String): Observable<PageBean<VideoCommentParentBean>> =
        getAppService().listClipComments(makeBasicParams().apply {
            // clipsId is left out when clipId is null, while commentId, start and count are always
            // sent.
            if (clipId != null) put("clipsId", clipId)
            put("commentId", commentId)
            put("start", offset)
            put("count", pageSize)
        })

    /**
     * Sends getSoloList keyed by mlId, with null sent as "".
     */
    @JvmStatic
    fun getSoloList(callId: String?): Observable<Any> =
        getAppService().getSoloList(makeBasicParams().apply {
            put("mlId", callId ?: "")
        })

    /**
     * Sends name, type and id to addWatchCount, and the result is delivered on the main thread.
     */
    @JvmStatic
    fun addWatchCount(name: String?, type: String?, id: Int): Observable<Any> {
        return getAppService().addWatchCount(makeBasicParams().apply {
            put("name", name ?: "")
            put("type", type ?: "")
            put("id", id)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls checkSession with only the basic params.
     */
    @JvmStatic
    fun getDefaultData(): Observable<Any> =
        getAppService().checkSession(makeBasicParams())

    /**
     * Unlike getSoloInfo, both keys here are non-null, so no "" fallback is needed.
     */
    @JvmStatic
    fun getSoloDetail(soloId: String, anchorName: String): Observable<SoloEntity> =
        getAppService().getSoloInfo(makeBasicParams().apply {
            put("mlId", soloId)
            put("anchorName", anchorName)
        })

    @JvmStatic
    fun getLiveInfoList(offset: Int, pageSize: Int, accountName: String?): Observable<LiveInfoEntityArray> =
        getAppService().listLiveNotices(makeBasicParams().apply {
            put("start", offset.toString() + "")
            put("count", pageSize.toString() + "")
            // name is left out when accountName is null or empty, while start and count are sent
            // as strings.
            if (!accountName.isNullOrEmpty()) put("name", accountName)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls payClip for the clip and returns an untyped body.
     */
    @JvmStatic
    fun getShortVideoDetails1(clipsId: String): Observable<Any> =
        getAppService().payClip(makeBasicParams().apply {
            put("clipsId", clipsId)
        })

    /**
     * Calls notifyClipShare for the clip.
     */
    @JvmStatic
    fun getShortVideoDetails2(clipsId: String): Observable<Any> =
        getAppService().notifyClipShare(makeBasicParams().apply {
            put("clipsId", clipsId)
        })

    /**
     * Pages the trends of followed users through listFollowingTrends.
     */
    @JvmStatic
    fun getTrends(offset: Int, pageSize: Int, id: Int): Observable<PageBean<TrendsEntity>> =
        getAppService().listFollowingTrends(makeBasicParams().apply {
            put("start", offset)
            put("count", pageSize)
            put("cursor", id)
        })

    @JvmStatic
    val allCoupon: Observable<Any>
        get() = getAppService().sendBirthdayGift(makeBasicParams())

    @JvmStatic
    fun getOssConfig(
        imageSize: String?,
        coverWidth: Int,
        coverHeight: String?,
        id: String?,
    ): Observable<OssConfigBean> =
        getAppService().getImageUploadConfig(makeBasicParams().apply {
            // Arguments map to keys that differ from their names: imageSize goes to "fileSuffix",
            // coverHeight to "appModule" and coverWidth to "uploadType".
            put("fileSuffix", imageSize ?: "")
            put("appModule", coverHeight ?: "")
            put("uploadType", coverWidth)
            // vid is sent only when id is neither null nor empty.
            if (!id.isNullOrEmpty()) {
                put("vid", id)
            }
        })

    /**
     * Calls updateOrganInfo with only the basic params.
     */
    @JvmStatic
    fun getGuardLevels(): Observable<Any> =
        getAppService().updateOrganInfo(makeBasicParams())

    /**
     * Calls setClipProtect for the clip.
     */
    @JvmStatic
    fun getShortVideoDetails3(clipsId: String): Observable<Any> =
        getAppService().setClipProtect(makeBasicParams().apply {
            put("clipsId", clipsId)
        })

    @JvmStatic
    fun getTrendsByName(offset: Int, name: String, cursor: Int): Observable<PageBean<TrendsEntity>> =
        getAppService().listPersonalTrends(makeBasicParams().apply {
            // A negative offset is clamped, so -5 is sent as start 0. The page size is fixed at
            // 20.
            put("start", if (offset < 0) 0 else offset)
            put("count", 20)
            put("name", name)
            put("cursor", cursor)
        })

    /**
     * Uses the same start, count and cursor shape as getTrends, but calls listTrends.
     */
    @JvmStatic
    fun getTrendsPageByCursor(offset: Int, pageSize: Int, id: Int): Observable<PageBean<TrendsEntity>> =
        getAppService().listTrends(makeBasicParams().apply {
            put("start", offset)
            put("count", pageSize)
            put("cursor", id)
        })

    /**
     * Calls getGuardianLevelDescription.
     */
    @JvmStatic
    fun getGuardManagers(): Observable<GuardianlevelDesc> =
        getAppService().getGuardianLevelDescription(makeBasicParams())

    @JvmStatic
    fun getStsOption(uploadType: Int): Observable<StsOption> {
        // Builds a bare HashMap, so uploadType is the only key sent and none of the basic params
        // are included.
        val map = HashMap<String, Any>()
        map["uploadType"] = uploadType
        return getAppService().getImageUploadToken(map)
    }

    /**
     * Sends accept as a Boolean along with userName to acceptAnchorSolo.
     */
    @JvmStatic
    fun acceptSolo(userName: String?, accept: Boolean): Observable<AnchorAcceptSoloEntity2> =
        getAppService().acceptAnchorSolo(makeBasicParams().apply {
            put("userName", userName ?: "")
            put("accept", accept)
        })

    /**
     * Calls setUserShow by showId, and deleteShow sends the same key to deleteUserShow.
     */
    @JvmStatic
    fun updateShow(showId: Int): Observable<Any> = getAppService().setUserShow(makeBasicParams().apply {
        put("showId", showId)
    })

    @JvmStatic
    fun publishVideo(bean: VideoPushBean): Observable<Any> =
        getAppService().createClip(makeBasicParams().apply {
            // Nullable string fields of the bean fall back to "", while duration, price and
            // freeTime are sent as they are.
            put("duration", bean.duration)
            put("thumb", bean.thumb ?: "")
            put("playUrl", bean.playUrl ?: "")
            put("price", bean.price)
            // no location coordinates are sent
            put("gpsLatitude", 0)
            put("gpsLongitude", 0)
            // A location string is still sent even though both coordinates are zero.
            put("location", bean.location ?: "")
            put("freeTime", bean.freeTime)
            put("desc", bean.desc ?: "")
        })

    @JvmStatic
    fun register(param: Map<String, Any>): Observable<LoginEntity> {
        // built without the basic params; device trace, push channel and client IP go first
        val map = HashMap<String, Any>()
        // The trace id comes from the app cache, with a fallback of "".
        map["traceId"] = AppCache.getInstance(EVBaseNetworkClient.getContext()).getString("key_new_devices_trace") ?: ""
        map["pushId"] = PushManager.getInstance(EVBaseNetworkClient.getContext()).channelID
        val clientIp = NetworkChecker.getIpAddress(EVBaseNetworkClient.getContext())
        // clientIp is added only when an address was found, and it is left out on null or empty.
        if (!clientIp.isNullOrEmpty()) {
            map["clientIp"] = clientIp
        }
        // The caller's entries go in last, so any of them can replace traceId, pushId or clientIp.
        map.putAll(param)
        return getAppService().register(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pages one anchor's clips through listUserClips using Int start and count.
     */
    @JvmStatic
    fun getAnchorShortVideos(anchorName: String, start: Int, count: Int): Observable<PageBean<ShortVideoListBean>> =
        getAppService().listUserClips(makeBasicParams().apply {
            put("anchorName", anchorName)
            put("start", start)
            put("count", count)
        })

    /**
     * Deletes a live notice by noticeId, and the result is delivered on the main thread.
     */
    @JvmStatic
    fun deleteNotice(noticeId: String?): Observable<Any> =
        getAppService().deleteLiveNotice(makeBasicParams().apply {
            put("noticeId", noticeId ?: "")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Uses the same start and count as getVideoList, but calls listOfflineFollowings.
     */
    @JvmStatic
    fun getVideos(offset: Int): Observable<VideoEntityArray> =
        getAppService().listOfflineFollowings(makeBasicParams().apply {
            put("start", "" + offset)
            put("count", "20")
        })

    /**
     * Loads one live notice, sending a null id as "".
     */
    @JvmStatic
    fun getLiveNotice(noticeId: String?): Observable<LiveNoticeEntity> =
        getAppService().getLiveNoticeInfo(makeBasicParams().apply {
            put("noticeId", noticeId ?: "")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Calls subscribeSocial, which pairs with getUnsubscribeData through the same "names" key.
     */
    @JvmStatic
    fun getSubscribeData(names: String?): Observable<DataEntity> =
        getAppService().subscribeSocial(makeBasicParams().apply {
            put("names", names ?: "")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
