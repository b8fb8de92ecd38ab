package com.qz.video.fragment.version_new

import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.databinding.LayoutRefreshWithStatusHintLayoutBinding
import com.brivatix.ui.manager.WrapContentGridLayoutManager
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.model.QualityVideoViewModel
import com.qz.video.adapter.recycler.HomeVideoListAdapter
import com.qz.video.adapter.recycler.ItemEntityType
import com.qz.video.adapter.recycler.VideoType

/**
 * Two-column grid of playback videos, with refresh and load-more.
 */
class PlayBackQualityVideoListFragment : BaseFragment<QualityVideoViewModel, LayoutRefreshWithStatusHintLayoutBinding>(){

    private var isLoadingMore = false
    private val adapter = HomeVideoListAdapter(VideoType.PLAY_BACK_QUALITY)
    private val items = mutableListOf<Any>()

    companion object {
        @JvmStatic
        fun newInstance() = PlayBackQualityVideoListFragment()

    }
    override fun observeViewModel() {
        mViewModel.getPlayBackVideoList().observe(this) {
            adapter.setList(it)
            mBinding.smartRefreshLayout.finishRefresh()
        }
        mViewModel.getPlayBackVideoPage().observe(this) {
            // Page results are appended only during load-more. Refresh results arrive through the
            // list LiveData instead. A next value of -1 decides the boolean passed on.
            if (this.isLoadingMore) {
                adapter.addData(it.list!!)
                mBinding.smartRefreshLayout.finishLoadMore()
                mBinding.smartRefreshLayout.setEnableLoadMore(it.next != -1)
            }
        }
    }

    override fun loadData() = refreshData()

    override fun refreshData() {
        mViewModel.refreshPlayBackVideos()
        mBinding.smartRefreshLayout.finishRefresh(5000)
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, so returning to this page sets the source again.
        BuriedPointCache.instance.setPageType(10)
    }

    override fun initView(){
        mBinding.recyclerView.apply {
            setHasFixedSize(true)
            // The adapter is backed by items before it is attached.
            this@PlayBackQualityVideoListFragment.adapter.setNewInstance(this@PlayBackQualityVideoListFragment.items)
            adapter = this@PlayBackQualityVideoListFragment.adapter
            val layoutManager = WrapContentGridLayoutManager(requireContext(), 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType: Int = this@PlayBackQualityVideoListFragment.adapter.getItemViewType(position)
                    // Category and playback-type rows span both columns. Every other row takes
                    // one.
                    return if (viewType == ItemEntityType.CATEGORY.type ||
                        viewType == ItemEntityType.PLAY_BACK_TYPE.type) {
                        2
                    } else {
                        1
                    }
                }
            }
            setLayoutManager(layoutManager)
        }

        mBinding.smartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            setOnRefreshListener {
                // Cleared before refreshing, so a page that arrives afterwards is not appended to
                // the fresh list.
                this@PlayBackQualityVideoListFragment.isLoadingMore = false
                this@PlayBackQualityVideoListFragment.mBinding.smartRefreshLayout.setEnableLoadMore(true)
                refreshData()
            }
            setOnLoadMoreListener {
                // Set before the request, so the page observer knows to append.
                this@PlayBackQualityVideoListFragment.isLoadingMore = true
                this@PlayBackQualityVideoListFragment.mViewModel.loadPlayBackVideos(false)
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
