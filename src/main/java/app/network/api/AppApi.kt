/*
 * Declares the Retrofit endpoints for user accounts, fan groups, guardians, follows, trends,
 * 1-to-1 calls under ml/ and short clips under clips/, with one method per HTTP request. Retrofit
 * builds the implementation from the annotations. Each path in @POST or @GET has no leading slash,
 * so it is resolved against the base URL of the Retrofit instance that creates this interface. The
 * caller's map becomes the form body, or the query string for the single GET. Every method returns
 * an RxJava Observable typed with the class the response body is decoded into, and the interface
 * holds no state of its own.
 */
package app.network.api

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lorvedor.module.livestudio.bean.solo.UserCallEntity2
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
import com.dorvilio.video.bean.ShortVideoListBean

import io.reactivex.Observable

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Each method takes one map whose keys are sent as the parameter names and whose values Retrofit
 * converts with its string converter, which is toString by default, so mapOf("k" to 5) is sent as
 * k=5. Nothing here checks which keys a call needs; that is left to the caller.
 */
interface AppApi {

    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/fans/group/my/groups")
    fun listMyFanGroups(@FieldMap params: Map<String, Any>): Observable<MemberListEntity>

    /**
     * Uses the same form POST pattern, and the decoded body is an UpdateInfoEntity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/general/app/update")
    fun checkAppUpdate(@FieldMap params: Map<String, Any>): Observable<UpdateInfoEntity>

    @GET("app/user/info/by/platform/order")
    @JvmSuppressWildcards
    fun getUserInfoByPlatformOrder(@QueryMap params: Map<String, Any>): Observable<RetrieveIdResultBean>

    /**
     * Observable<Any> gives callers no typed fields from the response. The same untyped result is
     * used by unbindAccount, while listUnionAccounts returns typed data from the same
     * app/user/.../account family.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/bind/account")
    fun bindAccount(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Decodes the body directly into a List rather than a wrapper bean. It is separate from
     * listUnionAccounts6, which posts to app/user/union/account/list and returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/union/account")
    fun listUnionAccounts(@FieldMap params: Map<String, Any>): Observable<List<UnionAccount>>

    /**
     * Counterpart of bindAccount, and its result is untyped in the same way.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/unbind/account")
    fun unbindAccount(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * The new name and the group it applies to travel only in the caller's map; the response is
     * untyped.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/fans/group/change/name")
    fun renameFanGroup(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * The member list is decoded into FansMemberEntity and not into a PageBean, so any paging data
     * must come from that entity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/fans/group/member/list")
    fun listFanGroupMembers(@FieldMap params: Map<String, Any>): Observable<FansMemberEntity>

    /**
     * Returns the option set for fan groups as FansOptionsEntity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/fans/group/options")
    fun getFanGroupOptions(@FieldMap params: Map<String, Any>): Observable<FansOptionsEntity>

    /**
     * The rank is decoded into its own array entity, FansRankEntityArray.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/fans/group/rank")
    fun getFanGroupRank(@FieldMap params: Map<String, Any>): Observable<FansRankEntityArray>

    /**
     * Shares the GuardianlevelDesc result type with getGuardianLevelDescription even though the
     * two post to different paths. A change to that class affects both calls.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/fans/group/description")
    fun getFanGroupDescription(@FieldMap params: Map<String, Any>): Observable<GuardianlevelDesc>

    /**
     * This is the only fan-group call decoded into a pay result bean, BuyFanResultEntity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/fans/group/join")
    fun joinFanGroup(@FieldMap params: Map<String, Any>): Observable<BuyFanResultEntity>

    /**
     * Posts to the same path as listLiveFollowings but decodes the body as
     * TabAttentionAnchorListBean. The method a caller picks decides how that one response is
     * parsed, so a change to that path's response touches both methods.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/follower/livings")
    fun listFollowingAnchors(@FieldMap params: Map<String, Any>): Observable<TabAttentionAnchorListBean>

    /**
     * Shares VideoEntityArray with listLiveFollowings, so live and offline followings decode into
     * the same shape.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/follower/not/livings")
    fun listOfflineFollowings(@FieldMap params: Map<String, Any>): Observable<VideoEntityArray>

    /**
     * Decodes into RecommendAanchorListBean, which is a different type from the two followings
     * lists.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/follower/recommend/livings")
    fun listRecommendedLivings(@FieldMap params: Map<String, Any>): Observable<RecommendAanchorListBean>

    /**
     * Same path as listFollowingAnchors, decoded here as VideoEntityArray.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/follower/livings")
    fun listLiveFollowings(@FieldMap params: Map<String, Any>): Observable<VideoEntityArray>

    /**
     * Wraps each GuardListEntityArray.GuardEntity in the generic PageBean. listGuardedPeople
     * instead returns its own array entity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/guardian/user/list")
    fun listGuardianUsers(@FieldMap params: Map<String, Any>): Observable<PageBean<GuardListEntityArray.GuardEntity>>

    /**
     * The result is a GuardUserInfoArrayEntity, not a PageBean.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/guardian/guardedPeople/list")
    fun listGuardedPeople(@FieldMap params: Map<String, Any>): Observable<GuardUserInfoArrayEntity>

    /**
     * Returns the guardian options as GuardOptionsEntity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/guardian/options")
    fun getGuardianOptions(@FieldMap params: Map<String, Any>): Observable<GuardOptionsEntity>

    /**
     * Uses the same result type as getFanGroupDescription.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/guardian/guardianLevel/description")
    fun getGuardianLevelDescription(@FieldMap params: Map<String, Any>): Observable<GuardianlevelDesc>

    /**
     * The asset rank is decoded into NewRankListUserEntityArray.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/rank/asset/rank")
    fun getAssetRank(@FieldMap params: Map<String, Any>): Observable<NewRankListUserEntityArray>

    //守护形象
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/guardian/guardianImage/set")
    fun setGuardianImage(@FieldMap params: Map<String, Any>): Observable<Any>

    //获取守护形象
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/guardian/guardianImage/management")
    fun manageGuardianImage(@FieldMap params: Map<String, Any>): Observable<GuardImageInfo>

    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/anchor/confirm")
    fun confirmAnchorSolo(@FieldMap map: Map<String, Any>): Observable<Any>

    /**
     * Accepting returns a typed AnchorAcceptSoloEntity2, while confirm and cancel on the anchor
     * side return untyped bodies.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/anchor/accept")
    fun acceptAnchorSolo(@FieldMap map: Map<String, Any>): Observable<AnchorAcceptSoloEntity2>

    /**
     * The anchor-side cancel returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/anchor/cancel")
    fun cancelAnchorSolo(@FieldMap map: Map<String, Any>): Observable<Any>

    /**
     * Starting returns an AnchorCallEntity2, which is one of the two ml/ results taken from the
     * livestudio solo bean package.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/anchor/start")
    fun startAnchorSolo(@FieldMap map: Map<String, Any>): Observable<AnchorCallEntity2>

    /**
     * Anchor-side heartbeat, with the user side posting to ml/user/updateHeartBt. Nothing in this
     * interface repeats either call, so the caller sets how often it is sent.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/anchor/updateHeartBt")
    fun updateAnchorHeartbeat(@FieldMap map: Map<String, Any>): Observable<Any>

    /**
     * Joining the channel returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/join/channel")
    fun joinSoloChannel(@FieldMap map: Map<String, Any>): Observable<Any>

    /**
     * Stopping returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/stop")
    fun stopSolo(@FieldMap map: Map<String, Any>): Observable<Any>

    /**
     * Decodes into SoloEntity, whereas getSoloUserInfo returns SoloInfoEntity from a different
     * path.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/info")
    fun getSoloInfo(@FieldMap map: Map<String, Any>): Observable<SoloEntity>

    /**
     * The list is decoded into SoloArrayEntity rather than a PageBean.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/list")
    fun listSolos(@FieldMap map: Map<String, Any>): Observable<SoloArrayEntity>

    /**
     * A user's call returns UserCallEntity2, the other ml/ result from the livestudio solo bean
     * package.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/user/call")
    fun callUser(@FieldMap map: Map<String, Any>): Observable<UserCallEntity2>

    /**
     * The response to a user's call is decoded into SoloReverseCallEntity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/user/call/anti")
    fun respondToUserCall(@FieldMap map: Map<String, Any>): Observable<SoloReverseCallEntity>

    /**
     * The user-side cancel returns an untyped body, like the anchor-side cancel.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/user/cancel/call")
    fun cancelUserCall(@FieldMap map: Map<String, Any>): Observable<Any>

    /**
     * Posts to ml/user/anti/remove and returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/user/anti/remove")
    fun removeUserAnti(@FieldMap map: Map<String, Any>): Observable<Any>

    /**
     * Returns SoloInfoEntity, which differs from the SoloEntity returned by getSoloInfo.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/user/info")
    fun getSoloUserInfo(@FieldMap map: Map<String, Any>): Observable<SoloInfoEntity>

    /**
     * User-side counterpart of updateAnchorHeartbeat, with an untyped result.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/user/updateHeartBt")
    fun updateUserHeartbeat(@FieldMap map: Map<String, Any>): Observable<Any>

    //获取简单用户信息
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/simple/userInfo")
    fun getSimpleUserInfo(@FieldMap params: Map<String, Any>): Observable<UserInfoEntity>

    //获取用户视频
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/video/list")
    fun listUserVideos(@FieldMap params: Map<String, Any>): Observable<UserVideoArrayEntity>

    //系统头像列表
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/system/avatar/list")
    fun listSystemAvatars(@FieldMap params: Map<String, Any>): Observable<PageBean<TypeImageInfo>>

    //个人封面
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/coverWall/list")
    fun listCoverWalls(@FieldMap params: Map<String, Any>): Observable<PageBean<CoverWall>>

    //个人封面
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/coverWall/set")
    fun setCoverWall(@FieldMap params: Map<String, Any>): Observable<Any>

    //自定义头像列表
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/custom/avatar/list")
    fun listCustomAvatars(@FieldMap params: Map<String, Any>): Observable<PageBean<TypeImageInfo>>

    //设置自定义头像
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/custom/avatar/set")
    fun setCustomAvatar(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Uploads a cover wall image. The body is form-encoded, so only values that can be written as
     * text can be sent, and the result is untyped.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/coverWall/upload")
    fun uploadCoverWall(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Uses the same form-encoded, untyped pattern as uploadCoverWall.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/upload/avatar")
    fun uploadAvatar(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Sets the user show, and the response is untyped.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/userShow/set")
    fun setUserShow(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Deletes a user show; it is the counterpart of setUserShow.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/userShow/delete")
    fun deleteUserShow(@FieldMap params: Map<String, Any>): Observable<Any>

    //自定义头像
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/upload/custom/avatar")
    fun uploadCustomAvatar(@FieldMap params: Map<String, Any>): Observable<Any>

    //删除自定义头像
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/custom/avatar/delete")
    fun deleteCustomAvatar(@FieldMap params: Map<String, Any>): Observable<Any>

    //删除个人秀场形象
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/coverWall/delete")
    fun deleteCoverWall(@FieldMap params: Map<String, Any>): Observable<Any>

    //重置密码
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/password/reset")
    fun resetPassword(@FieldMap params: Map<String, Any>): Observable<Any>

    //重置修改密码
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/password/modify")
    fun modifyPassword(@FieldMap params: Map<String, Any>): Observable<Any>

    //用户注册
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/register")
    fun register(@FieldMap params: Map<String, Any>): Observable<LoginEntity>

    //设置用户账户密码
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/password/set")
    fun setPassword(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * PageBean<TrendsEntity> is also returned by listPersonalTrends, listFollowingTrends and
     * listSuperTrends, so one page handler fits all four lists.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/list")
    fun listTrends(@FieldMap params: Map<String, Any>): Observable<PageBean<TrendsEntity>>//动态

    /**
     * Uses the same page type as listTrends, on the personal path.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/personal/list")
    fun listPersonalTrends(@FieldMap params: Map<String, Any>): Observable<PageBean<TrendsEntity>>

    /**
     * The check returns an untyped body, so only the call's outcome is available to the caller.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/initial/check")
    fun checkInitialUser(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Returns the image upload config as OssConfigBean. getImageUploadToken, on the sibling sts
     * path, returns the StsOption type from the uploader library.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/sts/image/config")
    fun getImageUploadConfig(@FieldMap params: Map<String, Any>): Observable<OssConfigBean>

    /**
     * Decodes straight into StsOption, a type from the uploader package rather than from the app's
     * bean packages.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/sts/image/token")
    fun getImageUploadToken(@FieldMap params: Map<String, Any>): Observable<StsOption>

    /**
     * Following trends come back in the same page type as the other trend lists.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/follow/list")
    fun listFollowingTrends(@FieldMap params: Map<String, Any>): Observable<PageBean<TrendsEntity>>

    /**
     * Praise returns a LikeEntity rather than an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/praise")
    fun praiseTrend(@FieldMap params: Map<String, Any>): Observable<LikeEntity>

    /**
     * Returns the detail of one trend as TrendsInfoEntity, which is separate from the TrendsEntity
     * used in the lists.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/info")
    fun getTrendInfo(@FieldMap params: Map<String, Any>): Observable<TrendsInfoEntity>

    /**
     * The super trends overview is decoded into SuperTakeListBean, while listSuperTrends returns
     * pages of TrendsEntity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/supper")
    fun getSuperTrends(@FieldMap params: Map<String, Any>): Observable<SuperTakeListBean>

    /**
     * The result type is written fully qualified because it is not imported at the top of the
     * file.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/supper/permission")
    fun getSuperPermission(@FieldMap params: Map<String, Any>): Observable<com.talteren.network.bean.SuperTakePermessionBean>

    /**
     * Publishing returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/supper/publish")
    fun publishSuperTrend(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Returns super trends as pages of TrendsEntity, the same type as the other trend lists.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/supper/list")
    fun listSuperTrends(@FieldMap params: Map<String, Any>): Observable<PageBean<TrendsEntity>>

    /**
     * A reply is decoded into TrendReply from the mvp bean package.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/reply")
    fun replyTrend(@FieldMap params: Map<String, Any>): Observable<TrendReply>

    /**
     * Comments come back as pages of ReplyEntity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/trends/comment/old/list")
    fun listOldTrendComments(@FieldMap params: Map<String, Any>): Observable<PageBean<ReplyEntity>>

    /**
     * Deletes a trend message under app/message and returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/message/delete/trends/msg")
    fun deleteTrendMessage(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * The search info is decoded into SearchInfoEntity.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/search/info")
    fun getSearchInfo(@FieldMap params: Map<String, Any>): Observable<SearchInfoEntity>


    //关注接口(取关)
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("social/unsubscribe")
    fun unsubscribeSocial(@FieldMap params: Map<String, Any>): Observable<DataEntity>


    //关注接口(关注)
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("social/subscribe")
    fun subscribeSocial(@FieldMap params: Map<String, Any>): Observable<DataEntity>

    //关注接口
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("social/multi/follow")
    fun multiFollow(@FieldMap params: Map<String, Any>): Observable<DataEntity>

    //关注列表
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("social/list/followers")
    fun listFollowers(@FieldMap params: Map<String, Any>): Observable<FollowersFansEntityArray>

    //粉丝列表
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("social/list/fans")
    fun listFans(@FieldMap params: Map<String, Any>): Observable<FansEntityArray>

    //朋友列表
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("social/list/friends")
    fun listFriends(@FieldMap params: Map<String, Any>): Observable<NewUserEntityArray>

    //检验标准房间权限
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("video/video/permission")
    fun checkVideoPermission(@FieldMap params: Map<String, Any>): Observable<Any>

    //添加关注观看数
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/watchCount/add")
    fun addWatchCount(@FieldMap params: Map<String, Any>): Observable<Any>

    //收藏LIVE开播时间设置
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/live/notice/add")
    fun addLiveNotice(@FieldMap params: Map<String, Any>): Observable<Any>

    //收藏 LIVE开播时间设置 删除
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/live/notice/del")
    fun deleteLiveNotice(@FieldMap params: Map<String, Any>): Observable<Any>

    //收藏LIVE开播时间设置
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/live/notice/list")
    fun listLiveNotices(@FieldMap params: Map<String, Any>): Observable<LiveInfoEntityArray>

    //收藏LIVE开播时间设置 通知订阅
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/live/notice/sub")
    fun subscribeLiveNotice(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * The session check returns an untyped body, so only the call's outcome is available to the
     * caller.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/check/session")
    fun checkSession(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Returns the notice detail as LiveNoticeEntity, while listLiveNotices returns
     * LiveInfoEntityArray.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/live/notice/info")
    fun getLiveNoticeInfo(@FieldMap params: Map<String, Any>): Observable<LiveNoticeEntity>

    /**
     * The auth check returns a typed LiveAuth, unlike checkVideoPermission, whose body is untyped.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/live/auth/check")
    fun checkLiveAuth(@FieldMap params: Map<String, Any>): Observable<LiveAuth>

    /**
     * Room managers are decoded into GuardManager from the guard bean package.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/room/roomManager/list")
    fun listRoomManagers(@FieldMap params: Map<String, Any>): Observable<GuardManager>

    /**
     * Unbinding a cash card returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/cash/card/unbind")
    fun unbindCashCard(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Decodes the body directly into a List of OnlinePK, with no wrapper.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/live/pk/list")
    fun listOnlinePks(@FieldMap params: Map<String, Any>): Observable<List<OnlinePK>>

    /**
     * Profile edits travel only as form fields, and the response is untyped.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/userInfo/edit")
    fun editUserInfo(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Shares PageBean<ShortVideoListBean> with listUserClips, so both clip lists decode into the
     * same page shape.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/list")
    fun listClips(@FieldMap params: Map<String, Any>): Observable<PageBean<ShortVideoListBean>>

    /**
     * Shares LikeShortVideoResponse with likeClipComment.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/like")
    fun likeClip(@FieldMap params: Map<String, Any>): Observable<LikeShortVideoResponse>

    /**
     * Same result type as likeClip, on the comment path.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/comment/like")
    fun likeClipComment(@FieldMap params: Map<String, Any>): Observable<LikeShortVideoResponse>

    /**
     * The comment reply returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/comment/reply")
    fun replyClipComment(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Clip creation sends only form fields and returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/create")
    fun createClip(@FieldMap params: Map<String, Any>): Observable<Any>

    /**
     * Same page type as listClips, on the per-user path.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/user/list")
    fun listUserClips(@FieldMap params: Map<String, Any>): Observable<PageBean<ShortVideoListBean>>

    /**
     * Watching a clip returns the clip's ShortVideoDetails.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/watch")
    fun watchClip(@FieldMap params: Map<String, Any>): Observable<ShortVideoDetails>

    /**
     * Deleting a clip returns an untyped body.
     */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/delete")
    fun deleteClip(@FieldMap params: Map<String, Any>): Observable<Any>

