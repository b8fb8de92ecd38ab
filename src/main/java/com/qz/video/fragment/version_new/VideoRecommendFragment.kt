/*
 * Shows the recommend tab as a two-column grid of videos driven by RecommendViewModel.
 * Pull-to-refresh and load-more call the view model, and its recommend-page LiveData either
 * rebuilds or extends a single dataList that is handed to HomeVideoListAdapter once and then
 * changed in place before notifyDataSetChanged. The banner and topic observers only cache their
 * latest lists, which reach the grid when the next non-load-more page rebuilds it. A refresh
 * starts in onViewCreated and again in onStart after more than three minutes stopped.
 */
package com.qz.video.fragment.version_new

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.view.EmptyView
import com.lorvedor.module.livestudio.view.TouchEventView
import com.brivatix.ui.manager.WrapContentGridLayoutManager
import com.talteren.bridge.utils.ClickPointRecorder
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoCategoryDataWrapper
import com.qz.video.adapter.recycler.BannerInfoDataWrapper
import com.qz.video.adapter.recycler.HomeVideoListAdapter
import com.qz.video.adapter.recycler.ItemEntityType
import com.qz.video.adapter.recycler.VideoType
import com.qz.video.livedata.viewmodel.RecommendViewModel
import com.rockingzoo.R
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 新版首页推荐tab页fragment
 */
class VideoRecommendFragment : Fragment() {

    companion object Factory {
        @JvmStatic
        fun create(): VideoRecommendFragment {
            return VideoRecommendFragment()
        }
    }

    /**
     * Scoped to this fragment, so the view model and its LiveData survive view recreation while
     * the fragment lives.
     */
    private val viewModel: RecommendViewModel by lazy {
        ViewModelProvider(this)[RecommendViewModel::class.java]
    }
    private var smartRefreshLayout: RefreshLayout? = null
    private var emptyView: EmptyView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Lazily built at fragment level and kept across view recreation, unlike the view references
     * nulled in onDestroyView.
     */
    private val adapter by lazy {
        HomeVideoListAdapter(
            VideoType.LIVING,
            LiveStudioManager.VideoSource.RECOMMEND,
            parentFragmentManager
        )
    }
    /**
     * Mixed item list: video entries plus one BannerInfoDataWrapper and one
     * VideoCategoryDataWrapper after a refresh.
     */
    private val dataList = mutableListOf<Any>()
    private val topicList = ArrayList<TopicEntity>()
    /**
     * Written only by the banner observer and read only when a refreshed page is laid out.
     */
    private val bannerList = ArrayList<BannerInfoEntity>()

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        viewModel.recommendPages().observe(viewLifecycleOwner) {
            smartRefreshLayout?.finishRefresh()
            smartRefreshLayout?.finishLoadMore()
            // A refreshed page replaces everything; a load-more page is appended as is, with no
            // wrappers.
            if (!it.isLoadMore) {
                dataList.clear()
            }
            if (it.isLoadMore) {
                dataList.addAll(
                    (it.list ?: ArrayList())
                )
            } else {
                val list = (it.list ?: ArrayList())
                val recVideos = ArrayList<Any>()
                // A refresh puts at most four videos first, then the banner and category rows,
                // then the rest; for example, ten videos give 4, banner, category, and the other
                // 6.
                if (list.size > 4) {
                    recVideos.addAll(list.subList(0, 4))
                } else {
                    recVideos.addAll(list)
                }
                // With four or fewer videos this is takeLast(0), so nothing follows the category
                // row.
                val likeLikeVideos = list.takeLast(list.size - recVideos.size)
                dataList.addAll(recVideos)
                if (!it.isLoadMore) {
                    dataList.add(BannerInfoDataWrapper(bannerList))
                    // topics with id 0 are left out of the category row
                    dataList.add(VideoCategoryDataWrapper(topicList.filter {
                        it.id != 0L
                    }))
                }
                if (likeLikeVideos.isNotEmpty()) {
                    dataList.addAll(likeLikeVideos)
                }
            }
            emptyView?.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
            recyclerView?.visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE

            // A next value of -1 marks the last page and stops further auto load-more.
            if (it.next == -1) {
                smartRefreshLayout?.finishLoadMoreWithNoMoreData()
            }

            adapter.notifyDataSetChanged()
        }

        viewModel.banners().observe(viewLifecycleOwner) {
            try {
                bannerList.clear()
                bannerList.addAll(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Only the cached list changes here; the category row is rebuilt from it on the next
        // refresh result.
        viewModel.topics().observe(viewLifecycleOwner) {
            topicList.clear()
            topicList.addAll(it)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        viewModel.refresh()
    }

    private fun onLoadMore(it: RefreshLayout) {
        viewModel.loadMore()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, container, false)
    }

    /**
     * Set at construction, so the first onStart does not trigger a second refresh on top of the
     * one in onViewCreated.
     */
    private var lastStopTime = System.currentTimeMillis()
    override fun onResume() {
        super.onResume()
        ClickPointRecorder.instance.recordClickPoint(11)
    }

    override fun onStart() {
        super.onStart()
        // 3 * 60 * 1000 is 180,000 ms, so only a stop longer than three minutes reloads the page.
        if (System.currentTimeMillis() - lastStopTime > 3 * 60 * 1000) {
            viewModel.refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        lastStopTime = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh may finish before the observer attaches; LiveData still hands its latest
        // value to the new observer once the view lifecycle is active.
        viewModel.refresh()
        observeViewModel()

        view.findViewById<TouchEventView>(R.id.touch_view).setTouchState(1, true)
        recyclerView = view.findViewById(R.id.recycler_view)
        emptyView = view.findViewById(R.id.empty_view)
        recyclerView?.let {
            it.setHasFixedSize(true)
            adapter.setNewInstance(dataList)
            it.adapter = adapter

            val layoutMgr = WrapContentGridLayoutManager(requireContext(), 2)
            // Banner and category rows fill both columns; every other item takes one of the two.
            layoutMgr.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemType: Int? = adapter.getItemViewType(position)
                    return if (itemType == ItemEntityType.BANNER_LIST.type
                        || itemType == ItemEntityType.CATEGORY.type
                    ) {
                        2
                    } else {
                        1
                    }
                }
            }
            it.layoutManager = layoutMgr
        }

        // The cast is nullable, so a missing refresh view leaves smartRefreshLayout null and the
        // ?. calls skip it.
        smartRefreshLayout = view.findViewById<View>(R.id.smart_refresh_layout) as RefreshLayout?
        smartRefreshLayout?.let { layout ->
            layout.setEnableRefresh(true)
            layout.setEnableAutoLoadMore(true)
            layout.setOnRefreshListener {
                onRefresh(it)
            }

            layout.setOnLoadMoreListener {
                onLoadMore(it)
            }
        }

        adapter.removeAllHeaderView()
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the longer-lived adapter from holding this destroyed
        // RecyclerView.
        recyclerView?.adapter = null
        recyclerView = null
        emptyView = null
        smartRefreshLayout = null
        super.onDestroyView()
    }
}
