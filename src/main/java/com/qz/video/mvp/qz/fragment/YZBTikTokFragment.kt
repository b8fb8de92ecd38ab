/*
 * Shows a vertical pager of short clips and live entries, plays the clip on the selected page, and
 * handles like, follow, comment, gift, share and pay actions for it. Pages come from one of two
 * sources. List type "2" reads from ClipsViewModel's recommend list, and every other type reads
 * from the presenter's loadVideoList. Both sources append to videoList, notify the adapter and may
 * auto-play the first item. playVideoAt is the hub: it stops the previous playback, rebinds the
 * page's views to fields, builds the player and starts a free-preview countdown for paid clips.
 * Presenter callbacks update the bean at a position and refresh both the inline and fullscreen
 * controls, with videoList, currentPosition and pageNumber as the shared state.
 */
package com.qz.video.mvp.qz.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.ToUser
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager
import com.brivatix.common.util.LogUtil
import com.brivatix.resources.view.GiftNumberAnimationView
import com.talteren.bridge.pay.RechargeLauncher
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.ShortVideoDetails
import com.qj.videocache.proxy.VideoCacheProxy
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.adapter.TikTokAdapter
import com.qz.video.base.mvp.MVPBaseFragment
import com.qz.video.bean.event.ShareEvent
import com.qz.video.dialog.ShareDialog
import com.qz.video.utils.ShareUtils
import com.qz.video.view.GiftPagerView
import com.qz.video.view.StateLayout
import com.qz.video.view.bubble.BubbleFigureView
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.event.EventAttention
import com.dorvilio.video.event.EventShortVideo
import com.dorvilio.video.model.ClipsViewModel
import com.dorvilio.video.view.MultiSampleVideo
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import lib.video.base.cache.AppCache
import feature.clips.shortvideo.mvp.presenter.ShortVideoPresenter
import feature.clips.shortvideo.mvp.ui.dialog.BuyCoinDialog
import feature.clips.shortvideo.mvp.ui.dialog.CommentDialog
import feature.clips.shortvideo.mvp.view.ShortVideoView
import app.user.data.store.GiftCountStore

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.rockingzoo.R

/**
 * Serves as the presenter's view and as the click listener for adapter items, the buy dialog's
 * commit button and the burst gift button, so onClick tells them apart only by view id.
 */
class YZBTikTokFragment : MVPBaseFragment<ShortVideoView, ShortVideoPresenter>(), ShortVideoView, View.OnClickListener {

    /**
     * Scoped to this fragment; its recommendList LiveData delivers the pages requested for list
     * type "2".
     */
    private val clipsViewModelLazy: ClipsViewModel by viewModels()
    /**
     * Player of the page most recently bound by playVideoAt; it is released and replaced on each
     * page change.
     */
    private var videoPlayer: MultiSampleVideo? = null
    private var userId: String? = null
    private var listType: String? = null
    /**
     * Index of the clip tapped in the caller's list. It also seeds pageNumber and is compared
     * against pageNumber in playFirstVideoDelayed.
     */
    private var startPosition = 0
    /**
     * Paging cursor, where 0 means the next answer replaces the list. The recommend path copies
     * the server's next value into it, while the presenter path adds 20 per answer.
     */
    private var pageNumber: Int = 0
    /**
     * The same list object is handed to the adapter through setVideoList, so changes here must be
     * followed by an adapter notify; it is cleared and set to null in onDestroy.
     */
    private var videoList: ArrayList<ShortVideoListBean>? = null
    private var commentDialog: CommentDialog? = null
    private var buyDialog: BuyCoinDialog? = null
    /**
     * Bean captured when the buy dialog opens; the later commit click sends its clipsId.
     */
    private var pendingBuyVideo: ShortVideoListBean? = null
    private var configHelper: AppCache? = null
    private var verticalViewPager: EVVerticalViewPager? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * The page views from here down to coverImage are looked up again in playVideoAt, so they
     * always point at the page that was last played, not at one the user is only scrolling past.
     */
    private var praiseText: TextView? = null
    private var attentionIcon: ImageView? = null
    private var buyText: TextView? = null
    private var commentText: TextView? = null
    private var shareText: TextView? = null
    var giftText: TextView? = null
        private set
    private var tvTitle: TextView? = null
    private var zhanKai: AppCompatCheckedTextView? = null
    var coverImage: ImageView? = null
        private set
    private var giftAnimationView: BubbleFigureView? = null
    private var rlAnimatorNotification: ViewGroup? = null
    private var giftMachineList: RecyclerView? = null
    private var giftMachineTitle: TextView? = null
    private var giftMachineCount: TextView? = null
    /**
     * Set by onPause so that onResume knows it should rebuild playback for the current page.
     */
    private var pausedWhileVisible = false
    private var llClick: LinearLayout? = null
    private var llGiftPager: GiftPagerView? = null
    private var llGiftTool: View? = null
    private var rlSendGiftContainer: View? = null

