/*
 * Shows followed videos in a two-column grid that refreshes and pages through a FollowViewModel.
 * initView connects the pull-to-refresh and load-more gestures to the view model's refresh and
 * loadPage(true), and loadData triggers the first refresh. observeData handles each emitted page:
 * it replaces or extends the adapter's list based on the page's isLoadMore flag, then switches
 * between the empty view and the grid. Tapping an item opens a live studio or a video by the
 * item's vid.
 */
package com.qz.video.fragment.version_new

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.databinding.LayoutRefreshWithStatusHintLayoutBinding
import com.brivatix.ui.manager.WrapContentGridLayoutManager
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.model.FollowViewModel
import com.qz.video.adapter_new.FollowedVideoAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import kotlin.jvm.JvmStatic

class FollowFragment : BaseFragment<FollowViewModel, LayoutRefreshWithStatusHintLayoutBinding>() {

    /**
     * Created once per fragment instance, so its data list is the one buffer that every observed
     * page is merged into.
     */
    private val adapter: FollowedVideoAdapter = FollowedVideoAdapter()

    companion object {
        @JvmStatic
        fun newInstance(): FollowFragment {
            return FollowFragment()
        }
    }


    override fun observeData() {
        // Both finish calls run on every emission, so the refresh and load-more spinners stop
        // whichever gesture produced the page.
        getViewModel().pages.observe(viewLifecycleOwner) { bean ->
            getBinding().smartRefreshLayout.finishLoadMore()
            getBinding().smartRefreshLayout.finishRefresh()
            bean?.list?.let {
                // A page with isLoadMore false replaces the list, while a load-more page extends
                // it. For example, 10 shown items plus a load-more page of 10 gives 20, but a
                // refresh page of 10 gives 10. A null list leaves the data untouched, and
                // visibility is still updated below.
                if (!bean.isLoadMore) {
                    adapter.data.clear()
                }
                adapter.data.addAll(it)
            }
            adapter.notifyDataSetChanged()
            // Checked after merging, so an empty refresh hides the grid even if earlier pages were
            // shown.
            if (adapter.data.isEmpty()) {
                getBinding().emptyView.visibility = View.VISIBLE
                getBinding().recyclerView.visibility = View.GONE
            } else {
                getBinding().emptyView.visibility = View.GONE
                getBinding().recyclerView.visibility = View.VISIBLE
            }
            // A next index of -1 means there are no more pages to load
            if (bean.next == -1) {
                getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun loadData() {
        getViewModel().refresh()
    }

    override fun setListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            if (YZBApplication.getInstance() != null && YZBApplication.getInstance()
                    .isForeground()
            ) {
                ToastUtils2.show(context, R.string.solo_waiting_cant_watching)
                return@setOnItemClickListener
            }
            // Live items open a studio with HOT as the source and 1 for horizontal or 0 otherwise,
            // while other items go to watchVideo.
            if (adapter.data[position].isLiving) {
                LiveStudioManager.startLiveStudio(
                    context as Activity,
                    adapter.data[position].vid!!,
                    ScrollableLiveStudioAdapter.StudioType.LIVE,
                    LiveStudioManager.VideoSource.HOT,
                    null,
                    if (adapter.data[position].isHorizontal) 1 else 0
                )
            } else LiveStudioManager.watchVideo(context as Activity, adapter.data[position].vid)
        }
    }

    override fun onResume() {
        super.onResume()
        BuriedPointCache.setPageType(14)
    }

    override fun initView() {

        getBinding().recyclerView.apply {
            layoutManager =
                WrapContentGridLayoutManager(requireContext(), 2)
            adapter = this@FollowFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        }
        getBinding().smartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            // Both gestures only ask the view model to load, and their results arrive solely
            // through the pages observer.
            setOnRefreshListener { getViewModel().refresh() }
            setOnLoadMoreListener { getViewModel().loadPage(true) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
