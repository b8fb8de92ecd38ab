/*
 * Shows one short video, picked by clip id, and lets the viewer like, comment, share, follow the
 * author, buy the clip and send gifts. The launcher passes the id to onCreate, which binds views
 * and click handlers and then calls initData. initData asks ClipsViewModel for the details, and
 * every LiveData emission runs bindDetails, which fills the counters, starts looping playback and,
 * for paid clips, starts a free-trial countdown. Clicks go through onClick to the presenter, and
 * its callbacks (onPraiseResult, onFollowResult, onBuySuccess, onShareSuccess) change the cached
 * details object and redraw the matching labels. Most click paths dereference details, so they
 * rely on bindDetails having run first.
 */
package com.qz.video.mvp.qz.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftSuccessData
import com.lorvedor.module.livestudio.dialog.gift.ToUser
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.module.livestudio.view.EmptyControlVideo
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.LogUtil
import com.brivatix.resources.view.GiftNumberAnimationView
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.ShortVideoDetails
import com.gyf.immersionbar.ImmersionBar
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.base.mvp.MVPBaseActivity
import com.qz.video.bean.event.ShareEvent
import com.qz.video.dialog.ShareDialog
import com.qz.video.utils.LogUtils2
import com.qz.video.utils.ShareUtils
import com.qz.video.view.GiftPagerView
import com.qz.video.view.StateLayout
import com.qz.video.view.bubble.BubbleFigureView
import com.rockingzoo.R
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.model.ClipsViewModel
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository

import common.base.ui.image.loader.ImageLoader2
import app.user.data.store.GiftCountStore.UserPrivilegeHolder
import lib.video.base.cache.AppCache
import feature.clips.shortvideo.mvp.presenter.ShortVideoPresenter
import feature.clips.shortvideo.mvp.ui.dialog.BuyCoinDialog
import feature.clips.shortvideo.mvp.ui.dialog.CommentDialog
import feature.clips.shortvideo.mvp.view.ShortVideoView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the ShortVideoView that ShortVideoPresenter reports back to and the single click
 * listener for every tappable view, including the buy dialog's commit button.
 */
class YZBTikTokOnlyDetailActivity : MVPBaseActivity<ShortVideoView, ShortVideoPresenter>(), ShortVideoView,View.OnClickListener {
    // 连送结束后恢复送礼按钮状态
    private var handler: Handler? = Handler(Handler.Callback { msg: Message ->
        when (msg.what) {
            119 -> {
                luckyGiftCountView?.text = getString(R.string.click_me)
                mSendGiftContainer?.visibility = View.GONE
                giftPagerView?.setSendButtonVisible(true)
                // burstState starts at 0 and is set to 1 only here, and onClick passes it to both
                // the bubble animation and sendGift.
                burstState = 1
            }
            else -> {
            }
        }
        false
    })
    /**
     * Passed unchanged to giftPagerView.sendGift on every burst tap.
     */
    private val displayMode  = "normal"
    // 爆礼物控件
    var mSendGiftContainer: View? = null
    var mllGiftTool: View? = null
    private var burstLuckyGiftLayout: LinearLayout? = null
    private var luckyGiftCountView: TextView? = null
    private var bubbleView: BubbleFigureView? = null
    private var burstSendTextView: TextView? = null
    private var giftQuantityList: RecyclerView? = null
    private var burstState = 0
    private var notificationContainer: ViewGroup? = null
    private var giftNumberView: GiftNumberAnimationView? = null
    private var giftTargetName: String? = null

