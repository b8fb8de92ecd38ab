/*
 * Shows a single post, picked by the "trends_tid" extra. The screen has an author header, text
 * folded to three lines, either image thumbnails or a looping video, like and reply counters, and
 * a paged reply list inside a pull-to-refresh layout. Loading runs from initData to
 * loadTrendsDetail, which binds the post through bindTrendsInfo and then starts loadReplies from
 * its onFinish callback. The loaders, the swipe-menu creator, the menu click handler and
 * deleteReply all share replyList. The like, follow and delete calls update views directly on
 * success. onPause publishes the current like and reply counts on a flow event bus, and
 * TrendsRefreshEvent messages from EventBus bring outside changes back in.
 */
package com.qz.video.activity_new

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.bean.ReplyEntity
import com.talteren.network.bean.TrendsEntity
import com.talteren.network.repository.FollowRepository
import com.talteren.network.repository.ReplyRepository
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.response.FollowFriendEntity
import com.qz.video.activity.DisplayPersonalImageActivity
import com.qz.video.activity_new.activity.ConvenientBannerActivity
import com.qz.video.activity_new.base.BaseInjectActivity
import com.qz.video.activity_new.item.FindImageRvAdapter
import com.qz.video.activity_new.item.ReplyAdapterItem
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.adapter_new.ReplyRvAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.bean.LikeEntity
import com.talteren.network.bean.PageBean
import com.qz.video.bean.TrendsInfoEntity
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.dialog.ReplyDialog
import com.qz.video.mvp.activity.TrendsVideoActivity
import com.qz.video.mvp.event.FollowStateEvent
import com.qz.video.mvp.util.image.ImageLoaderHelper
import com.qz.video.mvp.view.dialog.ConfirmDialog
import com.qz.video.utils.BuildChannelFlags
import com.brivatix.common.util.ScreenUtils as DisplayUtils
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.ToastUtils2
import com.qz.video.utils.UserViewUtils
import com.qz.video.view.CircleImageView
import com.qz.video.view_new.media2.IjkVideoView
import com.rockingzoo.R
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import data.live.app.event.TrendsRefreshEvent
import app.lotus.api.LotusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.regex.Pattern

/**
 * Implementing the two SmartRefreshLayout listener interfaces lets the activity itself act as the
 * pull-to-refresh and load-more callback; initView registers both.
 */
