/*
 * One room page: it builds its player and child panels when its view is created, hooks the room's
 * message channel and the bottom bar to the view's lifecycle, and then joins the room. Each
 * StudioEntity update fans out to the page's parameters, the player, the head panel, the bar and
 * the week-rank request. Room messages reach onRoomEvents, where both parsers read the same JSON.
 * corner, player and the week-rank subscriptions belong to the view and are released in
 * onDestroyView, which is why late callbacks check for null and skip their work.
 */
package com.qz.rtcliveboardmodule.activity.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivatix.common.util.ToastUtil
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.PriceDialog
import com.lorvedor.module.livestudio.parser.CommentMessageListener
import com.lorvedor.module.livestudio.parser.LiveEventParser
import com.lorvedor.module.livestudio.parser.PkMessageParser
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.lorvedor.sdk.viewlibrary.view.PkSingleProProgress
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.fragment.studio.BaseWatcherFragment
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioMoreActivityFragment
import com.lorvedor.module.livestudio.new_module.LiveStudioCommentFragment
import com.lorvedor.module.livestudio.new_module.LiveStudioProgramFragment
import com.lorvedor.module.livestudio.new_module.LiveStudioWatcherHeadFragment
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.lorvedor.module.livestudio.view.ReplyTarget
import com.talteren.network.bean.studio.StudioEntity
import qjly.msgservice.MessageCenterHelper
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import androidx.lifecycle.Lifecycle
import com.lorvedor.module.livestudio.api.GiftApi
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.talteren.bridge.utils.AppLocalConfig
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.talteren.bridge.model.UserModel
import com.lorvedor.module.livestudio.dialog.gift.PKGiftDialog
import com.obtavo.domainlayer_public_related.model.GiftInfo
import com.obtavo.domainlayer_public_related.model.GiftRequestEvent
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel

/**
 * One page of the room pager: a watched live room. Joins the room (its stream plays in the video
 * container), joins the room's message
 * channel (its events go to [EVLiveStudioMessageMonitor]) and hosts the head bar, the programme
 * strip, the room's games/activities, the comment list and the bottom bar ([bottomBar]: gift, free gift, more menu,
 * games, private letters); the bar's comment entry opens the input panel, whose text is sent with [forwardMessage].
 */