    /**
     * Number of gifts sent per tap of the burst button; message 119 puts it back to 1.
     */
    private var burstCount = 1
    private var giftTargetName: String? = null

    /**
     * Message 119 restores the gift panel: title text, hidden burst container, visible send button
     * and a count of 1. Returning false lets the message continue to normal dispatch.
     */
    private var handler: Handler? = Handler { msg ->
        if (msg.what == 119) {
            giftMachineTitle?.text = getString(R.string.click_me)
            rlSendGiftContainer?.visibility = View.GONE
            llGiftPager?.setSendButtonVisible(true)
            burstCount = 1
        }
        false
    }

    private var adapter: TikTokAdapter? = null
    private var timerDisposable: Disposable? = null
    private var giftNumberAnimationView: GiftNumberAnimationView? = null
    /**
     * Mode string passed to GiftPagerView.sendGift on each burst tap.
     */
    private var displayMode: String = "normal"
    /**
     * Stays -1 until the first playVideoAt call, so the first onPageSelected never matches it and
     * is not skipped.
     */
    private var currentPosition: Int = -1

    /**
     * Fast repeated taps are dropped before any branch runs. Most branches then read videoList at
     * currentPosition, so they assume a page has already been played.
     */
    override fun onClick(view: View) {
        if (ActivityUtils.isFastClick(context)) {
            return
        }
        // Each tap sends a burst and pushes the reset back. For example, taps at 0 s and 3 s
        // remove the first pending message, so the panel resets at 8 s rather than 5 s.
        if (view.id == R.id.burst_lucky_gift_ll) {
            giftAnimationView!!.startBubble(burstCount, 2000)
            llGiftPager!!.sendGift(burstCount, displayMode)

            handler!!.removeMessages(119)
            handler!!.sendEmptyMessageDelayed(119, 5000)
            giftMachineList!!.visibility = View.GONE
            return
        }
        // Commit from BuyCoinDialog compares the shown clip's price with the user's balance. Only
        // a price strictly above the balance opens recharge, so a price of 50 against a balance of
        // 50 goes on to buy.
        if (view.id == R.id.commit) {
            // 二次确认
            if (videoList!![currentPosition].price > GiftCountStore.UserPrivilegeHolder.userInfo().ecoin) {
                RechargeLauncher.launch(requireContext(), true)
            } else {
                presenter!!.buyVideo(currentPosition, pendingBuyVideo!!.clipsId)
            }
            return
        }
        // An entry without a vid opens the author's user center by name; an entry with a vid opens
        // the live studio instead.
        if (view.id == R.id.iv_avatar || view.id == R.id.iv_full_head) {
            //跳转主页
            val vid = videoList?.get(currentPosition)?.vid
            if (vid.isNullOrEmpty()) {
                startActivity(Intent(context, UserCenterActivity::class.java).apply {
                    putExtra("extra_user_id", videoList!![currentPosition].name)
                })
            } else {
                LiveStudioManager.startLiveStudio(
                    requireActivity(), vid, ScrollableLiveStudioAdapter.StudioType.LIVE,
                    LiveStudioManager.VideoSource.HOT
                )
            }
        } else if (view.id == R.id.praise || view.id == R.id.tv_full_like) {
            //点赞
            presenter!!.praiseVideo(currentPosition, videoList!![currentPosition].clipsId)
        } else if (view.id == R.id.comment) {
            //评论
            showCommentDialog()
        } else if (view.id == R.id.gift || view.id == R.id.tv_full_gift) {
            //礼物
            LogUtil.debug("短视频", " -------------- 礼物点击事件")
            // The gift dialog opens only for entries with a non-empty clipsId, and the gift goes
            // to that clip with the entry's name as the target.
            if (videoList != null && !TextUtils.isEmpty(videoList!![currentPosition].clipsId)) {
                giftTargetName = videoList!![currentPosition].name

                giftTargetName?.let { name ->
                    GiftDialog.GiftDialogBuilder(childFragmentManager).setAllowSend(true)
                        .setToUser(ToUser(videoList!![currentPosition].clipsId, name, null, null))
                        .setGiftPlace(GiftRelatedRepository.GiftPlace.LIVING)
                        .setGiftSuccessCallback { giftSuccessData ->
                            lifecycleScope.launch {
                                // The number animation is launched in lifecycleScope, so it is
                                // dropped if the fragment is destroyed before it runs.
                                giftNumberAnimationView?.apply {
                                    showGiftAnimation(
                                        null, false, UserSession.getUserName(),
                                        UserSession.getLogoUrl(),
                                        AppLocalConfig.getUserInfo()?.nickname ?: "",
                                        giftSuccessData.giftId.toInt(), giftSuccessData.number
                                    )
                                }
                            }
                            // The gift count is raised locally by the number just sent, without a
                            // refetch, and both the inline and fullscreen texts are refreshed.
                            videoList!![currentPosition].giftCount += giftSuccessData.number
                            setCountText(videoList!![currentPosition].giftCount, giftText)
                            setCountText(
                                videoList!![currentPosition].giftCount,
                                (videoPlayer?.fullWindowPlayer as? MultiSampleVideo)?.giftText
                            )
                        }.build().showDialog()
                }
            }
        } else if (view.id == R.id.share || view.id == R.id.tv_full_share) {
            //分享
            val shareTitleDescription = ShareUtils.getShareTexts(
                requireContext(),
                17, videoList!![currentPosition].nickname,
                videoList!![currentPosition].description, "", ""
            )
            // ShareUtils returns the title at index 0 and the description at index 1; logoUrl and
            // shareUrl must be non-null here.
            ShareDialog(
                videoList!![currentPosition].logoUrl!!,
                videoList!![currentPosition].shareUrl!!,
                shareTitleDescription[0],
                shareTitleDescription[1]
            ).showDialog()
        } else if (view.id == R.id.add_attention || view.id == R.id.iv_full_attention) {
            //关注
            val name = videoList!![currentPosition].name
            // Sends the opposite of the current follow state; the outcome returns in
            // onFollowResult.
            presenter!!.followUser(currentPosition, name, !videoList!![currentPosition].isFollowed)
        } else if (view.id == R.id.buy || view.id == R.id.tv_full_buy) {

            //购买
            pendingBuyVideo = videoList!![currentPosition]
            val ecoin: Long = GiftCountStore.UserPrivilegeHolder.userInfo().ecoin
            // The dialog is built once and reused; its commit click comes back into onClick
            // through this listener.
            if (buyDialog == null) {
                buyDialog = BuyCoinDialog(requireContext())
                buyDialog!!.setOnCommitListener(this)
            }
            buyDialog!!.setData(pendingBuyVideo!!.nickname, pendingBuyVideo!!.price, ecoin)
            buyDialog!!.show()
        } else if (view.id == R.id.zhan_kai) {
            // Checked means expanded: the title then loses its single-line limit and the label
            // switches to collapse.
            zhanKai?.let {
                it.isChecked = !it.isChecked
                it.text = if (it.isChecked) "收起" else "展开"
                tvTitle?.setSingleLine(!it.isChecked)
            }
        } else if (view.id == R.id.say_something || view.id == R.id.tv_full_comment) {
            showCommentDialog()
        }
    }