@SuppressLint("NonConstantResourceId")
class TrendsDetailActivity : BaseInjectActivity(), OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.bottom_rl)
    @JvmField
    var bottom_rl: RelativeLayout? = null

    @BindView(R.id.fl_image)
    @JvmField
    var flImage: FrameLayout? = null

    @BindView(R.id.ijk_player)
    @JvmField
    var ijkVideoView: IjkVideoView? = null

    @BindView(R.id.iv_share)
    @JvmField
    var ivShare: AppCompatImageView? = null

    @BindView(R.id.iv_thumb)
    @JvmField
    var ivThumb: AppCompatImageView? = null

    @BindView(R.id.iv_user_logo)
    @JvmField
    var ivUserLogo: CircleImageView? = null

    @BindView(R.id.iv_video)
    @JvmField
    var ivVideo: AppCompatImageView? = null

    @BindView(R.id.smart_refresh_layout)
    @JvmField
    var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * Reply list; its swipe menu and item-menu click handler are set up in initView and read
     * entries from replyList by position.
     */
    @BindView(R.id.recycler_view)
    @JvmField
    var mRefreshView: SwipeRecyclerView? = null

    @BindView(R.id.rv_image)
    @JvmField
    var rvImage: RecyclerView? = null

    @BindView(R.id.solo_status)
    @JvmField
    var soloStatus: AppCompatImageView? = null

    @BindView(R.id.tv_comment_num)
    @JvmField
    var tvCommentNum: AppCompatTextView? = null

    @BindView(R.id.tv_content)
    @JvmField
    var tvContent: AppCompatTextView? = null

    /**
     * Expand/collapse toggle for tvContent; it is shown only when the text runs past three lines,
     * and its label follows trendsInfoEntity.devlopStatus.
     */
    @BindView(R.id.tv_develop)
    @JvmField
    var tvDevelop: AppCompatTextView? = null

    @BindView(R.id.tv_follow_state)
    @JvmField
    var tvFollow: AppCompatTextView? = null

    @BindView(R.id.tv_likes)
    @JvmField
    var tvLikes: AppCompatTextView? = null

    @BindView(R.id.tv_reply)
    @JvmField
    var tvReply: AppCompatTextView? = null

    @BindView(R.id.tv_time)
    @JvmField
    var tvTime: AppCompatTextView? = null

    @BindView(R.id.tv_common_title)
    @JvmField
    var tvTitle: AppCompatTextView? = null

    @BindView(R.id.user_gender_tv)
    @JvmField
    var tvUserGender: AppCompatTextView? = null

    @BindView(R.id.tv_user_name)
    @JvmField
    var tvUserName: AppCompatTextView? = null

    @BindView(R.id.user_in_living)
    @JvmField
    var userInLiving: AppCompatImageView? = null

    /**
     * Local reply counter. bindTrendsInfo and the TrendsRefreshEvent handler overwrite it, and
     * deleteReply decrements it when it removes a row without reloading.
     */
    var replyCount = 0
    /**
     * Set true once the player reports prepared, so playVideo does not reset the path when
     * bindTrendsInfo runs again after a refresh.
     */
    private var videoPrepared = false
    /**
     * cid of the last reply in replyList, sent as the paging cursor; it is reset to 0 on every
     * non-incremental load.
     */
    private var lastCid = 0
    private var replyAdapter: ReplyRvAdapter? = null
    /**
     * Adapter position of the reply last tapped, passed to showReply; it stays 0 until a reply is
     * tapped.
     */
    private var replyPosition = 0
    /**
     * Offset of the next page, set to replyList.size after each non-empty page; for example, a
     * first page of 20 replies makes it 20.
     */
    private var nextPageId = 0
    /**
     * Current like state of the post. bindTrendsInfo sets it from the server, likeTrends flips it,
     * and the event handler overwrites it. It is forwarded to the image viewer and on pause.
     */
    private var isLiked = false
    /**
     * Post id from the intent; 0 when the extra is missing.
     */
    private var trendsTid = 0
    private var isLiving = false
    /**
     * Null until the first detail fetch succeeds; the click handlers, the event handler and
     * onPause dereference it with !!.
     */
    private var trendsInfoEntity: TrendsInfoEntity? = null
    private var replyDialog: ReplyDialog? = null
    /**
     * From the "isShow" extra; when true, initView opens the reply dialog right away.
     */
    private var showReplyInput = false
    private var replyData: ReplyEntity? = null
    /**
     * From the "type" extra. Type 2 records a click point, types 1 and 2 open a tapped video in
     * TrendsVideoActivity, and the value is forwarded to the image viewer. deleteReply has its own
     * parameter with the same name.
     */
    private var type = 0
    /**
     * From the "position" extra and passed back out unchanged. Its initial 0 is the default when
     * the extra is absent.
     */
    private var position = 0
    /**
     * Starts as the "name" extra for the adapter; bindTrendsInfo replaces it with the post
     * author's account name.
     */
    private var userName: String? = null
    /**
     * Read from the "isFollow" extra and only forwarded to TrendsVideoActivity.
     */
    private var isFollow = false
    /**
     * Created lazily on the first delete request and reused; its confirm listener is replaced each
     * time.
     */
    var deleteDialog: ConfirmDialog? = null
    /**
     * Backing list for replyAdapter. Elements may be null, and when a load leaves the list empty,
     * a blank ReplyEntity is added as its only row.
     */
    private val replyList: MutableList<ReplyEntity?> = ArrayList()

    override fun initView() {
        registerEventBus()
        isLiving = intent.getBooleanExtra("is_living", false)
        // The border is reset to 0 and widened to 1 only when the author is live, together with
        // the animated badge.
        ivUserLogo!!.setBorderWidth(0)
        if (isLiving) {
            ivUserLogo!!.setBorderWidth(1)
            userInLiving!!.visibility = View.VISIBLE
            // Glide's asGif decodes the drawable as an animated GIF so the live badge plays.
            val gifRequest = Glide.with(this)
                .asGif()
                .load(R.drawable.ys_living_white_state)
            gifRequest
                .into(userInLiving!!)
        }
        //get trend data
        trendsTid = intent.getIntExtra("trends_tid", 0)
        //get reply data
        replyData = intent.getSerializableExtra("reply_data") as ReplyEntity?
        showReplyInput = intent.getBooleanExtra("isShow", false)
        position = intent.getIntExtra("position", position)
        type = intent.getIntExtra("type", 0)
        // Only screens opened with type 2 record a click point; the id is passed through as is.
        if (type == 2) BuriedPointCache.recordClickPoint(36)
        isFollow = intent.getBooleanExtra("isFollow", false)
        userName = intent.getStringExtra("name")
        replyDialog = ReplyDialog(mActivity)
        replyAdapter = ReplyRvAdapter(mActivity, userName)
        // The adapter reports reply taps and delete requests here; both end in the reply dialog or
        // in deleteReply.
        replyAdapter!!.setOnReplyActionListener(object : ReplyAdapterItem.OnReplyActionListener {
            override fun onReplyClick(position: Int, nickName: String, replyAccount: String) {
                // Taps on your own reply are ignored; only replies from another account name open
                // the reply dialog.
                if (YZBApplication.getUserInfo()
                        .name != replyAccount
                ) {
                    replyPosition = position
                    // The label is the localized reply word, a carriage return, then the nickname.
                    // Pattern.quote makes the nickname match literally, so characters such as '.'
                    // or '*' are not read as regex. Every match is coloured, including any inside
                    // the reply word itself.
                    val ssb = SpannableString(
                        resources.getString(R.string.reply).toString() + "\r" + nickName
                    )
                    val pattern =
                        Pattern.compile(Pattern.quote(nickName))
                    val matcher = pattern.matcher(ssb)
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        ssb.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.color_6)),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // On this path the second argument is the tapped adapter position; the intent
                    // path below passes the reply's cid instead.
                    replyDialog!!.showReply(trendsTid, replyPosition, ssb)
                }
            }

            // pos is passed straight to deleteReply. There, 0 triggers a full reload and any other
            // value removes that index from replyList locally.
            override fun onDeleteReply(cid: Int, pos: Int) {
                if (deleteDialog == null) deleteDialog = ConfirmDialog(this@TrendsDetailActivity)
                deleteDialog!!.setContentText(R.string.confirm_delete)
                // Setting the listener again on every request makes the shared dialog delete the
                // reply most recently asked for.
                deleteDialog!!.setOnConfirmClickListener { view ->
                    deleteReply(cid, pos)
                    deleteDialog!!.dismiss()
                }
                deleteDialog!!.show()
            }
        })
        if (mRefreshLayout != null) {
            mRefreshLayout!!.setOnRefreshListener(this)
            mRefreshLayout!!.setOnLoadMoreListener(this)
            // Load-more stays off until loadReplies sees a page that reports a next page.
            mRefreshLayout!!.setEnableLoadMore(false)
            mRefreshLayout!!.setEnableOverScrollBounce(false)
            mRefreshLayout!!.setEnableOverScrollDrag(false)
            mRefreshLayout!!.setEnableLoadMoreWhenContentNotFull(false)
        }
        // only the author of a reply gets a delete item in its swipe menu
        mRefreshView!!.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            if (viewType < replyList.size && replyList.size > 0 && replyList[viewType] != null && replyList[viewType]!!
                    .userInfo != null && TextUtils.equals(
                    replyList[viewType]!!.userInfo!!.name,
                    YZBApplication.getUserInfo()
                        .name
                )
            ) {
                //添加右侧的，如果不添加，则右侧不会出现菜单
                val deleteItem = SwipeMenuItem(mActivity)
                deleteItem.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color))
                deleteItem.setTextColor(Color.WHITE) // 文字颜色。
                deleteItem.setText(R.string.delete) // 文字。
                deleteItem.setTextSize(12) // 文字大小。
                deleteItem.setHeight(-1) // 高度，这里使用和item一样高。
                // 63 dp converted to pixels for the current screen density.
                deleteItem.setWidth(DisplayUtils.dp2px(mActivity, 63)) // 宽度。
                rightMenu.addMenuItem(deleteItem)
            }
        }

        // 设置监听器。
        mRefreshView!!.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // Positions at or beyond the adapter's item count are ignored before replyList is
            // indexed.
            if (adapterPosition >= replyAdapter!!.itemCount) {
                return@setOnItemMenuClickListener
            }
            val replyEntity = replyList[adapterPosition]
            // Passing 0 as the second argument takes deleteReply's full-reload branch rather than
            // removing a row locally.
            deleteReply(replyEntity!!.cid, 0)
        }
        mRefreshView!!.setLayoutManager(LinearLayoutManager(mActivity))
        mRefreshView!!.setAdapter(replyAdapter)
        // When opened from a specific reply, that reply is listed first. It must carry userInfo
        // because of the !! below. An empty nickname skips the dialog even if showReplyInput is
        // set.
        if (replyData != null) {
            replyList.add(replyData)
            val userInfo = replyData!!.userInfo
            val name = userInfo!!.nickname
            if (!TextUtils.isEmpty(name)) {
                val ssb = SpannableString(
                    resources.getString(R.string.reply).toString() + "\r" + name
                )
                val pattern =
                    Pattern.compile(Pattern.quote(name))
                val matcher = pattern.matcher(ssb)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    ssb.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.color_6)),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // This path addresses the dialog by the reply's cid, with the same coloured label
                // as a tapped reply.
                if (showReplyInput) replyDialog!!.showReply(
                    trendsTid,
                    replyData!!.cid,
                    ssb
                )
            }
        } else {
            // Without a reply to answer, the dialog targets the post itself with no label.
            if (showReplyInput) replyDialog!!.showReply(trendsTid, replyPosition, null)
        }
        // After a reply is posted, the whole post and reply list reload and the list scrolls back
        // to the top, with stackFromEnd turned off.
        replyDialog!!.setOnReplySuccessListener {
            loadTrendsDetail(false)
            val layoutManager = mRefreshView!!.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0)
                layoutManager.stackFromEnd = false
            }
        }
    }

    /**
     * First load of the screen; onRefresh also calls it.
     */
    protected override fun initData() {
        loadTrendsDetail(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_trends_detail
    }

    /**
     * Fetches one page of replies for trendsTid and appends it to replyList. A non-incremental
     * call resets both cursors to 0 before the request. Each non-empty page moves lastCid to the
     * last reply's cid and nextPageId to the list size. Example: a first page of 20 replies whose
     * last cid is 812 leaves nextPageId 20 and lastCid 812, and load-more stays on unless the
     * page's next is -1.
     */
    private fun loadReplies(isMore: Boolean) {
        if (!isMore) {
            nextPageId = 0
            lastCid = 0
        }
        LotusApi.getReplies(trendsTid, nextPageId, lastCid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageBean<ReplyEntity>, Any?>() {
                override fun onSuccess(replyEntityPageBean: PageBean<ReplyEntity>) {
                    // Results that arrive after the activity starts finishing are dropped.
                    if (isFinishing) return
                    val replyEntities = replyEntityPageBean.list
                    if (replyEntities != null && !replyEntities.isEmpty()) {
                        replyList.addAll(replyEntities)
                        replyAdapter!!.setData(replyList)
                        lastCid = replyList[replyList.size - 1]!!.cid
                        // The server marks the last page with next == -1.
                        mRefreshLayout?.setEnableLoadMore(if (replyEntityPageBean.next != -1) true else false)
                        nextPageId = replyList.size
                    } else {
                        // An empty page turns load-more off, so the user cannot page past the end.
                        mRefreshLayout?.setEnableLoadMore(false)
                    }
                }

                override fun onFail(failResponse: FailResponse<Any?>?) {
                    if (failResponse != null) {
                        ToastUtils2.showToastText(mActivity, failResponse.message)
                    }
                }

                // If the list is still empty here, a blank ReplyEntity is added so the adapter
                // gets one row. The refresh or load-more animation that matches isMore is then
                // stopped.
                override fun onFinish() {
                    super.onFinish()
                    if (!isFinishing && replyList.size <= 0) {
                        replyList.add(ReplyEntity())
                        replyAdapter!!.setData(replyList)
                    }
                    if (mRefreshLayout != null) {
                        if (!isMore) {
                            mRefreshLayout!!.finishRefresh()
                        } else {
                            mRefreshLayout!!.finishLoadMore()
                        }
                    }
                }

                override fun onOtherError(throwable: Throwable) {}
            })
    }

    /**
     * Fetches the post itself, binds it, and reloads replies from its onFinish callback. Every
     * caller in this class passes false, so replyList is emptied before each fetch.
     */
    private fun loadTrendsDetail(isMore: Boolean) {
        if (!isMore) replyList.clear()
        LotusApi.getTrendInfo(trendsTid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<TrendsInfoEntity, Any?>() {
                override fun onSuccess(trendsInfoEntity: TrendsInfoEntity) {
                    if (isFinishing) return
                    bindTrendsInfo(trendsInfoEntity)
                }

                override fun onFail(failResponse: FailResponse<Any?>?) {
                    if (failResponse != null) {
                        ToastUtils2.showToastText(this@TrendsDetailActivity, failResponse.message)
                    }
                    // A post that cannot be loaded closes the screen after the message is shown.
                    finish()
                }

                override fun onOtherError(throwable: Throwable) {}
                override fun onFinish() {
                    super.onFinish()
                    // Replies load only after the detail request finishes, so replyList has
                    // already been cleared when new pages arrive.
                    loadReplies(isMore)
                }
            })
    }

    /**
     * Fills every part of the screen from one TrendsInfoEntity and keeps it in trendsInfoEntity
     * for the click handlers. It reads userInfo.name before the null check below.
     */
    private fun bindTrendsInfo(data: TrendsInfoEntity) {
        trendsInfoEntity = data
        userName = data.userInfo.name
        replyAdapter!!.setAuthorName(userName)
        // Overseas builds use a different background for the follow button.
        if (BuildChannelFlags.isOverseasBuild) tvFollow!!.setBackgroundResource(R.drawable.qz_btn_bg)
        val userEntity = data.userInfo
        if (userEntity != null) {
            UserViewUtils.loadAvatar(mActivity, userEntity.logoUrl, ivUserLogo)
            tvUserName!!.setText(userEntity.nickname)
            tvTitle?.setText(resources.getString(R.string.detail))
            UserViewUtils.setSexAge(tvUserGender, userEntity.gender, userEntity.birthday)
            // The follow button shows only for an author who is not yet followed, and never when
            // the author is the signed-in user.
            if (userEntity.isFollowed) {
                tvFollow!!.setVisibility(View.GONE)
            } else {
                tvFollow!!.setVisibility(View.VISIBLE)
            }
            if (YZBApplication.getUserInfo()
                    .name == userEntity.name
            ) tvFollow!!.setVisibility(View.GONE)
        }
        // publishTime is shown as a relative time.
        tvTime!!.setText(
            TimeUtils.formatTimeAgo(
                mActivity,
                data.publishTime
            )
        )
        val trendString = data.content
        if (TextUtils.isEmpty(trendString)) {
            tvContent!!.setVisibility(View.GONE)
            tvDevelop!!.setVisibility(View.GONE)
        } else {
            tvContent!!.setText(trendString)
            // long content is folded to three lines with an expand button
            tvContent!!.post {
                tvContent!!.setVisibility(View.VISIBLE)
                if (tvContent!!.lineCount > 3) {
                    data.devlopStatus = 1
                    tvDevelop!!.setVisibility(View.VISIBLE)
                    tvContent!!.setMaxLines(3)
                    tvDevelop!!.setText(R.string.develop)
                } else {
                    tvDevelop!!.setVisibility(View.GONE)
                }
            }
        }
        // Images are shown only when the post has no video. A single image fills flImage as a
        // thumbnail with 7 dp rounded corners; two or more go into a three-column grid.
        if (data.images != null && data.images.size > 0 && TextUtils.isEmpty(data.video)) {
            val imageCount = data.images.size
            if (imageCount == 1) {
                rvImage!!.setVisibility(View.GONE)
                flImage!!.setVisibility(View.VISIBLE)
                // The placeholder image depends on the build channel.
                if (BuildChannelFlags.isPraiseIconChannel()) ImageLoaderHelper.loadRoundImage(
                    ivThumb!!,
                    ShareUtils.dip2px(this, 7f),
                    data.images[0],
                    R.mipmap.ys_default_profile
                ) else ImageLoaderHelper.loadRoundImage(
                    ivThumb!!,
                    ShareUtils.dip2px(this, 7f),
                    data.images[0],
                    R.mipmap.zj_head_n_img
                )
            } else if (imageCount > 1) {
                rvImage!!.setVisibility(View.VISIBLE)
                flImage!!.setVisibility(View.GONE)
                val mFindImageRvAdapter: CommonBaseRvAdapter<String> = FindImageRvAdapter(mActivity)
                // Tapping a grid image opens the image viewer at that index, together with the
                // current counter labels and like state.
                mFindImageRvAdapter.setOnItemClickListener(CommonBaseRvAdapter.ItemBinder<String> { _, _, imagePosition ->
                    val intent = Intent(mActivity, ConvenientBannerActivity::class.java)
                    // data.images is cast to Serializable so the list can travel as an intent
                    // extra.
                    intent.putExtra("image_list", data.images as Serializable)
                    intent.putExtra("trends_tid", data.tid)
                    intent.putExtra("trends_likes", tvLikes!!.text)
                    intent.putExtra("trends_comments", tvReply!!.text)
                    intent.putExtra("trends_status", isLiked)
                    intent.putExtra("image_position", imagePosition)
                    intent.putExtra("position", position)
                    intent.putExtra("type", type)
                    intent.putExtra("imageDetail", true)
                    intent.putExtra("name", if (userEntity != null) userEntity.name else "")
                    mActivity.startActivity(intent)
                })
                rvImage!!.setLayoutManager(GridLayoutManager(mActivity, 3))
                rvImage!!.setAdapter(mFindImageRvAdapter)
                mFindImageRvAdapter.setData(data.images)
            } else {
                rvImage!!.setVisibility(View.GONE)
                flImage!!.setVisibility(View.GONE)
            }
        } else {
            rvImage!!.setVisibility(View.GONE)
            flImage!!.setVisibility(View.GONE)
        }
        // For a video post, flImage holds the thumbnail and play icon. If the player is already
        // running (for example, on a rebind after a refresh), both are hidden. Otherwise the
        // player stays hidden until its prepared callback runs.
        if (!TextUtils.isEmpty(data.video)) {
            rvImage!!.setVisibility(View.GONE)
            flImage!!.setVisibility(View.VISIBLE)
            ivVideo!!.setVisibility(View.VISIBLE)
            if (ijkVideoView!!.isPlaying) {
                ivVideo!!.setVisibility(View.GONE)
                ivThumb!!.setVisibility(View.GONE)
            } else {
                ijkVideoView!!.setVisibility(View.GONE)
                ivVideo!!.setVisibility(View.VISIBLE)
                ivThumb!!.setVisibility(View.VISIBLE)
                if (BuildChannelFlags.isPraiseIconChannel()) ImageLoaderHelper.loadRoundImage(
                    ivThumb!!,
                    ShareUtils.dip2px(this, 7f),
                    data.videoThumbnailPath,
                    R.mipmap.ys_default_profile
                ) else ImageLoaderHelper.loadRoundImage(
                    ivThumb!!,
                    ShareUtils.dip2px(this, 7f),
                    data.videoThumbnailPath,
                    R.mipmap.zj_head_n_img
                )
            }
            val path = data.video
            // playVideo does nothing once the player is playing or has been prepared, so rebinding
            // does not restart playback.
            playVideo(path)
        } else {
            ivVideo!!.setVisibility(View.GONE)
            ijkVideoView!!.setVisibility(View.GONE)
        }
        // Icon choice goes in order: the default heart first, then per-channel replacements. The
        // praise-icon channel is checked last and wins over the overseas tint.
        isLiked = data.isLiked
        if (isLiked) {
            var drawable = mActivity.getResources().getDrawable(R.drawable.ic_heart_red)
            if (BuildChannelFlags.isAlternateIconChannel()) drawable =
                mActivity.getResources().getDrawable(R.mipmap.fr_like)
            if (BuildChannelFlags.isOverseasBuild) drawable.setTint(
                mActivity.getResources().getColor(R.color.volite)
            )
            if (BuildChannelFlags.isPraiseIconChannel()) drawable =
                mActivity.getResources().getDrawable(R.mipmap.ic_praise_ys)
            tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            var drawable = mActivity.getResources().getDrawable(R.drawable.ic_heart)
            if (BuildChannelFlags.isAlternateIconChannel()) drawable =
                mActivity.getResources().getDrawable(R.mipmap.fr_unlike)
            if (BuildChannelFlags.isPraiseIconChannel()) drawable =
                mActivity.getResources().getDrawable(R.mipmap.ic_un_praise_ys)
            tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        // The count is stored as plain digits because onPause parses these labels back with
        // parseInt.
        tvLikes!!.setText("" + data.likes)
        var drawableReply = mActivity.getResources().getDrawable(R.drawable.ic_comment)
        if (BuildChannelFlags.isAlternateIconChannel()) drawableReply =
            mActivity.getResources().getDrawable(R.mipmap.fr_comment)
        if (BuildChannelFlags.isPraiseIconChannel()) drawableReply =
            mActivity.getResources().getDrawable(R.mipmap.ic_comment_ys)
        tvReply!!.setCompoundDrawablesWithIntrinsicBounds(drawableReply, null, null, null)
        tvReply!!.setText("" + data.replies)
        // bindTrendsInfo resets replyCount from the server, undoing any earlier local decrements.
        replyCount = data.replies
        val shareString = String.format(mActivity.getString(R.string.trends_comment_num), data.replies)
        tvCommentNum!!.setText(shareString)
        // For a video, types 1 and 2 open TrendsVideoActivity with a TrendsEntity copy of the post
        // and its author; other types open the personal video viewer with just the URL. Without a
        // video, the image viewer opens without an image_position.
        flImage!!.setOnClickListener { v ->
            if (!TextUtils.isEmpty(data.video)) {
                if (type != 1 && type != 2) {
                    val intent = Intent(mActivity, DisplayPersonalImageActivity::class.java)
                    intent.putExtra("video_url", data.video)
                    intent.putExtra("key_is_trends", true)
                    mActivity.startActivity(intent)
                } else {
                    val trendsEntity = TrendsEntity()
                    trendsEntity.liked = data.isLiked
                    trendsEntity.likes = data.likes
                    trendsEntity.replies = data.replies
                    trendsEntity.tid = data.tid
                    trendsEntity.content = data.content
                    trendsEntity.video = data.video
                    trendsEntity.videoThumbnailPath = data.videoThumbnailPath
                    trendsEntity.shareUrl = data.shareUrl
                    trendsEntity.publishTime = data.publishTime
                    val userInfoBean = UserInfoEntity()
                    userInfoBean.followed = data.userInfo.isFollowed
                    userInfoBean.logoUrl = data.userInfo.logoUrl
                    userInfoBean.name = data.userInfo.name
                    userInfoBean.nickname = data.userInfo.nickname
                    userInfoBean.birthday = data.userInfo.birthday
                    userInfoBean.sex = data.userInfo.gender
                    userInfoBean.realNameAuth = data.userInfo.isRealNameAuth
                    trendsEntity.userInfo = userInfoBean
                    val intent = Intent(mActivity, TrendsVideoActivity::class.java)
                    intent.putExtra("trandData", trendsEntity)
                    intent.putExtra("isFollow", isFollow)
                    mActivity.startActivity(intent)
                }
            } else {
                val intent = Intent(mActivity, ConvenientBannerActivity::class.java)
                intent.putExtra("image_list", data.images as Serializable)
                intent.putExtra("trends_tid", data.tid)
                intent.putExtra("trends_likes", tvLikes!!.text)
                intent.putExtra("trends_comments", tvReply!!.text)
                intent.putExtra("trends_status", isLiked)
                intent.putExtra("position", position)
                intent.putExtra("type", type)
                intent.putExtra("imageDetail", true)
                intent.putExtra("name", if (userEntity != null) userEntity.name else "")
                startActivity(intent)
            }
        }
    }


    /**
     * Follows the given account. Only a success with result.data true hides the button, marks
     * entity as followed, and posts a FollowStateEvent on EventBus. Two known failure codes map to
     * localized messages, and any other code is shown as is.
     */
    private fun followUser(name: String, entity: TrendsInfoEntity?) {
        FollowRepository.follow(name, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<FollowFriendEntity, Any?>() {
                override fun onOtherError(throwable: Throwable) {}
                override fun onSuccess(result: FollowFriendEntity) {
                    if (result.data) {
                        tvFollow!!.visibility = View.GONE
                        // entity must be non-null here; the only caller passes trendsInfoEntity.
                        if (entity!!.userInfo != null) entity.userInfo.isFollowed = true
                        ToastUtils2.showToast(
                            YZBApplication.getInstance(),
                            R.string.msg_follow_success
                        )
                        EventBus.getDefault().post(FollowStateEvent(name, true))
                    }
                }

                override fun onFail(failResponse: FailResponse<Any?>?) {
                    if (failResponse == null) return
                    val code = failResponse.code
                    if (code == "E_USER_FOLLOW_SELF") {
                        ToastUtils2.showToast(YZBApplication.getInstance(), R.string.msg_is_yourself)
                    } else if (code == "E_USER_NOT_EXISTS") {
                        ToastUtils2.showToast(YZBApplication.getInstance(), R.string.user_not_exists)
                    } else {
                        ToastUtils2.showToastText(YZBApplication.getInstance(), code)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

    /**
     * The type parameter shadows the class field. 0 means reload the whole post, so the counts
     * come from the server. Any other value is the index in replyList to remove locally, with both
     * labels decremented by one. Example: replyCount 5 with type 3 shows 4 and removes element 3.
     */
    private fun deleteReply(replyId: Int, type: Int) {
        ReplyRepository.deleteReply(replyId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any?>() {
                override fun onFail(failResponse: FailResponse<Any?>?) {
                    ToastUtils2.showToast(mActivity, R.string.delete_replies_fail)
                }

                override fun onOtherError(throwable: Throwable) {
                    ToastUtils2.showToast(mActivity, R.string.delete_replies_fail)
                }

                override fun onSuccess(o: Any) {
                    ToastUtils2.showToast(mActivity, R.string.delete_replies_sucess)
                    if (type == 0) {
                        loadTrendsDetail(false)
                    } else {
                        replyCount--
                        tvReply!!.setText("" + replyCount)
                        tvCommentNum!!.setText(
                            String.format(
                                getString(R.string.trends_comment_num),
                                replyCount
                            )
                        )
                        replyList.removeAt(type)
                        replyAdapter!!.setData(replyList)
                    }
                }
            })
    }

    /**
     * Calls the like endpoint for trendsTid, which returns the new count in t.data. The new state
     * comes from flipping the local isLiked, not from the response, and the icon follows the same
     * channel order as bindTrendsInfo.
     */
    private fun likeTrends() {
        LotusApi.getLike(trendsTid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<LikeEntity, Any?>() {
                override fun onSuccess(t: LikeEntity) {
                    if (isLiked) {
                        tvLikes!!.setText("" + t.data)
                        isLiked = false
                        var drawable = resources.getDrawable(R.drawable.ic_heart)
                        if (BuildChannelFlags.isAlternateIconChannel()) drawable =
                            mActivity.resources.getDrawable(R.mipmap.fr_unlike)
                        if (BuildChannelFlags.isPraiseIconChannel()) drawable =
                            mActivity.resources.getDrawable(R.mipmap.ic_un_praise_ys)
                        tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    } else {
                        isLiked = true
                        tvLikes!!.setText("" + t.data)
                        var drawable = resources.getDrawable(R.drawable.ic_heart_red)
                        if (BuildChannelFlags.isAlternateIconChannel()) drawable =
                            mActivity.resources.getDrawable(R.mipmap.fr_like)
                        if (BuildChannelFlags.isOverseasBuild) drawable.setTint(mActivity.resources.getColor(R.color.volite))
                        if (BuildChannelFlags.isPraiseIconChannel()) drawable =
                            mActivity.resources.getDrawable(R.mipmap.ic_praise_ys)
                        tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    }
                }

                override fun onFail(failResponse: FailResponse<Any?>?) {
                    if (failResponse != null) {
                        ToastUtils2.showToastText(YZBApplication.getInstance(), failResponse.message)
                    }
                }

                override fun onOtherError(throwable: Throwable) {}
            })
    }

    /**
     * Keeps the like state, icon and counts in step with changes made on another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: TrendsRefreshEvent) {
        // The like and reply counts are written into trendsInfoEntity, the labels and replyCount,
        // so a later local delete counts down from the event's reply value. Before the first
        // detail load, trendsInfoEntity is null and the !! below throws.
        isLiked = event.isLiked
        if (event.isLiked) {
            var drawable = mActivity.resources.getDrawable(R.drawable.ic_heart_red)
            if (BuildChannelFlags.isAlternateIconChannel()) drawable =
                mActivity.resources.getDrawable(R.mipmap.fr_like)
            if (BuildChannelFlags.isPraiseIconChannel()) drawable =
                mActivity.resources.getDrawable(R.mipmap.ic_praise_ys)
            tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            var drawable = mActivity.resources.getDrawable(R.drawable.ic_heart)
            if (BuildChannelFlags.isAlternateIconChannel()) drawable =
                mActivity.resources.getDrawable(R.mipmap.fr_unlike)
            if (BuildChannelFlags.isPraiseIconChannel()) drawable =
                mActivity.resources.getDrawable(R.mipmap.ic_un_praise_ys)
            tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        trendsInfoEntity!!.likes = event.like
        trendsInfoEntity!!.replies = event.reply
        tvLikes!!.setText("" + event.like)
        tvReply!!.setText("" + event.reply)
        replyCount = event.reply
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventBusMessage: EventBusMessage) {
        // Only a message whose what equals 53 reloads the post; all other messages are ignored.
        if (eventBusMessage.what == 53) {
            loadTrendsDetail(false)
        }
    }

    /**
     * Sets the path and starts playback only when the player is idle and has not been prepared
     * yet. On completion the path is set again and playback restarts, which loops the video. An
     * error removes the completion listener so a failing stream is not restarted. The prepared
     * callback reveals the player and hides the thumbnail and play icon.
     */
    private fun playVideo(path: String) {
        if (!ijkVideoView!!.isPlaying() && !videoPrepared) {
            ijkVideoView!!.setVideoPath(path)
            ijkVideoView!!.setOnCompletionListener { mp ->
                if (ijkVideoView != null) {
                    ijkVideoView!!.setVideoPath(path)
                    ijkVideoView!!.start()
                }
            }
            ijkVideoView!!.setOnErrorListener { mp, what, extra ->
                if (ijkVideoView != null) ijkVideoView!!.setOnCompletionListener(null)
                false
            }
            ijkVideoView!!.setOnPreparedListener { mp ->
                if (ivThumb != null) {
                    ijkVideoView!!.setVisibility(View.VISIBLE)
                    videoPrepared = true
                    ivThumb!!.setVisibility(View.GONE)
                    ivVideo!!.setVisibility(View.GONE)
                }
            }
            ijkVideoView!!.start()
        }
    }

    /**
     * Pull-to-refresh reloads the post and then the first page of replies.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData()
    }

    /**
     * Appends the next page using the cursors left by the previous page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadReplies(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ijkVideoView != null) {
            // The player is paused before it is released.
            ijkVideoView!!.pause()
            ijkVideoView!!.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (ijkVideoView != null) ijkVideoView!!.pause()
        // Publishes the screen's like state and counts with the stored position and tid so other
        // screens can update. parseInt throws if a label is not plain digits, and
        // trendsInfoEntity!! throws before the first load; in both cases the exception is caught
        // and no event is sent.
        try {
            val refreshEvent = TrendsRefreshEvent(
                position,
                isLiked,
                Integer.parseInt(tvLikes!!.getText().toString()),
                Integer.parseInt(tvReply!!.getText().toString()),
                trendsInfoEntity!!.tid
            )
            FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(
                    TrendsRefreshEvent::class.java.name,
                    refreshEvent, 0L
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The player is started on every resume, matching the pause in onPause.
        if (ijkVideoView != null) ijkVideoView!!.start()
    }

    @OnClick(
        R.id.iv_common_back,
        R.id.iv_user_logo,
        R.id.tv_follow_state,
        R.id.tv_likes,
        R.id.bottom_rl,
        R.id.tv_develop,
        R.id.tv_reply
    )
    /**
     * Dispatch runs in two steps. The first step returns early on rapid repeat taps for the
     * avatar, follow, like, bottom bar and reply ids; back and expand are never throttled. The
     * second step runs the action.
     */
    public override fun onViewClick(view: View) {

        when (view.id) {
            R.id.iv_user_logo, R.id.tv_follow_state, R.id.tv_likes, R.id.bottom_rl, R.id.tv_reply -> if (ActivityUtils.isFastClick(
                    this
                )
            ) return
            else -> {}
        }
        when (view.id) {
            // The bottom bar and reply counter open the dialog for the post itself, with position
            // 0 and no label.
            R.id.bottom_rl, R.id.tv_reply -> replyDialog!!.showReply(trendsTid, 0, null)
            R.id.iv_common_back -> finish()
            R.id.iv_user_logo -> UserViewUtils.openUserCenter(
                mActivity,
                "" + trendsInfoEntity!!.userInfo.name
            )
            R.id.tv_develop -> {
                // devlopStatus 2 means expanded: tapping folds the text back to three lines. Any
                // other value expands it to 100 lines.
                if (trendsInfoEntity!!.devlopStatus == 2) {
                    trendsInfoEntity!!.devlopStatus = 1
                    tvDevelop!!.setText(R.string.develop)
                    tvContent!!.setMaxLines(3)
                } else {
                    trendsInfoEntity!!.devlopStatus = 2
                    tvDevelop!!.setText(R.string.retract)
                    tvContent!!.setMaxLines(100)
                }
            }
            R.id.tv_follow_state -> followUser(
                "" + trendsInfoEntity!!.userInfo.name,
                trendsInfoEntity
            )
            // Each allowed tap sends one like-toggle request.
            R.id.tv_likes -> likeTrends()
            else -> {}
        }
    }
}
