/*
 * Lists vertical, currently live videos as recommendations fed from two sources. FollowViewModel
 * supplies the first page, which replaces the list. VideoListViewModel appends further pages.
 * After the first page arrives, the list model is marked loaded. The shared VideoVidViewModel
 * state also strips any video whose vid appears in its loaded list.
 */
package com.lorvedor.module.livestudio.fragment.studio

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.LiveRecommendAdapter
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.databinding.FragmentLiveRecoomendBinding
import com.lorvedor.module.livestudio.model.VidState
import com.lorvedor.module.livestudio.model.VideoListViewModel
import com.lorvedor.module.livestudio.model.VideoVidViewModel
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.model.FollowViewModel
import com.talteren.network.response.VideoInfo
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import kotlinx.coroutines.launch

class LiveStudioRecommendFragment : BaseFragment<BaseViewModel, FragmentLiveRecoomendBinding>() {

    private var layoutManager: LinearLayoutManager? = null

    private var adapter: LiveRecommendAdapter? = null

    private val mVideoVidViewModel by lazy {
        VideoVidViewModel.getInstance()
    }
    private val videoListViewModel by lazy {
        ViewModelProvider(this)[VideoListViewModel::class.java]
    }
    private val followViewModel by lazy {
        FollowViewModel()
    }

    override fun createObserver() {
        lifecycleScope.launch {
            // Drop the listed videos from the recommendation list
            mVideoVidViewModel.getState().collect { state ->
                if (state is VidState.Loaded) {
                    // Each reported vid is checked against every row from the end backwards, so
                    // removeAt does not shift the indexes still to visit; all matches, duplicates
                    // included, are removed. The adapter is dereferenced with !!, so initViews
                    // must have run first.
                    state.list.forEach { vid ->
                        for (i in adapter!!.data.size - 1 downTo 0) {
                            if ((adapter!!.data[i] as VideoInfo).vid == vid) {
                                adapter!!.data.removeAt(i)
                                adapter!!.notifyItemRemoved(i)
                            }
                        }
                    }
                }
            }
        }

        // Appends only items that are not horizontal and are living, then stops the refresh
        // spinner.
        videoListViewModel.videoListLiveData().observe(this) { list ->
            val ret = list.filter {
                !it.isHorizontal && it.isLiving
            }
            adapter?.addData(ret)
            binding.refreshLayout.finishRefresh()

        }

        // A null page list leaves the adapter unchanged, but setLoaded(true) is still called. A
        // non-null one replaces the list with its vertical, living items.
        followViewModel.pageLiveData().observe(this) { t ->
            t.list?.let { list ->
                val ret = list.filter {
                    !it.isHorizontal && it.isLiving
                }
                adapter?.setList(ret)
            }
            videoListViewModel.setLoaded(true)

        }
    }

    override fun onLazyLoad() {
        followViewModel.load()
    }

    override fun bindListeners() {
        // Refresh reloads the first page through followViewModel; load-more asks for the next page
        // and closes its indicator after 1000 ms whatever the result.
        binding.refreshLayout.setOnRefreshListener { followViewModel.refresh() }
        binding.refreshLayout.setOnLoadMoreListener {
            videoListViewModel.loadVideos()
            binding.refreshLayout.finishLoadMore(1000)
        }
        // Opens the tapped video as a LIVE room from the HOT source; vid is asserted non-null, and
        // the last argument is 1 for a horizontal item, 0 otherwise.
        adapter!!.setOnItemClickListener { _, _, position ->
            LiveStudioManager.handleStartLiveRoomActivity(
                requireActivity(), (adapter!!.data[position] as VideoInfo).vid!!,
                ScrollableLiveStudioAdapter.StudioType.LIVE,
                LiveStudioManager.VideoSource.HOT,
                null,
                if ((adapter!!.data[position] as VideoInfo).isHorizontal) 1 else 0
            )
        }
        binding.root.setOnClickListener {
            // Posts the value 2 on the DRAWER_STATUS bus channel.
            LiveDataBusX.get().with("DRAWER_STATUS", Int::class.java).value = 2
        }
    }

    override fun initViews() {
        adapter = LiveRecommendAdapter()
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvRecommend.layoutManager = layoutManager
        binding.rvRecommend.adapter = adapter
        // Load-more starts disabled while refresh stays enabled.
        binding.refreshLayout.setEnableLoadMore(false)
    }

}
