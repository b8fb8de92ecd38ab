/*
 * Shows a two-column grid of videos for one topic, fetched page by page through
 * VideoListViewModel, with pull-to-refresh and automatic load-more. newInstance stores topicId and
 * type in plain fields rather than in the arguments Bundle, so they hold only on instances built
 * through it. loadData passes the live-exclusion rule to the view model and asks for the first
 * page. Each list the view model's LiveData emits goes to handleVideoList, which filters it,
 * appends or replaces the adapter's data, and closes the refresh or load-more state.
 */
package com.qz.video.fragment.version_new

import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.model.VideoListViewModel
import com.brivatix.ui.manager.WrapContentGridLayoutManager
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.response.VideoInfo
import com.qz.video.adapter.recycler.HomeVideoListAdapter
import com.qz.video.adapter.recycler.ItemEntityType
import com.qz.video.adapter.recycler.VideoType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lorvedor.module.livestudio.databinding.LayoutRefreshWithStatusHintLayoutBinding

class CategoryVideoListFragment : BaseFragment<VideoListViewModel, LayoutRefreshWithStatusHintLayoutBinding>() {

    /**
     * 0 hides live videos, both here and through setExcludeLiving; any other value shows every
     * video.
     */
    private var type: Int = 0
    private var reloading = false
    private var topicId: String = ""

    private val adapter: HomeVideoListAdapter by lazy {
        HomeVideoListAdapter(
            VideoType.LIVING,
            LiveStudioManager.VideoSource.CATEGORY,
            parentFragmentManager,
        )
    }
    /**
     * Backing list given to the adapter once in initView; later changes go through addData and
     * setList.
     */
    private val items = mutableListOf<Any>()

    companion object {
        @JvmStatic
        fun newInstance(topicId: String, type: Int): CategoryVideoListFragment {
            val fragment = CategoryVideoListFragment()
            fragment.topicId = topicId
            fragment.type = type
            return fragment
        }
    }

    /**
     * Picks a branch by whether load-more is running: appends while loading, otherwise replaces or
     * shows the empty view. Example: with type 0 and a page of 10 videos that are all live,
     * nothing survives the filter, so the next page is requested and neither indicator is finished
     * yet.
     */
    private fun handleVideoList(list: ArrayList<VideoInfo>) {
        var filterList = list
        // Type 0 shows only videos that are not live
        if (type == 0) {
            filterList = ArrayList<VideoInfo>().apply {
                list.forEach { if (!it.isLiving) this.add(it) }
            }
        }
        // Everything on this page was filtered out, so fetch the next page
        if (filterList.isEmpty() && list.isNotEmpty()) {
            // Same call onLoadMore makes.
            mViewModel.loadVideoList(topicId, false)
            return
        }
        if (mBinding.smartRefreshLayout.isLoading) {
            adapter.addData(filterList)
            mBinding.smartRefreshLayout.finishLoadMore()
        } else {
            // This path does not call finishRefresh; the delayed finishRefresh(5000) in loadData
            // closes the indicator.
            if (filterList.isEmpty()) {
                mBinding.emptyView.showEmpty()
            } else {
                mBinding.emptyView.hide()
                adapter.setList(filterList)
                mBinding.smartRefreshLayout.finishRefresh()
            }
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        // Load-more is enabled again before the first page is reloaded.
        reloading = false
        mBinding.smartRefreshLayout.setEnableLoadMore(true)
        loadData()
    }

    private fun onLoadMore(it: RefreshLayout) {
        mViewModel.loadVideoList(topicId, false)
    }

    override fun observeViewModel() {
        mViewModel.getVideoList().observe(this) {
            handleVideoList(it)
        }
    }

    override fun loadData() {
        // The filter rule is handed to the view model before the request that should use it.
        mViewModel.setExcludeLiving(type == 0)
        mViewModel.loadVideoList(topicId)
        // Finishes the refresh after 5000 ms, covering the paths in handleVideoList that never
        // call finishRefresh.
        mBinding.smartRefreshLayout.finishRefresh(5000)
    }

    override fun initView() {
        mBinding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@CategoryVideoListFragment.adapter.apply {
                setNewInstance(items)
            }
            layoutManager =
                WrapContentGridLayoutManager(requireContext(), 2)
                    .also {
                        it.spanSizeLookup =
                            object : GridLayoutManager.SpanSizeLookup() {
                                // Category and playback items take the full row
                                override fun getSpanSize(position: Int): Int {
                                    // With 2 columns, a span of 2 fills the row and a span of 1
                                    // fills half of it.
                                    val itemViewType =
                                        this@CategoryVideoListFragment.adapter.getItemViewType(position)
                                    return if (itemViewType == ItemEntityType.CATEGORY.type ||
                                        itemViewType == ItemEntityType.PLAY_BACK_TYPE.type
                                    ) {
                                        2
                                    } else {
                                        1
                                    }
                                }
                            }
                    }
        }
        mBinding.smartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            setOnRefreshListener(::onRefresh)
            setOnLoadMoreListener(::onLoadMore)
        }
    }
}