    /**
     * Registers on EventBus here and unregisters in onDestroy, so ShareEvent is received for the
     * whole fragment lifetime, not only while the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Called from startFreeCountdown's onSubscribe so that onPause, playVideoAt and onBuySuccess
     * can cancel the running countdown.
     */
    fun setTimerDisposable(timerDisposable: Disposable?) {
        this.timerDisposable = timerDisposable
    }

    //订阅事件
    private fun subscribeEvents() {
        // Bound to the view's lifecycle, so this observer is removed when the view is destroyed.
        clipsViewModelLazy.recommendList.observe(viewLifecycleOwner) { recommendList ->
            val videoList = ArrayList<ShortVideoListBean>()
            // Type 0 entries carry their clip bean directly. Other types are built from liveInfo,
            // with missing nickname and title becoming "". In list type "1" every entry is marked
            // as followed.
            recommendList.list?.forEach { recommendBean ->
                if (recommendBean.type == 0) {
                    if (TextUtils.equals(listType, "1")) {
                        recommendBean.videoInfo!!.isFollowed = true
                    }
                    videoList.add(recommendBean.videoInfo!!)
                } else {
                    val bean = ShortVideoListBean().apply {
                        if (TextUtils.equals(listType, "1")) {
                            isFollowed = true
                        }
                        type = recommendBean.type
                        vid = recommendBean.liveInfo?.vid
                        nickname = recommendBean.liveInfo?.nickName ?: ""
                        description = recommendBean.liveInfo?.title ?: ""
                        playUrl = recommendBean.liveInfo?.playUrl
                        logoUrl = recommendBean.liveInfo?.logoUrl
                        thumb = recommendBean.liveInfo?.thumb
                    }
                    videoList.add(bean)
                }
            }
            // An answer for page 0 replaces the list, so a refresh or a reload after
            // EventAttention drops the old pages first.
            if (pageNumber == 0) {
                refreshLayout!!.finishRefresh()
                this.videoList?.clear()
                adapter?.notifyDataSetChanged()
            }
            this.videoList!!.addAll(videoList)

            // Notifies only the appended range: if the list held 20 and 10 arrive, positions 20 to
            // 29 are inserted.
            adapter!!.notifyItemRangeInserted(
                this.videoList!!.size - videoList.size,
                videoList.size
            )
            // The state layout switches only on the total size, so an empty page appended to a
            // non-empty list keeps the content shown.
            if (this.videoList!!.size == 0) {
                showEmptyView()
            } else {
                hideLoading()
            }
            // Runs before pageNumber is advanced, so the auto-play check sees the cursor of the
            // page just loaded.
            playFirstVideoDelayed()
            pageNumber = recommendList.next
        }
        // Any EventAttention reloads from page 0; the observer is tied to the view's lifecycle
        // like the LiveData one.
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(
                viewLifecycleOwner, EventAttention::class.java.name, Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate, false
            ) { _: EventAttention ->
                pageNumber = 0
                requestVideoList()
            }
    }