    //短视频评论列表
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/comment/list")
    fun listClipComments(@FieldMap params: Map<String, Any>): Observable<PageBean<VideoCommentParentBean>>

    //短视频评论列表
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/comment/list")
    fun listClipChildComments(@FieldMap params: Map<String, Any>): Observable<PageBean<VideoCommentChildBean>>


    //短视频支付
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/pay")
    fun payClip(@FieldMap params: Map<String, Any>): Observable<Any>

    //短视频评论 评论
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/comment")
    fun postClipComment(@FieldMap params: Map<String, Any>): Observable<Any>

    //分享效果通知
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/share/notify")
    fun notifyClipShare(@FieldMap params: Map<String, Any>): Observable<Any>

    /** 1-to-1 calls of a match (mlId). */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("ml/solo/list")
    fun getSoloList(@FieldMap params: Map<String, Any>): Observable<Any>

    /** Accounts that can be united with the caller's. */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/union/account/list")
    fun listUnionAccounts6(@FieldMap params: Map<String, Any>): Observable<Any>

    /** Refreshes the user's vouchers (guard privileges). */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/voucher/update")
    fun updateUserVoucher(@FieldMap params: Map<String, Any>): Observable<Any>

    /** Sends the user's birthday gift (coupons). */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/birthday/gift")
    fun sendBirthdayGift(@FieldMap params: Map<String, Any>): Observable<Any>

    /** Refreshes the user's organisation (guard level) info. */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("app/user/organ/update")
    fun updateOrganInfo(@FieldMap params: Map<String, Any>): Observable<Any>

    /** Protects a short clip (clipsId). */
    @FormUrlEncoded
    @JvmSuppressWildcards
    @POST("clips/protect/set")
    fun setClipProtect(@FieldMap params: Map<String, Any>): Observable<Any>
}