class ScrollRtcWatcherFragment : BaseWatcherFragment() {
    /** The room events the page itself acts on: being kicked out closes the room. */
    private val roomEvents = LiveEventParser(object : CommentMessageListener() {
        override fun onPraise(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {}
        override fun onKickedOutRoom(kickUserMessage: KickUserMessage) {
            // Only a kick aimed at the signed-in user closes the room; kicks of other viewers are
            // ignored.
            if (kickUserMessage.name != UserSession.getUserName()) return
            ToastUtil.showToast(context, LiveStringRes.live_kicked_out)
            activity?.finish()
        }
        /** A lucky-gift award: the corner banner's lucky-gift page shows how far the award pool has filled. */
        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
            // corner is null outside the view's lifetime, so an award arriving after onDestroyView
            // changes nothing.
            corner?.getLuckyGiftView()?.run {
                setProgress(giftAwardEntity.percentage)
                dataBinding.tvFigureHotName.text = giftAwardEntity.name
                dataBinding.tvFigureHotDegree.text = "${giftAwardEntity.percentage}%"
            }
        }
        /** Someone joined the anchor's fan club: the corner banner's text page tells the room. */
        override fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin?) {
            // A null event or a missing name shows nothing.
            val name = fansGroupJoin?.name ?: return
            corner?.run { getFansView().setText("${name}加入了粉丝团"); showFansView() }
        }
        /** The anchor raised the price of this paid live: viewers pay the difference to keep watching. */
        override fun onVideoModifyPrice(videoModifyPrice: VideoModifyPrice) {
            // For example, price 30 and oldPrice 20 give 10, which prompts the viewer to pay; a
            // lowered or unchanged price gives 0 or less and shows no dialog.
            val difference = videoModifyPrice.price - videoModifyPrice.oldPrice
            // The anchor watching their own room is never asked to pay.
            if (difference > 0 && studioParams.anchorName != UserSession.getUserName()) ShowPriceDialogAction(this@ScrollRtcWatcherFragment, difference, videoModifyPrice)()
        }
    })

    /** PK events: a PK shows the score bar (our anchor's score against the opposite one's) until it ends. */
    private val pkEvents = object : PkMessageParser() {
        override fun onPkInfo(pkEntity: PkInfoEntity) {
            // Each new PK starts from 0:0 so that scores from an earlier PK do not linger.
            pkBar()?.let { it.visibility = View.VISIBLE; it.updateScore(0, 0) }
        }
        override fun onPkScore(pkScoreEntity: PkScoreEntity) {
            val scores = pkScoreEntity.scores ?: return
            val ours = scores[studioParams.anchorName] ?: 0
            // Every entry other than our anchor counts as the opposite side. For example, scores
            // {a: 30, b: 20, c: 5} with anchor a give 30 against 25. A missing entry for our
            // anchor counts as 0.
            pkBar()?.updateScore(ours, scores.filterKeys { it != studioParams.anchorName }.values.sum())
        }
        override fun onPkEnd() { pkBar()?.visibility = View.GONE }
        override fun onPkResult(pkResultEntity: PkResultEntity) {}
        override fun onPkToggleMode(pkToggleMode: PkToggleMode) {}
        override fun onPkPunishScore(pkPunishScore: PkPunishScoreEntity) {}
        override fun onPkGuessPush(pkGuessPush: PkGuessPushEntity) {}
        override fun onPkGuessEnd(pkGuessEnd: PkGuessEndEntity) {}
        override fun onPkGuessReward(pkGuessReward: PkChipReward) {}
        override fun onPkCancelPunish(cancelPunish: PkCancelPunishEntity) {}
        override fun onPkLevelChange(list: ArrayList<ChatMessageEntity.PkLevelChangeItem>) {}
    }

    /**
     * Looked up from the current view on every call. It returns null when there is no view, so PK
     * events that arrive then are dropped.
     */
    private fun pkBar() = view?.findViewById<PkSingleProProgress>(LiveStudioIds.live_studio_pk_progress)

    /** The PK gift panel (a tap on the PK bar): the PK gift chosen there is sent to this room's anchor. */
    private fun showPkGifts() {
        // Scoped to this fragment, so every tap reuses the same view model.
        val sender = ViewModelProvider(this)[SendGiftRelatedViewModel::class.java]
        // Each pick sends one unit of that gift. Before the first StudioEntity arrives the anchor
        // name is null, so the recipient is an empty string.
        PKGiftDialog.PKGiftDialogBuilder(childFragmentManager).tag(vid).callback { _, gift ->
            sender.dispatch(GiftRequestEvent.SendLiving(studioParams.anchorName.orEmpty(), GiftInfo(gift.id.toString(), 1, gift.name), vid, vid, false))
        }.build().showDialog()
    }

    /** The corner banner (lucky gift, week rank, fan club, activities), while the page has its view. */
    private var corner: LiveViewPagerComponent? = null
    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable when the view is created
     * again.
     */
    private val weekRank = CompositeDisposable()

    /**
     * The viewer's place on the anchor's week contributor rank, on the corner banner's week-rank page: the place, the
     * coins behind the first and the one before, and the lead over the one after.
     */
    private fun loadWeekRank(anchorName: String) {
        // A new request is added on every StudioEntity update. Earlier ones are not cancelled, so
        // the last reply to arrive wins.
        weekRank.add(GiftApi.loadContributionList(anchorName, "WEEK", "0", "100", "0")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                val banner = corner ?: return@subscribe
                val rows = bean.users?.list.orEmpty()
                // A rank of zero or below, or an empty list, leaves the banner page untouched.
                if (bean.rank <= 0 || rows.isEmpty()) return@subscribe
                val score = bean.rankScore
                val first = rows.first().value
                // rank is 1-based while rows is 0-based, so rank - 2 is the row above and rank is
                // the row below. For example, rank 3, score 50 and values [100, 80, 50, 40] show
                // 50 behind the first, 30 behind the previous and 10 ahead of the next.
                val previous = rows.getOrNull(bean.rank - 2)?.value ?: score
                // At rank 1 there is no row above, so the gap to the previous is 0. On the last
                // row there is no row below, so the lead equals the whole score.
                val next = rows.getOrNull(bean.rank)?.value ?: 0L
                banner.getWeekRankContainer().dataBinding.run {
                    currentNumber.text = bean.rank.toString()
                    fromFirst.text = (first - score).toString()
                    fromPrevious.text = (previous - score).toString()
                    toNext.text = (score - next).toString()
                }
                banner.getWeekRankContainer().setRankTextVisibility(View.VISIBLE)
                // Returns false when the page is already listed, so repeated loads never add it
                // twice.
                banner.setH5 { items ->
                    val week = banner.getWeekRankContainer()
                    // appended: setH5 re-assigns the adapter, so the list keeps its order
                    if (items.contains(week)) false else { items.add(week); true }
                }
            }, { })
        )
    }

    /** Plays the room's stream into the video container (while the room is living). */
    var player: V2TXLivePlayer? = null
        private set
    /** The "pay the new price" dialog of a paid live, while one was shown. */
    var dialog: PriceDialog? = null
    /** The room's bottom bar. */
    var bottomBar: LiveStudioWatcherBottomBarManager? = null
        private set
    val liveStudioParams: LiveStudioParams @JvmName("studioParamsOfPage") get() = getLiveStudioParams()
    /**
     * requireArguments throws when the fragment has no arguments; a missing vid becomes an empty
     * string.
     */
    private val vid: String get() = requireArguments().getString(ARG_VID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LiveStudioLayouts.fragment_scroll_rtc_watcher, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set first, before any panel, the bar or the message handlers read studioParams.
        studioParams.vid = vid
        val videoView = TXCloudVideoView(requireContext())
        view.findViewById<ViewGroup>(LiveStudioIds.live_studio_video_container).addView(videoView)
        // Each view creation makes a fresh render view and a player bound to it; onDestroyView
        // stops it and clears player.
        player = V2TXLivePlayerImpl(requireContext()).also { it.setRenderView(videoView) }
        // Added only on the first creation; after a restore the child fragment manager brings
        // these panels back by itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(LiveStudioIds.live_studio_head_container, LiveStudioWatcherHeadFragment())
                .replace(LiveStudioIds.live_studio_comment_container, LiveStudioCommentFragment())
                .replace(LiveStudioIds.live_studio_program_container, LiveStudioProgramFragment())
                .replace(LiveStudioIds.live_studio_more_container, LiveStudioMoreActivityFragment())
                .commitNow()
        }
        // Sent on every view creation, restores included, so restored panels also receive the
        // room.
        LiveStudioMoreActivityFragment.sendVid(childFragmentManager, vid)
        childFragmentManager.setFragmentResult(
            "LiveStudioCommentFragment_request_key_start", bundleOf("bd_vid" to vid, "isAnchor" to false)
        )
        // The same root is bound a second time below as IncludeLiveStudioViewsBinding for the bar
        // and the corner banner.
        val roomViews = FragmentLiveStudioBinding.bind(view.findViewById(LiveStudioIds.live_studio_room_views))
        // The WatcherManager lambda reads player when it is called, so it sees null once the view
        // is gone. The trailing lambda opens the reply panel, whose text goes to forwardMessage.
        val bar = LiveStudioWatcherBottomBarManager(requireContext(), this, childFragmentManager, roomViews,
            IncludeLiveStudioViewsBinding.bind(roomViews.root), WatcherManager { player }, vid, EVLiveStudioManager.StudioType.LIVE,
            ViewModelProvider(this)[UserModel::class.java], viewLifecycleOwner
        ) { CommendInputDialogFragment.showReply(childFragmentManager) { content, target -> forwardMessage(content, target) } }
        bottomBar = bar
        // the corner banner pages (activities, lucky gift, ranks, fans) turn every 30 s while the page lives
        corner = IncludeLiveStudioViewsBinding.bind(roomViews.root).liveStudioLiveCornerView.apply {
            setupPages(false)
            visibility = View.VISIBLE
            // Releases the banner's page turning when the view is destroyed.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_DESTROY) release() })
        }
        // Relays each view lifecycle event from ON_CREATE on, so the bar lives and dies with the
        // page's view, not with the fragment.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> bar.onParentCreate()
                Lifecycle.Event.ON_RESUME -> bar.onParentResume()
                Lifecycle.Event.ON_PAUSE -> bar.onParentPause()
                Lifecycle.Event.ON_STOP -> bar.onParentStop()
                Lifecycle.Event.ON_DESTROY -> bar.onParentDestroy()
                else -> {}
            }
        })
        // The subscription ends with the view. Each payload is decoded as UTF-8 and handed to the
        // monitor under this room's vid.
        MessageCenterHelper.subscribe(viewLifecycleOwner, LiveStudioManager.roomChannel(vid)) { data ->
            data.mPublishEvent?.data?.let { EVLiveStudioMessageMonitor.getInstance().dispatch(vid, String(it, Charsets.UTF_8)) }
        }
        // Registered under the same vid it is unregistered with in onDestroyView.
        EVLiveStudioMessageMonitor.getInstance().register(this, vid)
        liveStudioModel.errorLiveData.observe(viewLifecycleOwner) { ToastUtil.showToast(requireContext(), it) }
        // Each update of the extra data resends the theme id and the programme list to the child
        // panels.
        liveStudioModel.studioExtraLiveData.observe(viewLifecycleOwner) { extra ->
            LiveStudioWatcherHeadFragment.sendThemeIdResult(childFragmentManager, extra.themeId)
            LiveStudioProgramFragment.sendInitResult(childFragmentManager, false, studioParams.anchorName, extra.videoProgrammesList)
        }
        // A tap on the PK bar opens the PK gift panel.
        pkBar()?.setOnClickListener { showPkGifts() }
        // The room is joined last, once the panels, the bar and every observer are in place.
        liveStudioModel.joinStudio(vid)
    }

    /**
     * Runs on every room update, not just the first.
     */
    override fun onStudioEntityChanged(studioEntity: StudioEntity) {
        studioParams.anchorName = studioEntity.name
        studioParams.anchorAvatar = studioEntity.logourl
        studioParams.living = studioEntity.living
        CurrentUserHelper.setRoom(studioEntity.name, vid, studioEntity.title)
        // The local manager record for this anchor follows each update: it is saved while the user
        // is a manager and removed otherwise.
        if (studioEntity.manager) AppLocalConfig.saveMyManagerAnchor(studioEntity.name, studioEntity.superManager)
        else AppLocalConfig.removeMyManagerAnchor(studioEntity.name)
        view?.findViewById<TextView>(LiveStudioIds.live_studio_title)?.text = studioEntity.title ?: studioEntity.nickname
        // The parameters and the saved records above are updated even without a view; everything
        // below needs the view and its child panels.
        if (view == null) return
        // Plays only while the room is live and has a play URL; otherwise any running playback
        // stops.
        if (studioEntity.living && !studioEntity.playUrl.isNullOrEmpty()) player?.startLivePlay(studioEntity.playUrl) else player?.stopPlay()
        LiveStudioWatcherHeadFragment.sendInfoResult(childFragmentManager, vid, studioEntity.nickname.orEmpty(),
            studioEntity.name.orEmpty(), studioEntity.logourl.orEmpty())
        LiveStudioWatcherHeadFragment.sendFollowResult(childFragmentManager, studioEntity.followed)
        LiveStudioWatcherHeadFragment.sendVipResult(childFragmentManager, studioEntity.vip)
        bottomBar?.setGiftRecipientInfo(studioEntity.name, studioEntity.logourl, studioEntity.nickname)
        bottomBar?.setMuaEnabled(studioEntity.living)
        // Reloads the week rank each time the room's anchor name is known.
        studioEntity.name?.let { loadWeekRank(it) }
    }

    @EVLiveStudioReceiveCustomMessage
    fun onRoomEvents(json: String) {
        // Each parser acts only on the events it handles, so one message can reach both.
        roomEvents.parseMessages(json)
        pkEvents.parseMessages(json)
    }

    override fun onDestroyView() {
        // From here on no room message reaches this page; corner and player are cleared below so
        // callbacks already under way find nothing to update.
        EVLiveStudioMessageMonitor.getInstance().unregister(this, vid)
        weekRank.clear()
        corner = null
        player?.stopPlay()
        player = null
        super.onDestroyView()
    }

    /** Sends a comment (a reply when [target] names a user) to the room. */
    fun forwardMessage(content: String, target: ReplyTarget, isAnonymous: Boolean? = null) {
        // A null isAnonymous counts as false.
        liveStudioModel.sendComment(vid, content, target.name, isAnonymous == true)
    }

    companion object {
        private const val ARG_VID = "vid"
        private const val ARG_POSITION = "position"

        /**
         * Both the room id and the pager position are stored in the arguments.
         */
        fun newInstance(vid: String, position: Int = 0) = ScrollRtcWatcherFragment().apply {
            arguments = bundleOf(ARG_VID to vid, ARG_POSITION to position)
        }
    }
}
