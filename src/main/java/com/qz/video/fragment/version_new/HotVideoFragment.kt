/*
 * Shows a hot-video feed: a header holding a banner, a horizontal rank strip and a featured grid
 * of up to four items sits above a two-column main grid, all filled from HomeHotViewModel pages.
 * initView must run first, since it starts loading, binds observers, wires the adapters and starts
 * the collectors. VideoVidViewModel's Loaded state lists vids to drop from both grids, after which
 * the featured grid is topped back up from the head of the main list. Scrolling turns that view
 * model on, and going idle turns it off. After each non-empty rank update, a timer clears the rank
 * tags when it completes.
 */
package com.qz.video.fragment.version_new

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.databinding.LayoutRefreshWithStatusHintLayoutBinding
import com.lorvedor.module.livestudio.model.VidState
import com.lorvedor.module.livestudio.model.VideoVidViewModel
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.RxTimerUtil
import com.brivatix.common.util.ScreenUtils
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.LayoutHotVideoHeadBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.rank.RankLiveArrayWrapperEntity
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.VideoInfo
import com.mvi_model.GlobalBannerViewModel
import com.mvi_model.RefreshType
import com.mvi_model.state.SuccessState
import com.qz.video.adapter.recycler.HotVideoAdapter
import com.qz.video.adapter.recycler.RankLiveAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.livedata.viewmodel.HomeHotViewModel
import com.rockingzoo.R
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import common.base.ui.image.loader.ImageLoader2
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch

class HotVideoFragment : BaseFragment<BaseViewModel, LayoutRefreshWithStatusHintLayoutBinding>(), OnBannerListener<BannerInfoEntity> {
    /**
     * The header binding is inflated on first access and then reused, both as the main adapter's
     * header and as the target for banner and rank updates.
     */
    private val headViewLazy = lazy { LayoutHotVideoHeadBinding.inflate(layoutInflater) }
    private val headViewBinding: LayoutHotVideoHeadBinding get() = headViewLazy.value

    /**
     * mainAdapter holds every video after the first four of a refresh, and featAdapter shows up to
     * four in the header grid.
     */
    private val mainAdapter = HotVideoAdapter()
    private val featAdapter = HotVideoAdapter()

    private val rankAdapter = RankLiveAdapter()

    private val homeViewModelLazy = lazy { ViewModelProvider(this)[HomeHotViewModel::class.java] }
    private val homeViewModel get() = homeViewModelLazy.value

    private val videoVidViewModelLazy = lazy { VideoVidViewModel() }

    private val videoVidViewModel get() = videoVidViewModelLazy.value

    private val bannerViewModelLazy = lazy { GlobalBannerViewModel() }
    private val bannerViewModel: GlobalBannerViewModel get() = bannerViewModelLazy.value

    private val itemList = ArrayList<Any>()

    companion object {
        @JvmStatic
        fun newInstance(): HotVideoFragment {
            return HotVideoFragment()
        }
    }

    /**
     * Holds the current rank-tag timer so it can be disposed before a new one starts and in
     * onDestroy.
     */
    private var disposable: Disposable? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun bindObserver() {
        homeViewModel.getHotVideoLiveData().observe(viewLifecycleOwner) {
            updateVideoList(it)
        }
        homeViewModel.getRankLiveData().observe(viewLifecycleOwner) {
            updateRankList(it)
        }
        // Only SuccessState is handled, and only entries with showPage 5 are kept; any other state
        // leaves the banner as it is.
        bannerViewModel.collectState(lifecycleScope) {
            if (it is SuccessState){
                val bannerList = it.data?.filter { itA ->
                    (itA as BannerInfoEntity).showPage == 5
                }?.map { itB ->
                    itB as BannerInfoEntity
                }

                // A null or empty filtered list hides the banner and skips building its adapter.
                if (bannerList.isNullOrEmpty()) {
                    headViewBinding.banner.visibility = View.GONE
                    return@collectState
                }
                headViewBinding.banner
                    .setAdapter(object : BannerImageAdapter<BannerInfoEntity>(bannerList) {
                        override fun onBindView(holder: BannerImageHolder, data: BannerInfoEntity, position: Int, size: Int) {
                            // Corner radius is 10dp converted to pixels for the current screen.
                            ImageLoader2.loadRound(holder.imageView, ScreenUtils.dp2px(requireContext(), 10), data.thumb)
                        }
                    })
                    ?.setOnBannerListener(this)
                // Registers this fragment as the banner's lifecycle owner and adds a circle page
                // indicator.
                headViewBinding.banner
                    .addBannerLifecycleObserver(this@HotVideoFragment)
                    ?.setIndicator(CircleIndicator(requireContext()))

            }
        }
    }