    /**
     * Callers start this screen through launch, which stores the id under the "clipsId" extra that
     * initData reads back.
     */
    companion object Launcher   {

        @JvmStatic
        fun launch(context: Context, clipsId: String?) {
            val intent = Intent(context, YZBTikTokOnlyDetailActivity::class.java);
            intent.putExtra("clipsId",clipsId)
            context.startActivity(intent)
        }

    }
    private var details: ShortVideoDetails? = null
    private var giftPagerView: GiftPagerView? = null
    private var likeCountView: TextView? = null
    private var commentCountView: TextView? = null
    private var giftCountView: TextView? = null
    private var shareCountView: TextView? = null
    private var avatarView: ImageView? = null
    var followCheckedView: AppCompatCheckedTextView? = null
        private set
    private var videoPlayer: EmptyControlVideo? = null
    private var appCache: AppCache? = null
    private var buyCoinDialog: BuyCoinDialog? = null
    private var commentDialog: CommentDialog? = null
    private var descriptionView: TextView? = null
    private var nicknameView: AppCompatTextView? = null
    private var expandCheckedView: AppCompatCheckedTextView? = null
    private var saySomethingView: TextView? = null
    private var payButton: TextView? = null
    private var coverImageView: ImageView? = null
    /**
     * Overwritten in initData by the intent extra, which is null when launch was given null.
     */
    private var clipsId: String? = ""
    /**
     * Holds the free-trial countdown so that onPause and onBuySuccess can cancel it before it
     * releases the player.
     */
    private var subscription: Disposable? = null
    private var clipsViewModel: ClipsViewModel? = null
    private var currentUserKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so ShareEvent reaches event() only while
        // the activity exists.
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_only_detail_tik_tok)
        initImmersionBar()
        // Scoped to this activity, so the details LiveData survives configuration changes instead
        // of being fetched again.
        clipsViewModel =  ViewModelProvider(this).get(ClipsViewModel::class.java)
        mSendGiftContainer = findViewById(R.id.rl_send_gift_container)
        
        avatarView = findViewById(R.id.avatar)
        likeCountView = findViewById(R.id.praise)
        commentCountView = findViewById(R.id.comment)
        giftCountView = findViewById(R.id.gift)
        findViewById<View>(R.id.backImg).setOnClickListener { this.onBackClicked(it) }
        shareCountView = findViewById(R.id.share)
        descriptionView = findViewById(R.id.title)
        followCheckedView = findViewById(R.id.add_attention)
        videoPlayer=findViewById(R.id.texture_view)
        payButton = findViewById(R.id.buy)
        nicknameView = findViewById(R.id.nick_name)
        expandCheckedView = findViewById(R.id.zhan_kai)
        saySomethingView = findViewById(R.id.say_something)
        coverImageView = findViewById(R.id.cover_image)

        notificationContainer = findViewById(R.id.animator_fl_notification)

        giftPagerView = findViewById(R.id.gv_user_gift)
        giftPagerView?.setLoadType(0)
        mllGiftTool = findViewById(R.id.ll_gift_tool)
        burstLuckyGiftLayout = findViewById(R.id.burst_lucky_gift_ll)
        giftQuantityList = findViewById(R.id.gift_quantity_list)
        luckyGiftCountView = findViewById(R.id.send_lucky_gift_count)
        burstSendTextView = findViewById(R.id.tv_burst_send_text)
        bubbleView = findViewById(R.id.bfv)
        giftNumberView = findViewById(R.id.gift_number_animation_view)

        burstLuckyGiftLayout?.setOnClickListener(this)

        // Hands the state layout to the base activity, which showEmptyView below then customises.
        setStateLayout(findViewById<StateLayout>(R.id.state_layout))

        avatarView?.setOnClickListener(this)
        likeCountView?.setOnClickListener(this)
        commentCountView?.setOnClickListener(this)
        giftCountView?.setOnClickListener(this)
        shareCountView?.setOnClickListener(this)
        followCheckedView?.setOnClickListener(this)
        payButton?.setOnClickListener(this)
        expandCheckedView?.setOnClickListener(this)
        saySomethingView?.setOnClickListener(this)

        // Must come after every findViewById above, because the LiveData observer may call
        // bindDetails right away and that method dereferences these views.
        initData()
        
    }


    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .init()
    }
    /**
     * Runs on every details emission and after a purchase. It stores the object for the click
     * handlers, redraws all counters, sets up the player and, if the clip still needs payment,
     * starts a new countdown.
     */
    private fun bindDetails(details: ShortVideoDetails?) {
        this.details = details
        if (details != null) {
            setCountText(details.likeCount, "点赞", likeCountView)
            setCountText(details.commentCount, "评论", commentCountView)
            setCountText(details.shareCount, "分享", shareCountView)
            setCountText(details.giftCount, "礼物", giftCountView)

            followCheckedView!!.isSelected = details.isFollowed
            likeCountView!!.isSelected = details.isLiked

            nicknameView!!.text = details.nickname
            ImageLoader2.load(avatarView!!, details.anchorLogo!!)

            // Follow is offered only when the viewer does not follow yet and is not the anchor,
            // compared by anchorName against the session user name.
            followCheckedView!!.visibility = if (!details.isFollowed && !TextUtils.equals(details.anchorName, UserSession.getUserName())) View.VISIBLE else View.GONE
            // The buy button follows the same own-clip check, so an anchor never sees a pay prompt
            // on their own clip.
            payButton!!.visibility = if (details.isNeedPay && !TextUtils.equals(details.anchorName, UserSession.getUserName())) View.VISIBLE else View.GONE

            Glide.with(coverImageView!!).load(details.thumb).into(coverImageView!!)
            coverImageView!!.visibility = View.VISIBLE


            // With no description the expand toggle is hidden at once; otherwise the decision
            // waits for layout.
            if (TextUtils.isEmpty(details.description)) {
                expandCheckedView!!.visibility = View.GONE
            } else {

                // Posted so the TextView has been laid out; before layout lineCount is not yet
                // measured, and updateDescription would wrongly treat the text as one line.
                descriptionView!!.post { updateDescription(details) }
            }


            // Every call, including the one from onBuySuccess, sets up the URL again and restarts
            // playback from the start.
            videoPlayer!!.setUp(details.playUrl, false,null);
            videoPlayer!!.startPlayLogic()

            // Only paid clips that the viewer does not own get a timed preview; the freeTime
            // seconds pass to the countdown.
            if (details.isNeedPay && !TextUtils.equals(details.anchorName, UserSession.getUserName())) {
                startFreeCountdown(details.freeTime.toLong())
            }


            videoPlayer!!.setVideoAllCallBack(object : com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack(){
                override fun onClickStartIcon(url: String, vararg objects: Any) {
                    super.onClickStartIcon(url, *objects)
                }

                // Restarting on auto-completion makes the clip loop as long as a URL is present.
                override fun onAutoComplete(url: String, vararg objects: Any) {
                    super.onAutoComplete(url, *objects)
                    if (!TextUtils.isEmpty(url)){
                        videoPlayer!!.startPlayLogic()
                    }
                }

                override fun onStartPrepared(url: String, vararg objects: Any) {
                    super.onStartPrepared(url, *objects)
                    // The cover shows while the stream prepares and is hidden in onPrepared once
                    // frames can render, so no black frame appears.
                    coverImageView!!.visibility = View.VISIBLE
                }

                override fun onComplete(url: String, vararg objects: Any) {
                    super.onComplete(url, *objects)
                    // Detaching the callback here also stops the auto-complete looping for this
                    // player.
                    videoPlayer!!.setVideoAllCallBack(null)
                }

                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    coverImageView!!.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Sets the full text as multi-line to measure it. If it wraps past one line, the view
     * collapses to a single ellipsized line and the zhan_kai toggle appears so the user can expand
     * it.
     */
    private fun updateDescription(details: ShortVideoDetails) {
        descriptionView!!.setSingleLine(false)
        descriptionView!!.setText(details.description)

        // Read straight after setText, relying on the post in bindDetails for a valid layout.
        val lineCount = descriptionView!!.lineCount

        LogUtils2.log("短视频", "  当前line：$lineCount"+"内容："+details.description)


        if (lineCount <= 1) {
            expandCheckedView!!.visibility = View.GONE
        } else {
            descriptionView!!.setSingleLine(true)
            descriptionView!!.setEllipsize(TextUtils.TruncateAt.END)
            expandCheckedView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Counts down the free preview. With freeCount = 3, interval emits ticks 0,1,2,3 at
     * 0s,1s,2s,3s, map turns them into 3,2,1,0, and take(4) completes at about 3s, which runs
     * onComplete and releases all videos. With freeCount = 0 it completes after the first tick.
     */
    private fun startFreeCountdown(freeCount: Long) {
        Observable.interval(0,1,TimeUnit.SECONDS)
            .take(1 + freeCount)
            .map { tick: Long -> freeCount - tick }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    setSubscription(d)
                }
                override fun onNext(t: Any) {
                    onTick((t as Number).toLong())
                }

                fun onTick(tick: Long) {
                }

                // 试看时间结束，释放播放器
                override fun onComplete() {

                    com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()

                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Called from onSubscribe, so the Disposable is stored before the first tick arrives and can
     * be cancelled at any point.
     */
    fun setSubscription(d: Disposable?) {
        subscription = d
    }

    /**
     * Same timing as the countdown: it checks the follow button when the subscription starts and
     * hides it after freeCount seconds. onFollowResult passes 1, so the checked state shows for
     * about a second.
     */
    private fun showFollowTip(freeCount: Long) {
        Observable.interval(0,1,TimeUnit.SECONDS)
            .take(1 + freeCount)
            .map { tick: Long -> freeCount - tick }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // isChecked here is separate from the isSelected flag that bindDetails uses
                    // for the followed state.
                    if (followCheckedView != null) {
                        followCheckedView!!.isChecked = true
                    }
                }

                override fun onNext(t: Any) {
                    onTick((t as Number).toLong())
                }

                fun onTick(tick: Long) {}

                // Hiding the button matches bindDetails, which also hides follow for anchors
                // already followed.
                override fun onComplete() {
                    followCheckedView!!.visibility = View.GONE
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Reads the clip id from the launch intent, requests the details and subscribes to them. The
     * observer is registered even without an intent, but then no load is started.
     */
    private fun initData() {
        appCache = AppCache.getInstance(getContext())
        currentUserKey = AppLocalConfig.getUserId()
        if (intent != null) {
            clipsId = intent.getStringExtra("clipsId")

            clipsViewModel!!.loadDetails(clipsId)


        }
        // Bound to this activity's lifecycle, so updates arrive only while it is started and stop
        // after destroy.
        clipsViewModel!!.details.observe(this, androidx.lifecycle.Observer { details: ShortVideoDetails? -> this.onDetailsChanged(details) })
    }

    private fun onDetailsChanged(details: ShortVideoDetails?) {
        bindDetails(details)
    }

    /**
     * The dialog tracks its own count while open; on dismiss that count is written back into
     * details and redrawn, keeping both in step.
     */
    private fun onCommentDialogDismiss(di: DialogInterface) {
        details!!.commentCount = commentDialog!!.commentCount
        setCountText(commentDialog!!.commentCount, "评论", commentCountView)
    }

    /**
     * Seeds the dialog with the current count each time it opens, so counts from an earlier
     * session are not carried over.
     */
    private fun onCommentDialogShow(di: DialogInterface) {
        commentDialog!!.commentCount = details!!.commentCount
    }

    private fun onSayDialogDismiss(di: DialogInterface) {
        details!!.commentCount = commentDialog!!.commentCount
        setCountText(commentDialog!!.commentCount, "评论", commentCountView)
    }

    private fun onSayDialogShow(di: DialogInterface) {
        commentDialog!!.commentCount = details!!.commentCount
    }

    private fun onBackClicked(it: View?) {
        finish()
    }

    /**
     * Formats a counter: zero or less shows the label itself, 1 to 9999 shows the number, and from
     * 10000 up shows tens of thousands with one decimal and "万". For example, 15000 becomes 1.5
     * and shows "1.5万".
     */
    private fun setCountText(count: Int, symbol: String, view: TextView?) {
        LogUtil.debug("短视频", "$symbol --> $count")
        if (count <= 0) {
            view!!.text = symbol
        } else if (count >= 10000) {
            // DecimalFormat's default half-even rounding applies, so 12345 (1.2345) shows "1.2万".
            val decimalFormat = DecimalFormat("#.0")
            view!!.text = decimalFormat.format(count / 10000.0) + "万"
        } else {
            view!!.text = count.toString()
        }
    }

    /**
     * Adjusts the cached like count by one in the reported direction instead of fetching again,
     * and mirrors the liked state on the icon.
     */
    override fun onPraiseResult(code: Int, liked: Boolean) {
        if (likeCountView != null) {
            var count = details!!.likeCount
            if (liked) {
                ++count
            } else {
                --count
            }
            details!!.likeCount = count
            setCountText(count, "点赞", likeCountView)
            likeCountView!!.isSelected = liked
        }
    }

    /**
     * Only the cached flag changes here. The button is hidden through showFollowTip after a
     * follow; an unfollow leaves it as it is.
     */
    override fun onFollowResult(code: Int, followed: Boolean) {
        details!!.isFollowed = followed
        details!!.anchorName
        if (followed) {
            showFollowTip(1L)
        }
    }

    /**
     * After a purchase the clip stops needing payment. The pending countdown is disposed so it
     * cannot release the player, and bindDetails runs again, now without a countdown, before the
     * balance is refreshed.
     */
    override fun onBuySuccess(code: Int) {
        details!!.isNeedPay = false
        buyCoinDialog!!.dismiss()
        // Disposing an already disposed subscription is skipped; onPause may have cancelled it
        // already.
        if (subscription != null) {
            if (!subscription!!.isDisposed) {
                subscription!!.dispose()
            }
        }
        if (payButton != null) {
            payButton!!.visibility = View.GONE
        }
        // Rebinding reloads the URL and starts playback, which resumes a clip a finished trial had
        // stopped.
        bindDetails(details)
        presenter!!.refreshBalance()
    }

    /**
     * Keeps the base empty state and only swaps in this screen's hint text and image.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        stateLayout.setEmptyHintText(getContext().getResources().getString(R.string.no_attention_anchor))
        stateLayout.setEmptyImageRes(R.drawable.ic_tag_freind_follow)
    }

    /**
     * Adds one locally after the presenter confirms a share, following the same pattern as likes.
     */
    override fun onShareSuccess(code: Int) {
        details!!.shareCount = details!!.shareCount + 1
        setCountText(details!!.shareCount, "分享", shareCountView)
    }

    /**
     * 分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: ShareEvent?) {
        // Any ShareEvent on the bus counts as a share of this clip and is reported to the
        // presenter, whose result arrives in onShareSuccess.
        presenter!!.shareVideo(0,details!!.clipsId)
    }

    override fun onVideoDetails(code: Int, message: String?, details: ShortVideoDetails?) {
    }

    override fun onVideoList(list: List<ShortVideoListBean>) {

    }

    override fun onActionResult(loading: Boolean) {
    }

    override fun onRefreshFinished(refresh: Boolean) {
    }

    /**
     * One listener for every clickable view. Fast repeat taps are dropped first, the burst-gift
     * button is handled and returns early, and the other ids are matched in turn.
     */
    override fun onClick(v: View) {
        if (ActivityUtils.isFastClick(getContext())) {
            return
        }
        // Each burst tap sends one more gift and pushes the idle reset 5 seconds further out, so
        // steady taps keep the burst panel open.
        if (v.id == R.id.burst_lucky_gift_ll) {
            bubbleView!!.startBubble(burstState, 2000)
            giftPagerView!!.sendGift(burstState, displayMode)
            handler!!.removeMessages(119)
            handler!!.sendEmptyMessageDelayed(
                119,
                5000L
            )
            giftQuantityList!!.visibility = View.GONE
            return
        }
        // R.id.commit is the buy dialog's confirm button; the dialog gets this activity as its
        // commit listener in the buy branch below.
        if (v.id == R.id.commit) {
            details!!.price
            presenter!!.buyVideo(0,details!!.clipsId)
        } else if (v.id == R.id.avatar) {
            val intent = Intent(getContext(), UserCenterActivity::class.java)
            intent.putExtra("extra_user_id", details!!.anchorName)
            startActivity(intent)
        } else if (v.id == R.id.praise) {
            presenter!!.praiseVideo(0, details!!.clipsId)
        } else if (v.id == R.id.comment) {
            // The comment and say-something buttons share one dialog. Its listeners are attached
            // only by whichever button creates it first, and both listener pairs sync the count
            // the same way.
            if (commentDialog == null) {
                commentDialog = CommentDialog(getContext())
                commentDialog!!.setOnDismissListener { di: DialogInterface -> this.onCommentDialogDismiss(di) }
                commentDialog!!.setOnShowListener { di: DialogInterface -> this.onCommentDialogShow(di) }
            }
            // The title is rebuilt on each open from the cached count, so it reflects likes and
            // comments counted locally.
            commentDialog?.titleText=details!!.commentCount.toString() + " "+ getString(R.string.comment_count)
            commentDialog!!.clipsId=details!!.clipsId
            commentDialog!!.showComments(false)
        } else if (v.id == R.id.gift) {
            LogUtil.debug("短视频"," -------------- 礼物点击事件")
            // Unlike the other branches, gifting checks for missing details and returns quietly.
            if (details == null || TextUtils.isEmpty(details!!.clipsId)
            ) {
                return
            }

            giftTargetName = details!!.anchorName
            // The gift dialog targets the anchor by name only, and the name is kept in
            // giftTargetName.
            GiftDialog.GiftDialogBuilder(supportFragmentManager)
                .setAllowSend(true)
                .setGiftPlace(GiftRelatedRepository.GiftPlace.USER_CENTER)
                .setToUser(ToUser(null, giftTargetName.orEmpty(), null, null))
                .setGiftSuccessCallback { giftBean: GiftSuccessData ->
                    lifecycleScope.launch {
                        val view = giftNumberView
                        if (view != null) {
                            view.showGiftAnimation(
                                null, false, UserSession.getUserId(), UserSession.getUserName(), AppLocalConfig.getUserInfo()?.nickname.orEmpty(),
                                giftBean.giftId.toInt(), giftBean.number
                            )
                        }
                    }
                }
                .build()
                .show()

        } else if (v.id == R.id.share) {
            // Returns the share title and description at indices 0 and 1, built from the author's
            // nickname and the clip description.
            val shareTitleDescription = ShareUtils.getShareTexts(
                this, 17, details!!.nickname,
                details!!.description, "", ""
            )
            ShareDialog(
                details!!.anchorLogo!!, details!!.shareUrl!!,
                shareTitleDescription[0], shareTitleDescription[1]
            ).showDialog()
        } else if (v.id == R.id.add_attention) {
            // Asks to toggle the current follow state; the cached flag changes only when
            // onFollowResult arrives.
            val anchorName = details!!.anchorName
            val anchorFollowed = !details!!.isFollowed
            presenter!!.followUser(0, anchorName, anchorFollowed)
        } else if (v.id == R.id.buy) {
            // The balance is read at tap time, so the dialog shows the current coin count next to
            // the price.
            val ecoin = UserPrivilegeHolder.userInfo().ecoin
            if (buyCoinDialog == null) {
                buyCoinDialog = BuyCoinDialog(getContext())
                buyCoinDialog!!.setOnCommitListener(this)
            }
            buyCoinDialog!!.setData(details!!.nickname, details!!.price, ecoin)
            buyCoinDialog!!.show()
        } else if (v.id == R.id.zhan_kai) {
            // Toggling checked flips the label between "展开" and "收起" and turns single-line off
            // while expanded.
            if (expandCheckedView != null) {
                expandCheckedView!!.isChecked = !expandCheckedView!!.isChecked
                expandCheckedView!!.text = if (expandCheckedView!!.isChecked) "收起" else "展开"

                if (descriptionView != null) {
                    descriptionView!!.setSingleLine(!expandCheckedView!!.isChecked)
                }
            }
        } else if (v.id == R.id.say_something) {
            // Same shared dialog as the comment branch, but showComments(true) opens it ready for
            // input.
            if (commentDialog == null) {
                commentDialog = CommentDialog(getContext())
                commentDialog!!.setOnDismissListener { di: DialogInterface -> this.onSayDialogDismiss(di) }
                commentDialog!!.setOnShowListener { di: DialogInterface -> this.onSayDialogShow(di) }
            }
            commentDialog!!.titleText=details!!.commentCount.toString() + " "+ getString(R.string.comment_count)
            commentDialog!!.clipsId=details!!.clipsId
            commentDialog!!.showComments(true)
        }
    }
    /**
     * Stops all GSY players, unregisters from EventBus, drops any pending burst reset and clears
     * the handler so a delayed message cannot touch the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos()
        EventBus.getDefault().unregister(this)
        // Must run before handler is set to null, since the message can only be removed through
        // the handler.
        handler!!.removeMessages(119)
        handler = null
        commentDialog?.release()
    }

    /**
     * Pausing cancels the free-trial countdown, so the trial cannot release the player while the
     * activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (subscription != null) {
            if (!subscription!!.isDisposed) {
                subscription!!.dispose()
            }
        }
    }
    override fun onResume() {
        super.onResume()
    }
}