    /**
     * Type "2" asks the view model for 20 items starting at pageNumber; every other type asks the
     * presenter with userId and the type. Answers arrive in the recommendList observer or in
     * onVideoList.
     */
    private fun requestVideoList() {
        if (listType == "2") {
            clipsViewModelLazy.loadRecommendList(pageNumber, 20)
        } else {
            presenter!!.loadVideoList(userId, listType, pageNumber)
        }
    }

    /**
     * Must run after onCreateView, because it dereferences verticalViewPager and refreshLayout,
     * which are found there.
     */
    private fun setupViews() {
        configHelper = AppCache.getInstance(context)
        arguments?.apply {
            listType = getString("type")
            startPosition = getInt("position", 0)
            val serializable = getSerializable("list")
            // A missing or non-list "list" argument becomes null and then an empty list below.
            videoList = if (serializable is ArrayList<*>) serializable as ArrayList<ShortVideoListBean> else null
            // Type "4" pages through the user named in the arguments; every other type uses the
            // logged-in user's name.
            userId = if (TextUtils.equals(listType, "4")) {
                getString("userName")
            } else {
                AppLocalConfig.getUserName()
            }
            pageNumber = startPosition
        }
        if (videoList == null) {
            videoList = ArrayList()
        }
        adapter = TikTokAdapter()
        adapter!!.setItemClickListener(this)
        adapter!!.setVideoList(videoList)
        verticalViewPager!!.mViewPager2?.adapter = adapter
        // The page-change callback is the only trigger for loading further pages, because
        // load-more on the refresh layout is disabled.
        verticalViewPager!!.mViewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                //滚动状态改变的时候触发
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Ignores reselection of the page that is already current, so notify calls that
                // re-report the same page do not restart playback.
                if (currentPosition == position) {
                    return
                }
                // Requests the next page once the last item is selected. With 20 items, selecting
                // index 19 triggers the request because 19 is greater than 18.
                if (position > videoList!!.size - 2) {
                    requestVideoList()
                }
                playVideoAt(position)
            }
        })
        // Pull-to-refresh resets the cursor and position, then stops playback and empties the list
        // before the page-0 request.
        refreshLayout!!.setOnRefreshListener {
            //刷新
            pageNumber = 0
            currentPosition = 0
            clearVideoList()
            requestVideoList()
        }
        refreshLayout!!.setEnableLoadMore(false)
        if (TextUtils.equals(listType, "1")) {
            adapter?.setShowFollow(false)
        }

        // An empty handed-in list is fetched from scratch. A non-empty one is shown at
        // startPosition without auto-playing index 0.
        if (videoList.isNullOrEmpty()) {
            requestVideoList()
        } else {
            // Overrides the pageNumber taken from startPosition; the paging start for a passed-in
            // list comes from the host activity's "start" extra. A start of 0 (absent, or a first page
            // still loading where the list was handed on) pages on after the handed items, since a
            // page-0 answer would replace the list and play its first clip instead of the tapped one.
            pageNumber = requireActivity().intent.getIntExtra("start", 0).takeIf { it != 0 } ?: videoList!!.size
            adapter?.notifyDataSetChanged()
            verticalViewPager?.mViewPager2?.setCurrentItem(startPosition, false)
            if (videoList!!.size == 0) {
                showEmptyView()
            } else {
                hideLoading()
                // A handed-in list shorter than 20 items asks for more right away.
                if (videoList!!.size < 20) {
                    requestVideoList()
                }
            }
            // Waits one second before playing startPosition, giving the pager time to lay out that
            // page. The job belongs to the view's lifecycle, so it is cancelled if the view goes
            // away.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1000L)
                scrollToStartPosition()
            }
        }
    }

    /**
     * Plays the tapped clip; runOnUiThread runs the block at once when already on the main thread,
     * as it is when called from the coroutine above.
     */
    private fun scrollToStartPosition() {
        requireActivity().runOnUiThread {
            playVideoAt(startPosition)
        }
    }

    /**
     * Auto-plays index 0 only when the cursor is 0 or equals startPosition. A refresh (cursor 0)
     * plays the first clip, but a later page with cursor 20 and startPosition 0 leaves the current
     * clip playing. The 200 ms delay lets the pager lay out the new page so playVideoAt can find
     * its view.
     */
    private fun playFirstVideoDelayed() {
        if (pageNumber == startPosition || pageNumber == 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                delay(200L)
                withContext(Dispatchers.Main) {
                    playVideoAt(0)
                }
            }
        }
    }

    /**
     * Releases playback before clearing, so no player keeps rendering into a page that is being
     * removed.
     */
    private fun clearVideoList() {
        GSYVideoManager.releaseAllVideos()
        videoList!!.clear()
        adapter!!.notifyDataSetChanged()
    }

    /**
     * A non-empty comment block setting disables comments entirely.
     */
    private fun showCommentDialog() {
        if (!AppConfig.getCommentBlock().isNullOrEmpty()) {
            return
        }
        // The dialog and its listeners are created once. The listeners read currentPosition when
        // they fire, so they always apply to the clip shown at that moment.
        if (commentDialog == null) {
            commentDialog = CommentDialog(requireContext())
            commentDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
                videoList!![currentPosition].commentCount =
                    commentDialog!!.getCommentCount()
                setCountText(commentDialog!!.getCommentCount(), commentText)
            })
            commentDialog!!.setOnShowListener(DialogInterface.OnShowListener { dialog: DialogInterface? ->
                commentDialog!!.setCommentCount(
                    videoList!![currentPosition].commentCount
                )
            })
        }
        // Title and clipsId are set on every open, so the reused dialog always shows the current
        // clip.
        commentDialog!!.setTitleText(videoList!![currentPosition].commentCount.toString() + getString(R.string.comment_count))
        commentDialog!!.setClipsId(videoList!![currentPosition].clipsId)
        commentDialog!!.showComments(false)
    }

    /**
     * Fills the fullscreen control bar from the current bean and is called from onEnterFullscreen.
     * It returns early when showFullWindowControls gives null.
     */
    private fun bindVideoItem() {
        val holder: MultiSampleVideo = videoPlayer!!
        val bottomContainer = holder.showFullWindowControls() ?: return
        bottomContainer.setOnClickListener(this)
        val clipsInfo = videoList!![currentPosition]

        bottomContainer.nickText.text = clipsInfo.nickname

        // 有vid时显示直播标记
        if (!clipsInfo.vid.isNullOrEmpty()) {
            bottomContainer.headView.setLabel(Color.parseColor("#7FB8FF"), "直播")
        }
        bottomContainer.likeText.isSelected = clipsInfo.isLiked
        setCountText(clipsInfo.likeCount, bottomContainer.likeText)
        setCountText(clipsInfo.commentCount, bottomContainer.commentText)
        setCountText(clipsInfo.shareCount, bottomContainer.shareText)
        setCountText(clipsInfo.giftCount, bottomContainer.giftText)

        // The follow icon is hidden in list type "1", for authors already followed and for the
        // user's own clips.
        if (!TextUtils.equals(listType, "1")) {
            val shouldHide = clipsInfo.isFollowed || clipsInfo.name == AppLocalConfig.getUserName()
            bottomContainer.attentionIcon.visibility = if (shouldHide) View.GONE else View.VISIBLE
        } else {
            bottomContainer.attentionIcon.visibility = View.GONE
        }
        // The buy button shows only for paid clips that the user did not post.
        val showBuy = clipsInfo.isNeedPay
                && clipsInfo.name != AppLocalConfig.getUserName()
        bottomContainer.buyButton.visibility = if (showBuy) View.VISIBLE else View.GONE

        bottomContainer.headView.setHeader(clipsInfo.logoUrl ?: "")
    }

    /**
     * Negative positions are ignored. currentPosition is updated before the page view is looked
     * up, so it changes even when the view is not yet laid out and the method returns early.
     */
    fun playVideoAt(position: Int) {
        if (position < 0) return
        // Only clip entries (type 0) ask for fresh details; the answer arrives in onVideoDetails.
        if (videoList!![position].type == 0) {
            presenter.loadVideoDetails(
                position,
                videoList!![position].clipsId
            )
        }

        // Stops all playback and the paid-preview countdown of the previous page before binding
        // the new one.
        GSYVideoManager.releaseAllVideos()
        currentPosition = position
        if (timerDisposable != null) {
            if (!timerDisposable!!.isDisposed) {
                timerDisposable!!.dispose()
            }
        }
        videoPlayer?.release()

        // ViewPager2's first child is its internal RecyclerView; findViewByPosition gives null
        // when the page is not attached, and then nothing is bound or played.
        val view =
            ((verticalViewPager!!.mViewPager2?.getChildAt(0) as RecyclerView?) ?: return).layoutManager!!
                .findViewByPosition(position) ?: return

        // 绑定当前页的控件
        videoPlayer = view.findViewById(R.id.texture_view)
        praiseText = view.findViewById(R.id.praise)
        attentionIcon = view.findViewById(R.id.add_attention)
        buyText = view.findViewById(R.id.buy)
        tvTitle = view.findViewById(R.id.vs_title)
        commentText = view.findViewById(R.id.comment)
        shareText = view.findViewById(R.id.share)
        giftText = view.findViewById(R.id.gift)
        zhanKai = view.findViewById(R.id.zhan_kai)
        coverImage = view.findViewById(R.id.cover_image)
        // List type "1" never shows the follow icon on a page.
        if (TextUtils.equals(listType, "1")) {
            attentionIcon?.visibility = View.GONE
        }
        var url: String? = null
        // Views are bound even while the fragment is hidden, but playback starts only when it is
        // visible.
        if (userVisibleHint) {
            if (videoList!![position].playUrl != null) {
                // Clip entries play through the local cache proxy; other types play their URL
                // directly with the fullscreen button hidden.
                if (videoList!![position].type == 0) {
                    //URL为空或者空字符串就不用本地缓存
                    url =
                        if (videoList!![position].playUrl == null ||
                            videoList!![position].playUrl!!.isEmpty()
                        ) {
                            videoList!![position].playUrl
                        } else {
                            VideoCacheProxy.getInstance(context).getProxyUrl(videoList!![position].playUrl)
                        }
                } else {
                    videoPlayer!!.setFullButtonVisiable(View.GONE)
                    url = videoList!![position].playUrl
                }
                // Paid clips still play, but a countdown of freeTime seconds then pauses them.
                if (videoList!![position].isNeedPay) {
                    startFreeCountdown(videoList!![position].freeTime.toLong())
                }
                // Options are applied to this page's player before startPlayLogic: no touch
                // gestures, looping on, landscape lock on and no built-in cache, since the proxy
                // URL already handles caching.
                GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)
                    .setVideoTitle(videoList!![position].description)
                    .setUrl(url)
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setShowFullAnimation(false)
                    .setLockLand(true)
                    .setLooping(true)
                    .build(videoPlayer)
                videoPlayer!!.startPlayLogic()

                // The callback closes over position, so onPrepared reads the bean this player was
                // built for even if currentPosition has changed since.
                videoPlayer!!.setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onStartPrepared(url: String, vararg objects: Any?) {
                        super.onStartPrepared(url, *objects)
                        // Keeps the cover opaque while the clip is preparing.
                        coverImage?.alpha = 1f
                    }

                    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                        super.onEnterFullscreen(url, *objects)
                        bindVideoItem()
                    }

                    // Live entries and landscape clips use show type 0, and portrait clips use
                    // show type 4. The fullscreen button is offered only for landscape clip
                    // entries.
                    override fun onPrepared(url: String, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        if (videoList!![position].type == 1) {
                            GSYVideoType.setShowType(0)
                        } else {
                            if (videoPlayer!!.currentVideoHeight > videoPlayer!!.currentVideoWidth) {
                                //竖屏视频
                                GSYVideoType.setShowType(4)
                                videoPlayer!!.setFullButtonVisiable(View.GONE)
                            } else {
                                //横屏视频
                                GSYVideoType.setShowType(0)
                                if (videoList!![currentPosition].type == 0) {
                                    videoPlayer!!.setFullButtonVisiable(View.VISIBLE)
                                } else {
                                    videoPlayer!!.setFullButtonVisiable(View.GONE)
                                }
                            }
                        }
                        // Fades the cover out over 500 ms once the first frame is ready.
                        coverImage?.animate()!!.alpha(0f).setDuration(500)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }

                    override fun onAutoComplete(url: String, vararg objects: Any?) {
                        super.onAutoComplete(url, *objects)
                        // Brings the cover back at the end of each play.
                        coverImage?.alpha = 1f
                    }


                    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                        videoPlayer?.restoreFromFullScreen()
                    }

                    override fun onClickStartIcon(url: String, vararg objects: Any?) {
                        super.onClickStartIcon(url, *objects)
                    }

                    // Detaches the callback from the fullscreen player when one exists, otherwise
                    // from the inline player.
                    override fun onComplete(url: String, vararg objects: Any?) {
                        super.onComplete(url, *objects)
                        if (videoPlayer?.fullWindowPlayer != null) {
                            videoPlayer?.fullWindowPlayer!!.setVideoAllCallBack(
                                null
                            )
                        } else {
                            videoPlayer!!.setVideoAllCallBack(null)
                        }
                    }
                })
            }
        }
    }

    /**
     * Counts of 0 or less show as "0", and counts up to 9999 show in full. From 10000 up the value
     * is divided by 10000 and shown with one decimal and 万; for example 12345 becomes 1.2345 and
     * shows as "1.2万".
     */
    private fun setCountText(count: Int, textView: TextView?) {
        LogUtil.debug("短视频", "$ --> $count")
        if (count <= 0) {
            textView?.text = "0"
        } else {
            if (count >= 10000) {
                val FORMAT = DecimalFormat("#.0")
                val countStr =
                    FORMAT.format(count / 10000f.toDouble())
                textView?.text =
                    "${countStr}万"
            } else {
                textView?.text = count.toString() + ""
            }
        }
    }

    override fun onActionResult(success: Boolean) {
    }

    /**
     * Ends the pull-to-refresh animation whatever the result.
     */
    override fun onRefreshFinished(success: Boolean) {
        refreshLayout!!.finishRefresh()
    }

    //点赞
    override fun onPraiseResult(position: Int, isLiked: Boolean) {
        // Answers for positions past the end of the list, such as after a refresh shrank it, are
        // dropped.
        if (position >= videoList!!.size) return
        videoList!![position].isLiked = isLiked
        // The count changes by one only while a page is bound, and the new state is posted as
        // EventShortVideo so other observers can mirror it.
        if (praiseText != null) {
            var likeCount = videoList!![position].likeCount
            if (isLiked) {
                likeCount++
            } else {
                likeCount--
            }
            videoList!![position].likeCount = likeCount
            setCountText(likeCount, praiseText)
            praiseText!!.isSelected = isLiked
            setCountText(
                likeCount,
                (videoPlayer?.fullWindowPlayer as? MultiSampleVideo)?.likeText
            )
            (videoPlayer?.fullWindowPlayer as? MultiSampleVideo)?.likeText?.isSelected = isLiked
            val clipsId = videoList!![position].clipsId
            val event = EventShortVideo(isLiked, likeCount, clipsId)
            FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(EventShortVideo::class.java.name, event, 0L)
        }
    }

    //分享
    override fun onShareSuccess(position: Int) {
        // Ignored while the fragment is hidden; otherwise the share count rises by one in the bean
        // and in both sets of controls.
        if (!userVisibleHint) {
            return
        }
        videoList!![position].shareCount = videoList!![position].shareCount + 1
        setCountText(videoList!![position].shareCount, shareText)
        setCountText(
            videoList!![position].shareCount,
            (videoPlayer?.fullWindowPlayer as? MultiSampleVideo)?.shareText
        )
    }

    /**
     * The empty state uses the follow-list hint text and image for every list type.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        stateLayout.setEmptyHintText(requireContext().resources.getString(R.string.no_attention_anchor))
        stateLayout.setEmptyImageRes(R.drawable.ic_tag_freind_follow)
    }

    /**
     * Emits freeTime down to 0 once per second; for example, a freeTime of 3 emits 3, 2, 1, 0 at 0
     * to 3 s, then completes and pauses playback. Disposing the stored subscription first prevents
     * that pause.
     */
    private fun startFreeCountdown(freeTime: Long) {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(1L + freeTime)
            .map { aLong: Long -> freeTime - aLong }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    setTimerDisposable(d)
                }

                override fun onNext(value: Long) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    GSYVideoManager.onPause()
                }
            })
    }

    /**
     * Copies the server's counts and flags into the bean, then notifies with payload 1 so the
     * adapter can rebind that item. Null data leaves the bean unchanged.
     */
    override fun onVideoDetails(position: Int, vid: String?, data: ShortVideoDetails?) {
        data?.let {
            videoList!![position].giftCount = it.giftCount
            videoList!![position].likeCount = it.likeCount
            videoList!![position].shareCount = it.shareCount
            videoList!![position].commentCount = it.commentCount
            videoList!![position].isFollowed = it.isFollowed
            videoList!![position].isLiked = it.isLiked

            adapter?.notifyItemChanged(position, 1)
        }
    }

    //购买成功
    override fun onBuySuccess(position: Int) {
        // Clears the pay flag before replaying, so the replay starts no new countdown; the old one
        // is cancelled, the buy button is hidden and the balance is refreshed.
        videoList!![position].isNeedPay = false
        buyDialog!!.dismiss()
        if (timerDisposable != null) {
            if (!timerDisposable!!.isDisposed) {
                timerDisposable!!.dispose()
            }
        }
        buyText?.visibility = View.GONE
        playVideoAt(currentPosition)
        presenter!!.refreshBalance()
    }

    /**
     * A follow marks every entry with the same name as followed and rebinds each one. An unfollow
     * changes only the bean at this position.
     */
    override fun onFollowResult(position: Int, isFollowed: Boolean) {
        videoList!![position].isFollowed = isFollowed
        val nickName = videoList!![position].name
        if (isFollowed) {
            for (i in videoList!!.indices) {
                if (TextUtils.equals(
                        nickName,
                        videoList!![i].name
                    )
                ) {
                    videoList!![i].isFollowed = true
                    adapter?.notifyItemChanged(i)
                }
            }
            (videoPlayer?.fullWindowPlayer as? MultiSampleVideo)?.attentionIcon?.visibility = View.GONE
        }
    }

    /**
     * Reload from the state layout starts again from page 0.
     */
    override fun onReload(type: Int) {
        super.onReload(type)
        pageNumber = 0
        requestVideoList()
    }

    /**
     * Becoming visible replays the current page; becoming hidden stops all playback.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            playVideoAt(currentPosition)
        } else {
            GSYVideoManager.releaseAllVideos()
        }
    }

    override fun onVideoList(response: List<ShortVideoListBean>) {
        // Only a replaced list stops the clip on screen; an appended page leaves it playing.
        if (pageNumber == 0) {
            GSYVideoManager.releaseAllVideos()
            videoList!!.clear()
            adapter?.notifyDataSetChanged()
        }
        videoList!!.addAll(response)

        // Notifies only the appended range, as the recommend path does.
        adapter!!.notifyItemRangeInserted(this.videoList!!.size - response.size, response.size)
        if (videoList!!.size == 0) {
            showEmptyView()
        } else {
            hideLoading()
        }
        // The first page of a shown list starts playing, as the recommend list does.
        if (userVisibleHint) playFirstVideoDelayed()
        // The presenter's cursor moves by 20 per answer, whatever the answer's size.
        pageNumber += 20
    }

    /**
     * A ShareEvent on the main thread reports a share of the current clip to the presenter; the
     * result comes back in onShareSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: ShareEvent?) {
        presenter!!.shareVideo(currentPosition, videoList!![currentPosition].clipsId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are set up before setupViews may issue the first request.
        subscribeEvents()
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Finds the pager, refresh layout and gift panel views that the later steps dereference.
        val view = inflater.inflate(R.layout.yizhibo_fragment_tik_tok, container, false)
        verticalViewPager = view.findViewById(R.id.recycler_view)
        refreshLayout = view.findViewById(R.id.smart_refresh_layout)

        rlSendGiftContainer = view.findViewById(R.id.rl_send_gift_container)
        rlAnimatorNotification = view.findViewById(R.id.animator_fl_notification)
        llGiftPager = view.findViewById(R.id.gv_user_gift)
        llGiftPager?.setLoadType(0)
        llGiftTool = view.findViewById(R.id.ll_gift_tool)
        llClick = view.findViewById(R.id.burst_lucky_gift_ll)
        giftMachineList = view.findViewById(R.id.gift_quantity_list)
        giftMachineTitle = view.findViewById(R.id.send_lucky_gift_count)
        giftMachineCount = view.findViewById(R.id.tv_burst_send_text)
        giftAnimationView = view.findViewById(R.id.bfv)
        giftNumberAnimationView = view.findViewById(R.id.gift_number_animation_view)
        // Only the burst button is wired here; page controls get this listener through the
        // adapter.
        llClick?.setOnClickListener(this)

        // Registers the state layout that showEmptyView and hideLoading switch.
        setStateLayout(view.findViewById<StateLayout>(R.id.state_layout))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Teardown order: players released, EventBus unregistered, list dropped, pending reset message
     * removed, comment dialog released and the cache proxy shut down.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (videoPlayer != null) {
            videoPlayer!!.release()
        }
        GSYVideoManager.releaseAllVideos()
        EventBus.getDefault().unregister(this)
        videoList?.clear()
        videoList = null
        handler!!.removeMessages(119)
        handler = null

        commentDialog?.release()

        VideoCacheProxy.getInstance(requireContext()).shutdown()
    }

    /**
     * Cancels the preview countdown and pauses both the inline and fullscreen players, marking the
     * pause so onResume can restore playback.
     */
    override fun onPause() {
        super.onPause()
        if (timerDisposable != null) {
            if (!timerDisposable!!.isDisposed) {
                timerDisposable!!.dispose()
            }
        }
        pausedWhileVisible = true
        if (videoPlayer != null) {
            videoPlayer!!.onVideoPause()
        }
        videoPlayer?.fullWindowPlayer?.onVideoPause()
    }

    /**
     * A fullscreen player is restarted directly. Otherwise a page paused while visible is rebuilt
     * through playVideoAt, but only if its index is still inside the list.
     */
    override fun onResume() {
        super.onResume()
        val player = videoPlayer?.fullWindowPlayer
        if (player != null) {
            player.startPlayLogic()
            return
        }
        if (pausedWhileVisible && userVisibleHint && currentPosition < (videoList?.size ?: 0)) {
            pausedWhileVisible = false
            playVideoAt(currentPosition)
        }
    }

    /**
     * Both factories store the list type, the tapped position and the handed list. Only
     * newInstance adds the userName that list type "4" reads.
     */
    companion object {
        /**
         * @param type 1:关注短视频  2:热门短视频  4：个人主页短视频
         */
        @JvmStatic
        fun newInstance(
            type: String?,
            position: Int,
            userName: String?,
            videoList: ArrayList<ShortVideoListBean>?
        ): YZBTikTokFragment {
            val fragment = YZBTikTokFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putInt("position", position)
            args.putString("userName", userName)
            args.putSerializable("list", videoList)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * @param type 1:关注短视频  2:热门短视频  4：个人主页短视频
         */
        @JvmStatic
        fun newInstanceWithoutUser(
            type: String?,
            position: Int,
            videoList: ArrayList<ShortVideoListBean>?
        ): YZBTikTokFragment {
            val fragment = YZBTikTokFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putInt("position", position)
            args.putSerializable("list", videoList)
            fragment.setArguments(args)
            return fragment
        }
    }
}