    /**
     * Replaces the rank data rather than appending; a null wrapper or a null list leaves the strip
     * empty, which hides the rank layout.
     */
    private fun updateRankList(rankList: RankLiveArrayWrapperEntity?) {
        rankAdapter.clear()
        rankList?.rankList?.let {
            rankAdapter.addData(it)
        }
        if (rankAdapter.data.size != 0) {
            headViewBinding.rankLayout.root.visibility = View.VISIBLE
        } else {
            headViewBinding.rankLayout.root.visibility = View.GONE
        }
        // Restarts the tag timer on every update; it returns early when there are no rank items.
        startRankRefreshTask()
    }

    /**
     * A refresh page replaces both grids, and a load-more page appends only to the main grid. For
     * example, a refresh of 10 items puts the first 4 into the featured grid and the other 6 into
     * the main grid, while a refresh of 3 puts all 3 into the featured grid and leaves the main
     * grid empty.
     */
    private fun updateVideoList(videoPageWrapper: PageBean<VideoInfo>) {
        getViewBinding().apply {
            smartRefreshLayout.finishLoadMore()
            smartRefreshLayout.finishRefresh()
            // 刷新走
            if (!videoPageWrapper.isLoadMore) {
                mainAdapter.clear()
                featAdapter.clear()
                // 取前四条数据做特色，其余数据放入主列表
                val videos = (videoPageWrapper.list?.size ?: 0).let { size ->
                    videoPageWrapper.list?.subList(0, if (size >= 4) 4 else size) ?: ArrayList()
                }
                featAdapter.addData(videos)
                // The list is mutated in place; videos is a view of that same list, so it is
                // copied to a set before removeAll runs. Items equal to a featured one are also
                // dropped from the main grid.
                videoPageWrapper.list?.removeAll(videos.toSet())
            }
            videoPageWrapper.list?.let {
                mainAdapter.addData(it)
            }
            // The empty hint shows only when both grids are empty, and the list is hidden in
            // exactly that case.
            emptyView.visibility = (mainAdapter.data.isEmpty() && featAdapter.data.isEmpty()).let { b ->
                if (b) View.VISIBLE else View.GONE
            }

            recyclerView.visibility = (mainAdapter.data.isEmpty() && featAdapter.data.isEmpty()).let { b ->
                if (b) View.GONE else View.VISIBLE
            }

            // A next value of -1 marks the last page and stops further load-more.
            if (videoPageWrapper.next == -1) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun OnBannerClick(entity: BannerInfoEntity?, position: Int) {
        BuriedPointCache.recordClickPoint(21)
        // Records click point 21 first; if no app module service is returned, nothing opens.
        AutoService.loadAppModuleService()?.onBannerClick(requireActivity(), entity)
    }

    private fun startRankRefreshTask() {
        if (rankAdapter.data.isEmpty()) {
            return
        }
        disposable?.dispose()
        // 计时结束后清除排行标签
        disposable = RxTimerUtil.interval(5).subscribeBy(
            onError = {},
            onComplete = {
                rankAdapter.data.forEach {
                    // Tags are reset only on completion, since onNext and onError are ignored. The
                    // whole list is then redrawn.
                    it.tagDesc = ""
                    it.tagType = -1
                }
                rankAdapter.notifyDataSetChanged()
            },
            onNext = {}
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private val timestampObserver = Observer<Long> {
        homeViewModel.updateRefreshTimestamp(it)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveDataBusX.getInstance().with("key_update_refresh_timestamp", Long::class.java).removeObserver(timestampObserver)
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        BuriedPointCache.recordClickPoint(12)
    }

    /**
     * The refresh and rank loads start before bindObserver; LiveData hands the latest value to a
     * new observer, so results that arrive earlier are still shown.
     */
    override fun initView() {
        getViewBinding().root.setTouchState(1, true)
        homeViewModel.refresh()
        homeViewModel.loadRankList()
        bindObserver()
        getViewBinding().recyclerView.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(context, 2)
            adapter = mainAdapter
        }

        getViewBinding().smartRefreshLayout.apply {
            this.setEnableRefresh(true)
            this.setEnableAutoLoadMore(true)
            setOnRefreshListener { homeViewModel.refresh() }
            setOnLoadMoreListener { homeViewModel.loadMore() }
        }

        // 添加headerView
        mainAdapter.removeAllHeaderView()
        // Existing headers are removed first, so calling initView again does not stack duplicate
        // headers.
        mainAdapter.addHeaderView(
            headViewBinding.root
        )

        headViewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@HotVideoFragment.context, 2)
            adapter = featAdapter
        }

        headViewBinding.rankLayout.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@HotVideoFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = rankAdapter
        }

        // While the application reports isForeground(), playback is blocked with a toast.
        // Otherwise a living item opens the live studio, passing 1 for horizontal streams and 0
        // otherwise, and any other item opens playback. A null vid throws.
        mainAdapter.setOnItemClickListener { _, view, position ->
            if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                ToastUtil.show(view.context, R.string.solo_waiting_cant_watching)
            } else {
                val item = mainAdapter.getItem(position)
                val activity = (view.context as Activity)
                val liveStudioManager = LiveStudioManager
                val vid = item.vid!!
                if (item.isLiving) {
                    liveStudioManager.openLiveStudio(activity, vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT, null, if (item.isHorizontal) 1 else 0)
                } else {
                    liveStudioManager.openPlayback(activity, vid)
                }
            }

        }
        featAdapter.setOnItemClickListener { _, view, position ->
            if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                ToastUtil.show(view.context, R.string.solo_waiting_cant_watching)
            } else {
                val item = featAdapter.getItem(position)
                val activity = (view.context as Activity)
                val liveStudioManager = LiveStudioManager
                val vid = item.vid!!
                if (item.isLiving) {
                    liveStudioManager.openLiveStudio(activity, vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT, null, if (item.isHorizontal) 1 else 0)
                } else {
                    liveStudioManager.openPlayback(activity, vid)
                }
            }
        }
        // Both lists are reused across emissions and cleared at the start of each pass.
        val videoInfoListRemove = ArrayList<VideoInfo>()
        val videoInfoListRemoveA = ArrayList<VideoInfo>()
        lifecycleScope.launch {
            videoVidViewModel.getState().collect {
                when (it) {
                    is VidState.Loaded -> {
                        try {
                            videoInfoListRemove.clear()
                            // Matches are collected first and removed afterwards, so the adapter's
                            // data is never changed while it is being iterated.
                            for (videoInfoA in mainAdapter.data) {
                                if (it.list.contains(videoInfoA.vid)) {
                                    videoInfoListRemove.add(videoInfoA)
                                }
                            }
                            for (vs in videoInfoListRemove) {
                                mainAdapter.remove(vs)
                            }
                            // 加载下一屏
                            if (mainAdapter.data.size <= 8) {
                                // When the main grid is down to 8 or fewer items, a full refresh
                                // is requested; when it arrives, it replaces both grids.
                                homeViewModel.refresh()
                            }

                            videoInfoListRemoveA.clear()
                            for (videoInfoA in featAdapter.data) {
                                if (it.list.contains(videoInfoA.vid)) {
                                    videoInfoListRemoveA.add(videoInfoA)
                                }
                            }
                            for (vs in videoInfoListRemoveA) {
                                featAdapter.remove(vs)
                            }
                            val featSize = featAdapter.data.size
                            val normalSize = mainAdapter.data.size
                            // The refill takes just enough from the head of the main grid to bring
                            // the featured grid back to four. For example, 1 featured and 5 main
                            // takes 3, leaving 4 and 2; 3 featured and 0 main takes nothing.
                            if (featSize < 4) {
                                val taken = mutableListOf<VideoInfo>()
                                when (featSize) {
                                    0 -> taken += mainAdapter.data.subList(0, if (normalSize >= 4) 4 else normalSize)
                                    1 -> taken += mainAdapter.data.subList(0, if (normalSize >= 3) 3 else normalSize)
                                    2 -> taken += mainAdapter.data.subList(0, if (normalSize >= 2) 2 else normalSize)
                                    3 -> if (normalSize >= 1) {
                                        taken += mainAdapter.data.subList(0, 1)
                                    }
                                }

                                // taken holds copies of the subList elements, so removing them
                                // from the main grid afterwards does not disturb this list.
                                featAdapter.addData(taken)

                                for (vs in taken) {
                                    mainAdapter.remove(vs)
                                }
                            }

                        } catch (e: Exception) {
                            // Any exception aborts the rest of this pass; the debug log below
                            // still runs.
                            e.printStackTrace()
                        }

                        LogUtil.debug("HotVideoFragment", it.list.toString())
                    }
                    is VidState.Empty -> {
                        // An Empty state also triggers a full refresh.
                        homeViewModel.refresh()
                    }

                    else -> {}
                }
            }
        }


        getViewBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The idle state disables the vid view model, and every other scroll state enables
                // it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    videoVidViewModel.setEnabled(false)
                } else {
                    videoVidViewModel.setEnabled(true)
                }
            }
        })
        LiveDataBusX.getInstance().with("key_update_refresh_timestamp", Long::class.java).observeForever(timestampObserver)
        // Dispatched after collectState is bound in bindObserver, so the banner result is
        // collected.
        bannerViewModel.dispatch(RefreshType.Refresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
